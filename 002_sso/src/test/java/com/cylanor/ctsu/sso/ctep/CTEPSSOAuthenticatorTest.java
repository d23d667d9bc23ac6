/*
 * Tests the SSO library end to end by running the example web application in embedded Jetty
 * alongside an identity provider HTTP server. Browser sign-in is replayed by fetching a page and
 * re-posting the form it contains: the login page's form goes to the identity provider, and the
 * identity provider's form goes to the callback. Regex helpers pull form fields and actions out of
 * the HTML and undo its entity escaping. Other tests call CTEPSSOAuthenticator directly with
 * unsigned SAML responses built from XML strings. Both servers start once for the class and are
 * shared by every test.
 */
package com.cylanor.ctsu.sso.ctep;

import static org.junit.Assert.*;

import com.cylanor.ctsu.sso.framework.ZConstant.StatusCode;
import com.cylanor.ctsu.sso.framework.ZException;
import com.cylanor.ctsu.sso.framework.ZLogger;
import com.cylanor.ctsu.stub.idp.IdpServer;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.opensaml.Configuration;
import org.opensaml.DefaultBootstrap;
import org.opensaml.saml2.core.Response;
import org.w3c.dom.Element;

/**
 * The library's jobs through the example web application in a started container, with the
 * identity provider stand-in.
 */
public class CTEPSSOAuthenticatorTest {

	/**
	 * Set in start and stopped in stop. app is the example's base URL, including the /sso context
	 * path.
	 */
	static HttpServer idp;
	static Server server;
	static String app;
	/**
	 * The default client keeps no cookies and follows no redirects. The flow therefore rests only
	 * on the form fields carried from page to page.
	 */
	static final HttpClient http = HttpClient.newHttpClient();

	@BeforeClass
	public static void start() throws Exception {
		// At the identity provider URL of the example's web.xml.
		idp = IdpServer.start(8093, "../stubs/idp/user.properties", "../stubs/idp/idp-key.pem");
		// Port 0 lets Jetty pick a free port, which is read back from the connector once the
		// server has started.
		server = new Server(0);
		// Serves the example's webapp directory at /sso, so paths such as /login resolve to app +
		// "/login".
		server.setHandler(new WebAppContext("src/main/webapp", "/sso"));
		server.start();
		app = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/sso";
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
		idp.stop(0);
	}

	static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
		return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	static HttpResponse<String> get(String path) throws Exception {
		return send(HttpRequest.newBuilder(URI.create(app + path)));
	}

