/*
 * A servlet where each GET builds a fresh CTEPSAMLRequest from context parameters and request
 * parameters and hands it to a new CTEPSSOAuthenticator. Each POST reads the posted SAML response,
 * gets the user from it and lists both as an HTML definition list. A ZException from the
 * authenticator becomes a 403 page headed by that authenticator's status code. No state is kept
 * between requests.
 */
package com.cylanor.ctsu.sso.example;

import com.cylanor.ctsu.sso.ctep.CTEPSAMLRequest;
import com.cylanor.ctsu.sso.ctep.CTEPSAMLResponse;
import com.cylanor.ctsu.sso.ctep.CTEPSSOAuthenticator;
import com.cylanor.ctsu.sso.ctep.CTEPSSOUser;
import com.cylanor.ctsu.sso.domain.PersonRoster;
import com.cylanor.ctsu.sso.framework.ZException;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An example web application of the library. /login sends the browser to the identity provider
 * (the parameters graphic, mini, css, roster, sign and relay shape the request), /passthrough
 * does the same for the session index given as session, and /callback reads the identity
 * provider's response and shows the user. The issuer and the identity provider's URL are the
 * context parameters issuer and idpURL.
 */
public class SSOExampleServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		CTEPSSOAuthenticator authenticator = new CTEPSSOAuthenticator();
		CTEPSAMLRequest samlRequest = new CTEPSAMLRequest();
		samlRequest.setHttpRequest(request);
		samlRequest.setHttpResponse(response);
		samlRequest.setIssuer(getServletContext().getInitParameter("issuer"));
		samlRequest.setIdpURL(getServletContext().getInitParameter("idpURL"));
		samlRequest.setResponseURL(request.getRequestURL().toString().replaceFirst("/[^/]*$", "/callback"));
		samlRequest.setRelayState(request.getParameter("relay"));
		samlRequest.setCustomGraphicURL(request.getParameter("graphic"));
		// Only the exact value yes turns a flag on; a missing parameter leaves it off.
		samlRequest.setMiniLoginScreen("yes".equals(request.getParameter("mini")));
		samlRequest.setCustomCSSURL(request.getParameter("css"));
		samlRequest.setNeedPersonRoster("yes".equals(request.getParameter("roster")));
		samlRequest.setSignRequest("yes".equals(request.getParameter("sign")));
		try {
			// Any servlet path other than /passthrough sends a login request.
			if ("/passthrough".equals(request.getServletPath())) {
				samlRequest.setIdpSessionIndex(request.getParameter("session"));
				authenticator.sendPassThroughRequest(samlRequest);
			} else {
				authenticator.sendLoginRequest(samlRequest);
			}
		} catch (ZException e) {
			// The authenticator is passed along so the page can show the status code that its
			// failed call set.
			refuse(response, authenticator, e);
		}
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		CTEPSSOAuthenticator authenticator = new CTEPSSOAuthenticator();
		try {
			CTEPSAMLResponse samlResponse = authenticator.getSAMLResponse(request);
			// A POST without a SAML response gets 400, kept apart from the 403 of a response that
			// fails checks.
			if (samlResponse == null) {
				response.sendError(HttpServletResponse.SC_BAD_REQUEST, "No SAML response was posted");
				return;
			}
			CTEPSSOUser user = authenticator.getSSOUser(samlResponse);
			response.setContentType("text/html; charset=UTF-8");
			PrintWriter out = response.getWriter();
			out.println("<html><body><h1>Signed in</h1><dl>");
			item(out, "Issuer", samlResponse.getIdpIssuer());
			item(out, "Session index", samlResponse.getIdpSessionIndex());
			// String.valueOf prints a missing expiry time as null instead of throwing.
			item(out, "Token expires", String.valueOf(samlResponse.getTokenExpireTime()));
			item(out, "Relay state", samlResponse.getRelayState());
			item(out, "Email", user.getEmailAddress());
			item(out, "Name", user.getFirstName() + " " + user.getLastName());
			item(out, "Account", user.getUserName());
			item(out, "Password expires in", user.getPwdExpiryDays());
			item(out, "Registration expires in", user.getRegExpiryDays());
			item(out, "CTEP id", String.valueOf(user.getCtepId()));
			item(out, "Person type", user.getPersonType());
			// Read after getSSOUser, so it reports how that call ended, for example SUCCESS or
			// ROSTER_EXCEPTION.
			item(out, "Roster status", String.valueOf(authenticator.getStatusCode()));
			for (PersonRoster roster : user.getPersonRosters())
				item(out, "Roster", roster.getGroupCode() + " " + roster.getRosterStatus() + " " + roster.getInstitutionCode()
						+ " " + roster.getInstitutionRole());
			out.println("</dl></body></html>");
		} catch (ZException e) {
			refuse(response, authenticator, e);
		}
	}

	private static void item(PrintWriter out, String name, String value) {
		// Only the value is escaped; the names are constants from this class.
		out.println("<dt>" + name + "</dt><dd>" + escape(value) + "</dd>");
	}

	private static void refuse(HttpServletResponse response, CTEPSSOAuthenticator authenticator, ZException e) throws IOException {
		response.setStatus(HttpServletResponse.SC_FORBIDDEN);
		response.setContentType("text/html; charset=UTF-8");
		// The status code goes into the heading unescaped; the exception message is escaped.
		response.getWriter().println("<html><body><h1>" + authenticator.getStatusCode() + "</h1><p>" + escape(e.getMessage())
				+ "</p></body></html>");
	}

	private static String escape(String text) {
		// Null becomes empty. & is replaced first, so the &lt; and &gt; produced afterwards keep
		// their ampersands: a<b&c becomes a&lt;b&amp;c.
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
