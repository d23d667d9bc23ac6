/*
 * Sends SAML 2.0 authentication requests to an identity provider over the HTTP-POST SimpleSign
 * binding, and reads the provider's signed responses, using OpenSAML. On the way out,
 * sendLoginRequest bootstraps OpenSAML and generateAuthnRequest builds the AuthnRequest with an
 * issuer, an optional subject, extensions and an optional signature. sendSAMLMsg then encodes the
 * request through a classpath Velocity template into the servlet response. On the way in,
 * getSAMLResponse decodes the POST, checks its signature against a certificate chosen by issuer,
 * and copies the issuer, expiry and session index into a CTEPSAMLResponse. Both paths share the
 * static issuer-to-certificate properties and the home directory, set once at class load.
 */
package com.cylanor.ctsu.sso.ctep;

import com.cylanor.ctsu.sso.core.SAMLRequest;
import com.cylanor.ctsu.sso.core.SAMLValidator;
import com.cylanor.ctsu.sso.exception.CertificateException;
import com.cylanor.ctsu.sso.framework.ZConstant;
import com.cylanor.ctsu.sso.framework.ZException;
import com.cylanor.ctsu.sso.framework.ZLogger;
import com.cylanor.ctsu.sso.framework.ZSSO;
import com.cylanor.ctsu.sso.framework.ZString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.velocity.app.VelocityEngine;
import org.joda.time.DateTime;
import org.opensaml.Configuration;
import org.opensaml.DefaultBootstrap;
import org.opensaml.common.SAMLObjectBuilder;
import org.opensaml.common.SignableSAMLObject;
import org.opensaml.common.binding.BasicSAMLMessageContext;
import org.opensaml.common.binding.SAMLMessageContext;
import org.opensaml.common.binding.decoding.SAMLMessageDecoder;
import org.opensaml.common.binding.encoding.SAMLMessageEncoder;
import org.opensaml.saml2.binding.decoding.HTTPPostSimpleSignDecoder;
import org.opensaml.saml2.binding.encoding.HTTPPostSimpleSignEncoder;
import org.opensaml.saml2.common.Extensions;
import org.opensaml.saml2.common.impl.ExtensionsBuilder;
import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.saml2.core.AttributeStatement;
import org.opensaml.saml2.core.AuthnRequest;
import org.opensaml.saml2.core.AuthnStatement;
import org.opensaml.saml2.core.Issuer;
import org.opensaml.saml2.core.NameID;
import org.opensaml.saml2.core.Response;
import org.opensaml.saml2.core.Statement;
import org.opensaml.saml2.core.Subject;
import org.opensaml.saml2.core.impl.AuthnRequestBuilder;
import org.opensaml.saml2.core.impl.IssuerBuilder;
import org.opensaml.saml2.core.impl.NameIDBuilder;
import org.opensaml.saml2.core.impl.SubjectBuilder;
import org.opensaml.saml2.metadata.AssertionConsumerService;
import org.opensaml.saml2.metadata.Endpoint;
import org.opensaml.ws.message.decoder.MessageDecodingException;
import org.opensaml.ws.message.encoder.MessageEncodingException;
import org.opensaml.ws.transport.http.HttpServletRequestAdapter;
import org.opensaml.ws.transport.http.HttpServletResponseAdapter;
import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.XMLObjectBuilderFactory;
import org.opensaml.xml.schema.XSString;
import org.opensaml.xml.schema.impl.XSStringBuilder;
import org.opensaml.xml.security.keyinfo.KeyInfoHelper;
import org.opensaml.xml.security.x509.BasicX509Credential;
import org.opensaml.xml.signature.KeyInfo;
import org.opensaml.xml.signature.Signature;
import org.opensaml.xml.signature.impl.KeyInfoBuilder;

/**
 * Each failure path sets the inherited statusCode to FAIL and fills statusMsg before throwing a
 * ZException, so the object carries the last failure as well as the exception.
 */
public class CTEPSingleSignOn extends ZSSO {

