package com.cylanor.ctsu.sso.core;

import com.cylanor.ctsu.sso.exception.CertificateException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.joda.time.format.ISODateTimeFormat;
import org.opensaml.saml2.core.Response;
import org.opensaml.security.SAMLSignatureProfileValidator;
import org.opensaml.ws.message.decoder.MessageDecodingException;
import org.opensaml.xml.security.x509.BasicX509Credential;
import org.opensaml.xml.signature.Signature;
import org.opensaml.xml.signature.SignatureValidator;
import org.opensaml.xml.validation.ValidationException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Checks an identity provider's SAML response: its signature and its session time.
 */
public class SAMLValidator {

	/**
	 * Verifies the Response's XML signature with the X.509 certificate in the given file.
	 *
	 * @throws CertificateException when the file can't be read, the response is unsigned or the
	 *         signature doesn't verify
	 */
	public void validateResponseSignature(Response response, String certificateFile) throws CertificateException {
		X509Certificate certificate;
		try (InputStream in = new FileInputStream(certificateFile)) {
			certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		} catch (Exception e) {
			throw new CertificateException("Can't read the certificate " + certificateFile + ". " + e.getMessage());
		}
		Signature signature = response.getSignature();
		if (signature == null)
			throw new CertificateException("The SAML response is not signed.");
		BasicX509Credential credential = new BasicX509Credential();
		credential.setEntityCertificate(certificate);
		try {
			new SAMLSignatureProfileValidator().validate(signature);
			new SignatureValidator(credential).validate(signature);
		} catch (ValidationException e) {
			throw new CertificateException("The SAML response signature doesn't verify. " + e.getMessage());
		}
	}

	/**
	 * The SessionNotOnOrAfter of the first AuthnStatement, or null when there is none.
	 *
	 * @throws MessageDecodingException when the time can't be read
	 */
	public Date getTokenValidityInterval(Element doc) throws MessageDecodingException {
		NodeList nodeList = doc.getElementsByTagNameNS("*", "AuthnStatement");
		if (nodeList.getLength() == 0)
			return null;
		Node time = nodeList.item(0).getAttributes().getNamedItem("SessionNotOnOrAfter");
		if (time == null)
			return null;
		try {
			return ISODateTimeFormat.dateTimeParser().parseDateTime(time.getNodeValue()).toDate();
		} catch (IllegalArgumentException e) {
			throw new MessageDecodingException("Invalid SessionNotOnOrAfter " + time.getNodeValue(), e);
		}
	}
}