	/** Posts the form of an HTML page to its action, with value replacing the named field. */
	static HttpResponse<String> postForm(String page, String field, String value) throws Exception {
		StringBuilder body = new StringBuilder();
		// Matches only a name attribute directly followed by a value attribute. The values are
		// HTML-escaped in the page, so they are unescaped before being URL-encoded.
		Matcher input = Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(page);
		while (input.find())
			body.append(body.length() == 0 ? "" : "&").append(input.group(1)).append('=').append(URLEncoder.encode(
					input.group(1).equals(field) ? value : unescape(input.group(2)), "UTF-8"));
		// The action URL is unescaped too, because an &amp; in it would otherwise reach the
		// request literally.
		return send(HttpRequest.newBuilder(URI.create(unescape(find(page, "action=\"([^\"]*)\""))))
				.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(body.toString())));
	}

	static String find(String text, String regex) {
		Matcher m = Pattern.compile(regex).matcher(text);
		// The failure message is the whole searched text, so a failing run shows the page that
		// lacked the match.
		assertTrue(text, m.find());
		return m.group(1);
	}

	static String unescape(String html) {
		// &quot;, &lt; and &gt; are handled first and hexadecimal character references next. &amp;
		// comes last, so &amp;lt; ends as &lt; and not as <.
		Matcher m = Pattern.compile("&#x([0-9a-fA-F]+);").matcher(html.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">"));
		StringBuffer out = new StringBuffer();
		while (m.find())
			m.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
		return m.appendTail(out).toString().replace("&amp;", "&");
	}

	static String decoded(String page, String field) {
		// The MIME decoder skips line breaks inside the Base64 field value.
		return new String(Base64.getMimeDecoder().decode(unescape(find(page, "name=\"" + field + "\" value=\"([^\"]*)\""))));
	}

	/** Signs in through the identity provider and returns the callback's page. */
	static HttpResponse<String> signIn(String path) throws Exception {
		// Three hops: GET the app page holding the form for the identity provider, post it, then
		// post the returned form to the callback, whose page is returned.
		return postForm(postForm(get(path).body(), "", "").body(), "", "");
	}

	@Test
	public void sendLoginRequestPostsTheAuthnRequest() throws Exception {
		String page = get("/login?graphic=http://localhost/logo.png&relay=home").body();
		// The relay parameter reaches the form as RelayState unchanged.
		assertEquals("home", find(page, "name=\"RelayState\" value=\"([^\"]*)\""));
		String request = decoded(page, "SAMLRequest");
		assertTrue(request, request.contains("AssertionConsumerServiceURL=\"" + app + "/callback\""));
		assertTrue(request, request.contains(">ctsu-sso-example</saml2:Issuer>"));
		assertTrue(request, request.contains(">CustomGraphic#http://localhost/logo.png<"));
		// With no roster or sign parameter the request is neither passive nor signed.
		assertFalse(request, request.contains("IsPassive") || request.contains("Signature"));

		request = decoded(get("/login?mini=yes&css=http://localhost/s.css").body(), "SAMLRequest");
		assertTrue(request, request.contains(">CustomStyle#http://localhost/s.css<") && request.contains(">LoginMode#Alternate<"));

		request = decoded(get("/login?roster=yes&sign=yes").body(), "SAMLRequest");
		assertTrue(request, request.contains("IsPassive=\"true\"") && request.contains(">RosterFlag#Yes<"));
		String certificate = new String(Files.readAllBytes(new File(System.getenv("CTSU_HOME"), "CTSUSSO/certificate/example.crt").toPath()));
		assertTrue(request, request.contains(certificate.split("\n")[1]));

		// The authenticator logs its entry into the file that ZLogger names.
		assertTrue(new String(Files.readAllBytes(new File(ZLogger.getLogFilespec()).toPath())).contains("Entry to SSO sendLoginRequest"));
	}

	@Test
	public void requestsMissingTheirInputAreRefused() throws Exception {
		CTEPSSOAuthenticator authenticator = new CTEPSSOAuthenticator();
		CTEPSAMLRequest request = new CTEPSAMLRequest();
		// The request gets URLs and an issuer but no HTTP request or response, which the
		// authenticator refuses with INPUT_ERROR.
		request.setResponseURL("http://localhost/callback");
		request.setIdpURL("http://localhost/idp");
		request.setIssuer("ctsu-sso-example");
		try {
			authenticator.sendLoginRequest(request);
			fail();
		} catch (ZException e) {
			assertEquals(StatusCode.INPUT_ERROR, authenticator.getStatusCode());
		}
		// A pass-through without a session index reaches the browser as the servlet's 403 page
		// naming INPUT_ERROR.
		HttpResponse<String> refused = get("/passthrough?relay=again");
		assertEquals(403, refused.statusCode());
		assertTrue(refused.body().contains("INPUT_ERROR"));
	}

	@Test
	public void signInGivesTheResponseAndTheUser() throws Exception {
		String page = signIn("/login?roster=yes&relay=home").body();
		assertTrue(page, page.contains("<dt>Issuer</dt><dd>ctsu-identity-provider</dd>"));
		assertTrue(page, page.contains("<dt>Relay state</dt><dd>home</dd>"));
		assertTrue(page, page.contains("<dt>Email</dt><dd>ann.reed@example.org</dd>"));
		assertTrue(page, page.contains("<dt>Name</dt><dd>Ann Reed</dd>"));
		assertTrue(page, page.contains("<dt>Account</dt><dd>areed</dd>"));
		assertTrue(page, page.contains("<dt>Password expires in</dt><dd>45</dd>"));
		assertTrue(page, page.contains("<dt>CTEP id</dt><dd>10001</dd>"));
		assertTrue(page, page.contains("<dt>Person type</dt><dd>Investigator</dd>"));
		assertTrue(page, page.contains("<dd>ECOG-ACRIN Inactive MN002 Affiliate</dd>"));
		assertTrue(page, page.contains("<dt>Roster status</dt><dd>SUCCESS</dd>"));
		// The identity provider's response carries a session end time, so the expiry is not null.
		assertFalse(page, page.contains("<dt>Token expires</dt><dd>null"));

		String session = find(page, "<dt>Session index</dt><dd>([^<]+)</dd>");
		String passThrough = get("/passthrough?session=" + session).body();
		// The pass-through request names the signed-in session index as its subject.
		assertTrue(decoded(passThrough, "SAMLRequest").contains(">" + session + "</saml2:NameID></saml2:Subject>"));
		page = postForm(postForm(passThrough, "", "").body(), "", "").body();
		assertTrue(page, page.contains("<dt>Session index</dt><dd>" + session + "</dd>"));
		// The same session comes back, but the roster status reads ROSTER_EXCEPTION.
		assertTrue(page, page.contains("<dt>Roster status</dt><dd>ROSTER_EXCEPTION</dd>"));
	}

	@Test
	public void responseWhoseSignatureDoesNotVerifyFails() throws Exception {
		// Stops after the first hop to get the identity provider's form, whose SAMLResponse field
		// is then altered.
		String idpPage = postForm(get("/login").body(), "", "").body();
		// Changing text inside the signed assertion makes the signature fail to verify, so the
		// callback refuses with the FAIL status.
		String tampered = decoded(idpPage, "SAMLResponse").replace(">Ann<", ">Eve<");
		HttpResponse<String> refused = postForm(idpPage, "SAMLResponse", Base64.getEncoder().encodeToString(tampered.getBytes("UTF-8")));
		assertEquals(403, refused.statusCode());
		assertTrue(refused.body(), refused.body().contains("<h1>FAIL</h1>"));
	}

	static Response response(String authnStatement, String attributes) throws Exception {
		// OpenSAML must be bootstrapped before the unmarshaller factory has unmarshallers for SAML
		// elements.
		DefaultBootstrap.bootstrap();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// SAML unmarshallers are chosen by namespace, so the parser must be namespace aware.
		factory.setNamespaceAware(true);
		Element element = factory.newDocumentBuilder().parse(new ByteArrayInputStream(("<samlp:Response xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\""
				+ " xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\" ID=\"_r\" Version=\"2.0\" IssueInstant=\"2026-01-05T10:00:00Z\">"
				+ "<saml:Assertion ID=\"_a\" Version=\"2.0\" IssueInstant=\"2026-01-05T10:00:00Z\"><saml:Issuer>ctsu-identity-provider</saml:Issuer>"
				+ authnStatement + "<saml:AttributeStatement>" + attributes + "</saml:AttributeStatement></saml:Assertion></samlp:Response>")
				.getBytes("UTF-8"))).getDocumentElement();
		return (Response) Configuration.getUnmarshallerFactory().getUnmarshaller(element).unmarshall(element);
	}

	static String attribute(String name, String value) {
		return "<saml:Attribute Name=\"" + name + "\"><saml:AttributeValue>" + value + "</saml:AttributeValue></saml:Attribute>";
	}

	@Test
	public void rosterExceptionAndTokenValidity() throws Exception {
		// The session end time has no zone and lies in the past. The CTEP id is not a number, and
		// the roster attribute starts with Exception:.
		Response response = response("<saml:AuthnStatement AuthnInstant=\"2026-01-05T10:00:00Z\" SessionIndex=\"s1\" SessionNotOnOrAfter=\"2020-01-05T11:00:00.000\"/>",
				attribute("IAM_FIRST_NAME", "Ann") + attribute("IAM_CTEP_ID", "x1") + attribute("CTSU_ROSTER", "Exception: roster service down"));
		CTEPSAMLResponse samlResponse = new CTEPSAMLResponse();
		samlResponse.setResponse(response);
		CTEPSSOAuthenticator authenticator = new CTEPSSOAuthenticator();
		CTEPSSOUser user = authenticator.getSSOUser(samlResponse);
		assertEquals("Ann", user.getFirstName());
		// The CTEP id x1 does not parse as a number, giving 0.
		assertEquals(0, user.getCtepId());
		assertTrue(user.getPersonRosters().isEmpty());
		// The roster attribute's Exception: text yields no rosters and a ROSTER_EXCEPTION status.
		assertEquals(StatusCode.ROSTER_EXCEPTION, authenticator.getStatusCode());

		HashMap<?, ?> attributes = authenticator.getSAMLResponseAttributes(response);
		// One entry for each attribute, keyed by name and holding the raw text.
		assertEquals(3, attributes.size());
		assertEquals("x1", attributes.get("IAM_CTEP_ID"));

		// The raw SessionNotOnOrAfter text is returned, while the past time sets SESSION_EXPIRED.
		assertEquals("2020-01-05T11:00:00.000", authenticator.getTokenValidityInterval(response.getDOM()));
		assertEquals(StatusCode.SESSION_EXPIRED, authenticator.getStatusCode());
		// Without an AuthnStatement the result is an empty string and MISSING_AUTHN_STATEMENT.
		assertEquals("", authenticator.getTokenValidityInterval(response("", "").getDOM()));
		assertEquals(StatusCode.MISSING_AUTHN_STATEMENT, authenticator.getStatusCode());
		String zoned = "<saml:AuthnStatement AuthnInstant=\"2026-01-05T10:00:00Z\" SessionNotOnOrAfter=\"2099-01-05T11:00:00Z\"/>";
		// A zoned time in the future leaves SUCCESS.
		assertEquals("2099-01-05T11:00:00Z", authenticator.getTokenValidityInterval(response(zoned, "").getDOM()));
		assertEquals(StatusCode.SUCCESS, authenticator.getStatusCode());
	}

	@Test
	public void loggerWritesToTheDirectoryItIsGiven() throws Exception {
		File directory = Files.createTempDirectory("ctsusso").toFile();
		// The directory is given with a trailing slash, and the log file is looked up by name
		// inside it.
		ZLogger.setDirectory(directory.getPath() + "/");
		try {
			ZLogger.log(getClass(), "into the given directory");
			assertTrue(new String(Files.readAllBytes(new File(directory, ZLogger.getLogFilename()).toPath())).contains("into the given directory"));
		} finally {
			ZLogger.setDirectory(ZLogger.getDirectory());
		}
	}
}