	// Loaded IdP and SP Mapping in a static block in order to process it just
	// once.
	private static Properties properties;
	/**
	 * Base directory with a trailing separator guaranteed, prefixed to both the properties path
	 * and every certificate path.
	 */
	private static String ctsuHome;

	static {
		// The home directory must be resolved before the file path is built. Any failure,
		// including the ZException from getCTSUHome, is only logged, leaving properties empty so
		// that later certificate lookups find no mapping.
		try {
			properties = new Properties();
			getCTSUHome();
			File file = new File(ctsuHome + "CTSUSSO/config/" + "ctsusso.properties");
			// try-with-resources closes the stream whether or not load succeeds.
			try (FileInputStream in = new FileInputStream(file)) {
				properties.load(in);
			}
		} catch (Exception e) {
			ZLogger.log(CTEPSingleSignOn.class, "Exception while loading ctsusso.properties file "+e.getMessage());
		}
	}

	public void sendLoginRequest(SAMLRequest samlRequest) throws ZException {
		// The cast throws ClassCastException for any SAMLRequest that is not a CTEPSAMLRequest.
		sendSAMLAuthNRequest((CTEPSAMLRequest) samlRequest);
	}

	private void sendSAMLAuthNRequest(CTEPSAMLRequest samlRequest) throws ZException {
		ZLogger.log(getClass(), "!@#$% Entry to sendSAMLAuthNRequest");

		try {
			// OpenSAML requires explicit configuration initialization
			// prior to usage, using this bootstrap routine.
			DefaultBootstrap.bootstrap();
		} catch (ConfigurationException e) {
			logMessage("CTEPSingleSignOn.sendSAMLAuthNRequest ConfigurationException. Please make sure all required jars are bundled under the classpath. "+ e.getMessage());

			// The status fields are set before throwing, so they still describe the failure after
			// the exception has propagated.
			statusCode = ZConstant.StatusCode.FAIL;
			statusMsg = "CTEPSingleSignOn.sendSAMLAuthNRequest ConfigurationException. Please make sure all required jars are bundled under the classpath.";
			
			throw new ZException("CTEPSingleSignOn.sendSAMLAuthNRequest ConfigurationException. ", e);
		}

		// The builder factory is only populated after bootstrap, so this lookup must come after
		// the call above.
		XMLObjectBuilderFactory builderFactory = Configuration.getBuilderFactory();

		AuthnRequest authnRequest = generateAuthnRequest(samlRequest, builderFactory);

		// The same factory instance is passed on so that the endpoint is built from the same
		// configuration as the request.
		sendSAMLMsg(samlRequest, builderFactory, authnRequest);

		ZLogger.log(getClass(), "!@#$% Exit from sendSAMLAuthNRequest");
	}

