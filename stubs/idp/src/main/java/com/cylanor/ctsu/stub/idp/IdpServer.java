/*
 * Stand-in for the identity provider, a sign-in service that can't be had. It signs in the one
 * user of its data file, without asking for a password.
 */
package com.cylanor.ctsu.stub.idp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Takes the AuthnRequest posted with the SAML 2 HTTP-POST binding (SAMLRequest, RelayState) and
 * answers the browser with a form that posts a signed Response to the request's
 * AssertionConsumerServiceURL.
 */
public class IdpServer {

	public static final String ISSUER = "ctsu-identity-provider";
	static final String SAMLP = "urn:oasis:names:tc:SAML:2.0:protocol";
	static final String SAML = "urn:oasis:names:tc:SAML:2.0:assertion";
	static final String[] ATTRIBUTES = {"IAM_ACCOUNT_NAME", "IAM_FIRST_NAME", "IAM_LAST_NAME", "IAM_PWD_EXPIRES_IN",
			"IAM_REG_EXPIRES_IN", "IAM_CTEP_ID", "IAM_PERSON_TYPE"};

	private final Properties user = new Properties();
	private final PrivateKey key;

	public IdpServer(String userFile, String keyFile) throws Exception {
		try (InputStream in = new FileInputStream(userFile)) {
			user.load(in);
		}
		String pem = new String(Files.readAllBytes(Paths.get(keyFile)), StandardCharsets.US_ASCII)
				.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
		key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
	}