	private void sendSAMLMsg(CTEPSAMLRequest samlRequest, XMLObjectBuilderFactory builderFactory,
			SignableSAMLObject samlMsg) throws ZException {
		ZLogger.log(getClass(), "!@#$% Entry to sendSAMLMsg");

		HttpServletResponse response = samlRequest.getHttpResponse();
		String destination = samlRequest.getIdpURL();
		String responseLocation = samlRequest.getResponseURL();

		// Velocity is told to load templates from the classpath, so the template named below must
		// be packaged on the classpath, not the file system.
		Properties p = new Properties();

		p.setProperty("resource.loader", "classpath");
		p.setProperty("classpath.resource.loader.class",
				"org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");

		VelocityEngine velocityEngine = new VelocityEngine();

		try {
			velocityEngine.init(p);

			// The adapter is created with its secure flag set to false.
			HttpServletResponseAdapter outTransport = new HttpServletResponseAdapter(response, false);
			BasicSAMLMessageContext messageContext = new BasicSAMLMessageContext();

			// The encoder is built with signing of the protocol message enabled, and it renders
			// the named template into the response.
			SAMLMessageEncoder encoder = new HTTPPostSimpleSignEncoder(velocityEngine,
					"/templates/saml2-post-binding.vm", true);

			messageContext.setOutboundMessageTransport(outTransport);
			// The endpoint location is the IdP URL, which is where the encoded form posts. The
			// response location is only added when one was supplied.
			messageContext.setPeerEntityEndpoint(generateEndpoint(builderFactory,
					AssertionConsumerService.DEFAULT_ELEMENT_NAME, destination, responseLocation));

			messageContext.setOutboundSAMLMessage(samlMsg);

			messageContext.setOutboundMessageIssuer(samlRequest.getIssuer());

			// Relay state is left unset when blank, so no empty value is sent to the IdP.
			if (!ZString.isBlank(samlRequest.getRelayState())) {
				messageContext.setRelayState(samlRequest.getRelayState());
			}

			// Encoding writes straight to the HTTP response, so after this returns the response is
			// committed with the POST form.
			encoder.encode(messageContext);
		} catch (MessageEncodingException me) {
			logMessage("CTEPSingleSignOn.sendSAMLMsg MessageEncodingException. "+ me.getMessage());
			
			statusCode = ZConstant.StatusCode.FAIL;
			statusMsg = "CTEPSingleSignOn.sendSAMLMsg failed with message encoding problem.";
			
			throw new ZException("CTEPSingleSignOn.sendSAMLMsg MessageEncodingException.", me);
		} catch (Exception e) {
			logMessage("CTEPSingleSignOn.sendSAMLMsg Exception "+ e.getMessage());
			
			statusCode = ZConstant.StatusCode.FAIL;
			statusMsg = "CTEPSingleSignOn.sendSAMLMsg failed exception. The exception message is "+e.getMessage();
			
			throw new ZException("CTEPSingleSignOn.sendSAMLMsg Exception.", e);
		}

		ZLogger.log(getClass(), "!@#$% Exit from sendSAMLMsg");
	}

	private AuthnRequest generateAuthnRequest(CTEPSAMLRequest samlRequest, XMLObjectBuilderFactory builderFactory) throws ZException {
		ZLogger.log(getClass(), "!@#$% Entry to generateAuthnRequest");
		
		String destination = samlRequest.getIdpURL();
		String responseLocation = samlRequest.getResponseURL();
		// The IdP session index from the request is reused as the subject NameID value.
		String subNameID = samlRequest.getIdpSessionIndex();
		String issuer = samlRequest.getIssuer();

		AuthnRequestBuilder authnRequestBuilder = (AuthnRequestBuilder) builderFactory
				.getBuilder(AuthnRequest.DEFAULT_ELEMENT_NAME);
		AuthnRequest authnRequest = authnRequestBuilder.buildObject();

		authnRequest.setAssertionConsumerServiceURL(responseLocation);
		// A random UUID gives each request a unique ID, for example 3f2b...-...; nothing here
		// stores it for matching a later response.
		authnRequest.setID(UUID.randomUUID().toString());
		authnRequest.setIssueInstant(new DateTime());
		authnRequest.setDestination(destination);
		// The IdP URL is stored on the servlet request under IdPAddress, so later code in the same
		// request can read where the user was sent.
		samlRequest.getHttpRequest().setAttribute("IdPAddress", destination);

		authnRequest.setIssuer(getIssuer(builderFactory, issuer));

		// A subject is added only when a non-empty session index exists; otherwise the request
		// names no user.
		if (subNameID != null && !"".equals(subNameID)) {
			authnRequest.setSubject(generateSubject(builderFactory, subNameID));
		}
		// Extensions are always attached, even when buildExtensions adds no entries.
		authnRequest.setExtensions(buildExtensions(samlRequest, authnRequest));

		// Signing is optional per request; when it is on, the signature is built from the
		// certificate mapped to this request's issuer.
		if (samlRequest.getSignRequest()) {
			authnRequest.setSignature(buildSignature(samlRequest));
		}
		ZLogger.log(getClass(), "!@#$% Exit from generateAuthnRequest");
		return authnRequest;
	}

	private Subject generateSubject(XMLObjectBuilderFactory builderFactory, String subjectName) {
		ZLogger.log(getClass(), "!@#$% Entry to generateSubject");
		NameIDBuilder nameIDBuilder = (NameIDBuilder) builderFactory.getBuilder(NameID.DEFAULT_ELEMENT_NAME);
		NameID nameID = nameIDBuilder.buildObject();

		nameID.setValue(subjectName);
		// The SAML 1.1 unspecified NameID format places no constraint on the shape of the
		// session-index value.
		nameID.setFormat("urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified");

		SubjectBuilder subjectBuilder = (SubjectBuilder) builderFactory.getBuilder(Subject.DEFAULT_ELEMENT_NAME);
		Subject subject = subjectBuilder.buildObject();

		subject.setNameID(nameID);
		ZLogger.log(getClass(), "!@#$% Exit from generateSubject");
		return subject;
	}

	private Issuer getIssuer(XMLObjectBuilderFactory builderFactory, String issuerName) {

		IssuerBuilder issuerBuilder = (IssuerBuilder) builderFactory.getBuilder(Issuer.DEFAULT_ELEMENT_NAME);
		Issuer issuer = issuerBuilder.buildObject();
		issuer.setValue(issuerName);
		// The entity format marks the issuer value as an entity identifier, the same string used
		// as the key when picking a certificate.
		issuer.setFormat("urn:oasis:names:tc:SAML:2.0:nameid-format:entity");
		return issuer;
	}

	private Endpoint generateEndpoint(XMLObjectBuilderFactory builderFactory, QName service, String location,
			String responseLocation) {
		ZLogger.log(getClass(), "!@#$% Entry to generateEndpoint");
		// The builder is looked up by the given QName; the unchecked cast assumes that QName names
		// an Endpoint type, as AssertionConsumerService does.
		SAMLObjectBuilder<Endpoint> endpointBuilder = (SAMLObjectBuilder<Endpoint>) builderFactory
				.getBuilder(service);

		Endpoint samlEndpoint = endpointBuilder.buildObject();

		samlEndpoint.setLocation(location);
		if (!ZString.isBlank(responseLocation)) {
			samlEndpoint.setResponseLocation(responseLocation);
		}
		ZLogger.log(getClass(), "!@#$% Exit from generateEndpoint");
		return samlEndpoint;
	}