	/**
	 * IdpServer PORT [USER_FILE KEY_FILE]; the files default to those in stubs/idp.
	 */
	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), args.length > 2 ? args[1] : "stubs/idp/user.properties",
				args.length > 2 ? args[2] : "stubs/idp/idp-key.pem");
		System.out.println("Identity provider stand-in at http://localhost:" + server.getAddress().getPort() + "/idp/sso");
	}

	public static HttpServer start(int port, String userFile, String keyFile) throws Exception {
		IdpServer idp = new IdpServer(userFile, keyFile);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/idp/sso", idp::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String page;
		try {
			Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			if (!form.containsKey("SAMLRequest")) {
				status = 400;
				page = "<html><body><p>No SAMLRequest was posted.</p></body></html>";
			} else {
				Element request = parse(Base64.getMimeDecoder().decode(form.get("SAMLRequest")));
				String acs = request.getAttribute("AssertionConsumerServiceURL");
				String response = Base64.getEncoder().encodeToString(response(request).getBytes(StandardCharsets.UTF_8));
				String relayState = form.get("RelayState");
				page = "<!DOCTYPE html>\n<html><body onload=\"document.forms[0].submit()\">\n<form method=\"post\" action=\""
						+ escape(acs) + "\">\n<input type=\"hidden\" name=\"SAMLResponse\" value=\"" + response + "\"/>\n"
						+ (relayState == null ? "" : "<input type=\"hidden\" name=\"RelayState\" value=\"" + escape(relayState) + "\"/>\n")
						+ "<input type=\"submit\" value=\"Continue\"/>\n</form>\n</body></html>\n";
			}
		} catch (Exception e) {
			status = 500;
			page = "<html><body><p>" + escape(String.valueOf(e)) + "</p></body></html>";
		}
		byte[] body = page.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * The signed Response to the AuthnRequest: the user's assertion with the session that the
	 * request's Subject names, or a new one.
	 */
	String response(Element request) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		String now = time(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true);
		Element response = append(doc, SAMLP, "samlp:Response");
		response.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:samlp", SAMLP);
		response.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:saml", SAML);
		response.setAttribute("ID", "_" + UUID.randomUUID());
		response.setIdAttribute("ID", true);
		response.setAttribute("Version", "2.0");
		response.setAttribute("IssueInstant", now);
		response.setAttribute("Destination", request.getAttribute("AssertionConsumerServiceURL"));
		response.setAttribute("InResponseTo", request.getAttribute("ID"));
		Element issuer = text(append(response, SAML, "saml:Issuer"), ISSUER);
		append(append(response, SAMLP, "samlp:Status"), SAMLP, "samlp:StatusCode").setAttribute("Value",
				"urn:oasis:names:tc:SAML:2.0:status:Success");

		Element assertion = append(response, SAML, "saml:Assertion");
		assertion.setAttribute("ID", "_" + UUID.randomUUID());
		assertion.setAttribute("Version", "2.0");
		assertion.setAttribute("IssueInstant", now);
		text(append(assertion, SAML, "saml:Issuer"), ISSUER);
		Element nameId = text(append(append(assertion, SAML, "saml:Subject"), SAML, "saml:NameID"), user.getProperty("email"));
		nameId.setAttribute("Format", "urn:oasis:names:tc:SAML:1.1:nameid-format:emailAddress");

		String session = text(request, SAML, "NameID");
		Element authn = append(assertion, SAML, "saml:AuthnStatement");
		authn.setAttribute("AuthnInstant", now);
		// The SessionIndex here is the trimmed NameID text of the request's Subject, or "_" plus a
		// random UUID when the request has none. In SAML 2 that Subject names the user being asked
		// for, and the identity provider picks the session index itself.
		authn.setAttribute("SessionIndex", session.isEmpty() ? "_" + UUID.randomUUID() : session);
		// SessionNotOnOrAfter is formatted in the JVM's default zone with no zone suffix, unlike
		// IssueInstant and AuthnInstant above and unlike SAML 2, which writes its times in UTC.
		// The Joda parser in SAMLValidator reads such a zoneless value in its own default zone, so
		// the two ends agree only when their zones match. The session lasts sessionMinutes from
		// the user file, or 60 when that is unset; 30, for example, gives now plus 1,800,000 ms.
		authn.setAttribute("SessionNotOnOrAfter", time(new Date(System.currentTimeMillis()
				+ 60000L * Integer.parseInt(user.getProperty("sessionMinutes", "60"))), "yyyy-MM-dd'T'HH:mm:ss.SSS", false));
		// The context class is always PasswordProtectedTransport, even though this stub asks for
		// no credentials. In SAML 2 this element reports how the identity provider actually
		// authenticated the user.
		text(append(append(authn, SAML, "saml:AuthnContext"), SAML, "saml:AuthnContextClassRef"),
				"urn:oasis:names:tc:SAML:2.0:ac:classes:PasswordProtectedTransport");

		Element attributes = append(assertion, SAML, "saml:AttributeStatement");
		for (String name : ATTRIBUTES)
			attribute(attributes, name, user.getProperty(name, ""));
		if (text(request, "*", "Extensions").contains("RosterFlag#Yes"))
			attribute(attributes, "CTSU_ROSTER", user.getProperty("CTSU_ROSTER", ""));

		sign(response, issuer.getNextSibling());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
		return out.toString("UTF-8");
	}

	/**
	 * An enveloped signature of the whole element, placed before next.
	 */
	private void sign(Element element, org.w3c.dom.Node next) throws Exception {
		XMLSignatureFactory factory = XMLSignatureFactory.getInstance("DOM");
		Reference reference = factory.newReference("#" + element.getAttribute("ID"),
				factory.newDigestMethod(DigestMethod.SHA256, null),
				java.util.Arrays.asList(factory.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
						factory.newTransform(CanonicalizationMethod.EXCLUSIVE, (TransformParameterSpec) null)),
				null, null);
		SignedInfo signedInfo = factory.newSignedInfo(
				factory.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE, (C14NMethodParameterSpec) null),
				factory.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null),
				Collections.singletonList(reference));
		factory.newXMLSignature(signedInfo, null).sign(new DOMSignContext(key, element, next));
	}

	private static void attribute(Element statement, String name, String value) {
		Element attribute = append(statement, SAML, "saml:Attribute");
		attribute.setAttribute("Name", name);
		text(append(attribute, SAML, "saml:AttributeValue"), value);
	}

	private static Element append(org.w3c.dom.Node parent, String namespace, String name) {
		Document doc = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
		return (Element) parent.appendChild(doc.createElementNS(namespace, name));
	}

	private static Element text(Element element, String value) {
		element.setTextContent(value);
		return element;
	}

	/**
	 * The text of the first element named local in namespace under parent, or "".
	 */
	private static String text(Element parent, String namespace, String local) {
		org.w3c.dom.Node node = parent.getElementsByTagNameNS(namespace, local).item(0);
		return node == null ? "" : node.getTextContent().trim();
	}

	private static String time(Date date, String pattern, boolean utc) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		if (utc)
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	private static Element parse(byte[] xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
	}

	private static Map<String, String> form(String body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