	public CTEPSAMLResponse getSAMLResponse(HttpServletRequest httpRequest) throws ZException {

		try {
			CTEPSAMLResponse samlResponse = null;

			// extractSAMLMessageContext never returns null and swallows decode errors, so a
			// request without a SAMLResponse yields a context with no inbound message, and this
			// method then returns null.
			SAMLMessageContext messageContext = extractSAMLMessageContext(httpRequest);
			Response idpResponse = null;
			SAMLValidator validate = new SAMLValidator();

			if (messageContext != null) {
				// A decoded message of another SAML type fails this cast, and the generic catch
				// below turns that into a ZException.
				idpResponse = (Response) messageContext.getInboundSAMLMessage();

				if (idpResponse != null && !ZString.isBlank(idpResponse.getID())) {
					// The trimmed issuer is the key into the properties map that picks the
					// certificate file used to check the signature.
					String idpIssuer = idpResponse.getIssuer().getValue().trim();

					String certificateName = getCertificateName(idpIssuer);

					// Validation runs before any result object exists, so a failing check never
					// leaves a partly filled response.
					validate.validateResponseSignature(idpResponse, certificateName);

					samlResponse = new CTEPSAMLResponse();
					samlResponse.setIdpIssuer(idpResponse.getIssuer().getValue());
					samlResponse.setResponse(idpResponse);
					samlResponse.setSamlMessageContext(messageContext);

					// The expiry is read from the raw DOM of the response and stored only when the
					// validator finds one.
					Date tokenValidity = validate.getTokenValidityInterval(idpResponse.getDOM());

					if (tokenValidity != null) {
						samlResponse.setTokenExpireTime(tokenValidity);
					}

					// Only the first assertion is examined; any further assertions are ignored.
					if (idpResponse.getAssertions() != null && !idpResponse.getAssertions().isEmpty()) {
						Assertion assertion = idpResponse.getAssertions().get(0);

						try {
							readAttributeAssertion(assertion);
						} catch (Exception e) {
							statusCode = ZConstant.StatusCode.FAIL;
							statusMsg = "CTEPSingleSignOn.getSAMLResponse readAttributeAssertion failed.";
						}

						// The session index comes from the first AuthnStatement, if there is one;
						// with none, the index stays unset.
						AuthnStatement authnStmt = assertion.getAuthnStatements().isEmpty() ? null : assertion.getAuthnStatements().get(0);

						if (authnStmt != null) {
							samlResponse.setIdpSessionIndex(authnStmt.getSessionIndex());
						}
					}
				}
			}

			// This is null when the request carried no decodable response, or when the response
			// lacked an ID.
			return samlResponse;
		} catch(CertificateException ce){
			logMessage("CTEPSingleSignOn.getSAMLResponse CertificateException. "+ce.getMessage());
			
			statusCode = ZConstant.StatusCode.FAIL;
			statusMsg = "CTEPSingleSignOn.getSAMLResponse Certificate failed with this exception message " +ce.getMessage();
			
			throw new ZException("CTEPSingleSignOn.getSAMLResponse CertificateException.",ce);
		} catch(ConfigurationException cex){
			logMessage("CTEPSingleSignOn.getSAMLResponse ConfigurationException. "+cex.getMessage());
			
			statusCode = ZConstant.StatusCode.FAIL;
			statusMsg = "CTEPSingleSignOn.getSAMLResponse Configuration failed with this exception message " +cex.getMessage();
			
			throw new ZException("CTEPSingleSignOn.getSAMLResponse ConfigurationException.",cex);
		}catch(MessageDecodingException mde){
			logMessage("CTEPSingleSignOn.getSAMLResponse MessageDecodingException. This exception indicate the HttpServletRequest does not contain the SAMLResponse.");
			
			statusCode = ZConstant.StatusCode.FAIL;
			statusMsg = "CTEPSingleSignOn.getSAMLResponse MessageDecoding failed with this exception message " +mde.getMessage();
			
			throw new ZException("CTEPSingleSignOn.getSAMLResponse MessageDecodingException.",mde);
		}catch(org.opensaml.xml.security.SecurityException se){
			logMessage("CTEPSingleSignOn.getSAMLResponse SecurityException. "+se.getMessage());
			
			statusCode = ZConstant.StatusCode.FAIL;
			statusMsg = "CTEPSingleSignOn.getSAMLResponse Security failed with this exception message " +se.getMessage();
			
			throw new ZException("CTEPSingleSignOn.getSAMLResponse SecurityException.",se);
		}catch(Exception ex){
			logMessage("CTEPSingleSignOn.getSAMLResponse Exception. "+ex.getMessage());
			
			statusCode = ZConstant.StatusCode.FAIL;
			statusMsg = "CTEPSingleSignOn.getSAMLResponse Exception failed with this exception message " +ex.getMessage();
			
			throw new ZException("CTEPSingleSignOn.getSAMLResponse Exception.",ex);
		}
	}

	public void readAttributeAssertion(Assertion assertion) throws Exception {
		String value = " ";

		for (Statement statement : assertion.getStatements()) {
			if (statement instanceof org.opensaml.saml2.core.AttributeStatement) {
				AttributeStatement attrStmt = (AttributeStatement) statement;

				for (Attribute attribute : attrStmt.getAttributes()) {
					// Each attribute's value is read as the text of the first child of its DOM
					// element. An attribute whose DOM or first child is null throws, and
					// getSAMLResponse catches that.
					value = attribute.getDOM().getFirstChild().getTextContent();
				}
			}
		}
	}

	private SAMLMessageContext extractSAMLMessageContext(HttpServletRequest request)
			throws ConfigurationException, org.opensaml.xml.security.SecurityException {

		BasicSAMLMessageContext messageContext = new BasicSAMLMessageContext();

		try {
			// OpenSAML is bootstrapped again here because this path can run without the outbound
			// path ever having run.
			DefaultBootstrap.bootstrap();

			SAMLMessageDecoder decoder = new HTTPPostSimpleSignDecoder();
			messageContext.setInboundMessageTransport(new HttpServletRequestAdapter(request));

			// The decoder reads the SAMLResponse and relay state from the POST parameters into the
			// context.
			decoder.decode(messageContext);
		} catch (MessageDecodingException mde) {
			// A missing or malformed SAMLResponse is logged as a normal non-SSO request, not
			// raised.
			ZLogger.log(getClass(), "Warning : Http request does not contain SAML response. This is not pass through login request.");
		}catch(Exception ex){
			ZLogger.log(getClass(), "extractSAMLMessageContext exception "+ex.getMessage());
		}

		return messageContext;
	}

	private Extensions buildExtensions(CTEPSAMLRequest samlRequest, AuthnRequest authnRequest) {
		ExtensionsBuilder exBuilder = new ExtensionsBuilder();
		Extensions ext = exBuilder.buildObject();

		XSStringBuilder stringBuilder = (XSStringBuilder) Configuration.getBuilderFactory()
				.getBuilder(XSString.TYPE_NAME);

		// A custom graphic takes priority: when it is set, the mini-login options, including the
		// CustomStyle entry, are not sent.
		if (!ZString.isBlank(samlRequest.getCustomGraphicURL())) {
			addExtensions(stringBuilder, ext, "CustomGraphic", samlRequest.getCustomGraphicURL());
		} else if (samlRequest.isMiniLoginScreen()) {
			if (!ZString.isBlank(samlRequest.getCustomCSSURL())) {
				addExtensions(stringBuilder, ext, "CustomStyle", samlRequest.getCustomCSSURL());
			}
			addExtensions(stringBuilder, ext, "LoginMode", "Alternate");
		}

		if (samlRequest.getNeedPersonRoster()) {
			addExtensions(stringBuilder, ext, "RosterFlag", "Yes");
			// Asking for the roster also makes the request passive, so the IdP must answer without
			// interacting with the user.
			authnRequest.setIsPassive(true);
		}

		return ext;
	}

	private void addExtensions(XSStringBuilder stringBuilder, Extensions ext, String key, String value) {
		XSString stringValue = stringBuilder.buildObject(XSString.TYPE_NAME);

		stringValue.setValue(key + "#" + value);
		ext.getUnknownXMLObjects().add(stringValue);
	}

	private Signature buildSignature(CTEPSAMLRequest samlRequest) throws ZException {
		XMLObjectBuilderFactory builderFactory = Configuration.getBuilderFactory();

		// The certificate is chosen through the same issuer-to-file mapping used for inbound
		// validation, keyed here by this side's issuer.
		String certificationName = getCertificateName(samlRequest.getIssuer());
		return getSigningCredential(builderFactory, certificationName);
	}

	private Signature getSigningCredential(XMLObjectBuilderFactory builderFactory, String fileName) throws ZException {

		Signature signature = null;
		String aliasName = "OPEN";

		BasicX509Credential credential = new BasicX509Credential();

		try {
			// The certificate is read as a single X.509 certificate from the file at the full path
			// returned by getCertificateName.
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			X509Certificate certificate = (X509Certificate) certificateFactory
					.generateCertificate(new FileInputStream(fileName));

			credential.setEntityCertificate(certificate);
			credential.setPublicKey(certificate.getPublicKey());

			signature = (Signature) builderFactory.getBuilder(Signature.DEFAULT_ELEMENT_NAME).buildObject(
					Signature.DEFAULT_ELEMENT_NAME);
			signature.setSigningCredential(credential);
			// The algorithm URI follows the certificate's own signature algorithm; see
			// getCertificateAlgorithm for the mapping.
			signature.setSignatureAlgorithm(getCertificateAlgorithm(certificate));
			// The exclusive XML canonicalization URI is set for the signature.
			signature.setCanonicalizationAlgorithm("http://www.w3.org/2001/10/xml-exc-c14n#");

			// Handle the KeyInfo stuff
			KeyInfoBuilder keyInfoBuilder = (KeyInfoBuilder) builderFactory.getBuilder(KeyInfo.DEFAULT_ELEMENT_NAME);
			KeyInfo keyInfoSaml = keyInfoBuilder.buildObject(KeyInfo.DEFAULT_ELEMENT_NAME);

			// The certificate itself is embedded in KeyInfo, so the receiver can see which
			// certificate the signature claims.
			KeyInfoHelper.addCertificate(keyInfoSaml, certificate);

			signature.setKeyInfo(keyInfoSaml);

			return signature;
		} catch (FileNotFoundException e) {
			logMessage("CTEPSingleSignOn.getSigningCredential FileNotFoundException. "+e.getMessage());
			
			statusCode = ZConstant.StatusCode.FAIL;
			statusMsg = "CTEPSingleSignOn.getSigningCredential FileNotFoundException failed with this exception message " +e.getMessage()+" Please make sure the certificate exists "+fileName;
			
			throw new ZException("CTEPSingleSignOn.getSigningCredential FileNotFoundException.",e);
		} catch (Exception e) {
			logMessage("CTEPSingleSignOn.getSigningCredential Exception. "+e.getMessage());
			
			statusCode = ZConstant.StatusCode.FAIL;
			statusMsg = "CTEPSingleSignOn.getSigningCredential Exception failed with this exception message " +e.getMessage();
			
			throw new ZException("CTEPSingleSignOn.getSigningCredential Exception.",e);
		}
	}
	/**
	 * Resolves the home directory from CTSU_HOME, falling back to d:/CTSU/Applications/ when it is
	 * unset or blank.
	 */
	private static void getCTSUHome() throws ZException{
		Map<String, String>  env = System.getenv();
		ctsuHome = env.get("CTSU_HOME") == null ? "" : env.get("CTSU_HOME").trim();
		if(ZString.isBlank(ctsuHome)){
			ctsuHome = "d:/CTSU/Applications/";
		}
		
		File file = new File(ctsuHome);
		
		// When the chosen directory does not exist, including a set CTSU_HOME that points nowhere,
		// c:/CTSU/Applications/ is tried next, and if that is absent too a ZException is thrown.
		if(!file.exists()){// it should be under windows c drive
			ctsuHome = "c:/CTSU/Applications/";
			file = new File(ctsuHome);
			
			if(!file.exists()){
				throw new ZException("CTSU_HOME system environment is not set. Nothing will work !!!!");
			}
		}
		
		// A separator is appended only when none is present, for example e:/ctsu becomes e:/ctsu/,
		// while e:\ctsu\ stays as it is.
		if(!ctsuHome.endsWith("/") && !ctsuHome.endsWith("\\")){
			ctsuHome += "/";		
		}
	}
	private String getCertificateAlgorithm(X509Certificate certificate) {
		String algorithm = certificate.getSigAlgName();

		// The check is case-insensitive: SHA1withRSA maps to the rsa-sha1 URI and SHA256withRSA to
		// the rsa-sha256 URI.
		if (algorithm.toLowerCase().contains("sha1")) {
			return "http://www.w3.org/2000/09/xmldsig#rsa-sha1";
		} else if (algorithm.toLowerCase().contains("sha256")) {
			return "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";
		}

		// Any other algorithm falls through as its Java name, for example SHA384withRSA, and is
		// not converted to a URI.
		return algorithm;
	}

	private String getCertificateName(String issuerUrl) {
		
		// The lookup needs an exact key match with the issuer string. An unmapped issuer gives
		// null, which string concatenation turns into the text null, so the file open fails later
		// instead of here.
		String certificateName = (String) properties.get(issuerUrl);
				
		return ctsuHome + "CTSUSSO/certificate/" + certificateName;
	}
}
