package com.cylanor.ctsu.sso.core;

import com.cylanor.ctsu.sso.framework.ZConstant;
import com.cylanor.ctsu.sso.framework.ZException;
import com.cylanor.ctsu.sso.framework.ZLogger;
import com.cylanor.ctsu.sso.framework.ZSSO;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.joda.time.format.ISODateTimeFormat;
import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.saml2.core.AttributeStatement;
import org.opensaml.saml2.core.Response;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * This is the core implementation to support SSO capability
 *
 */

public abstract class SSOAuthenticator extends ZSSO {

	/**
	 * Protected so only subclasses such as CTEPSSOAuthenticator can create an instance.
	 */
	protected SSOAuthenticator() {

	}
	
/**	  
 * sendLoginRequest constructs the SAML AuthnRequest for the application and send it to 
 * Identity Provider login page along with the relay state. 
 * 
 * @param samlVO
 * @throws ZException
 */
	public abstract void sendLoginRequest(SAMLRequest samlVO) throws ZException;
	
/**
 * sendPassThroughRequest constructs the SAML AuthnRequest for the application 
 * based on the idpSessionIndex parameter for the relevant application.
 **/	
	public abstract void sendPassThroughRequest(SAMLRequest samlVO) throws ZException;

/**
 * getSAMLResponse retrieves the SAML2 response from the application call back request.
 * 
 * @param request
 * @throws ZException
 */
	public abstract SAMLResponse getSAMLResponse(HttpServletRequest request) throws ZException;

/**
 * getSSOUser retrieves the SSOUser object from a SAMLResponse object
 * 
 * @param samlResponse
 */
	public abstract SSOUser getSSOUser(SAMLResponse samlResponse) throws ZException; 
	
/** 
 * getTokenValidityInterval validates whether the given SAMLResponse 
 * element is within permissible time range
 *  
 * @param doc
 * @throws ZException
 */
	public String getTokenValidityInterval(Element doc) throws ZException {
		// Reset on entry so a status left by an earlier call is not reported for this token.
		statusCode = ZConstant.StatusCode.SUCCESS;
		statusMsg = "";
		String validityTime = "";
		try {
			// Get the SessionNotOnOrAfter time of the first AuthnStatement
			NodeList nodeList = doc.getElementsByTagNameNS("*", "AuthnStatement");
			// No AuthnStatement returns an empty string with MISSING_AUTHN_STATEMENT instead of
			// throwing.
			if (nodeList.getLength() == 0) {				
				statusCode = ZConstant.StatusCode.MISSING_AUTHN_STATEMENT;
				statusMsg = "SSOAuthenticator.getTokenValidityInterval missing AuthnStatement node in SAML respopnse to check for token validity time range";
				return validityTime;
			}
			NamedNodeMap nodeMap = nodeList.item(0).getAttributes();
			// A missing SessionNotOnOrAfter attribute throws NullPointerException here, which the
			// general catch turns into FAIL and a ZException.
			validityTime = nodeMap.getNamedItem("SessionNotOnOrAfter").getNodeValue();			
		
			if (validityTime != null) {
				Calendar currentTime = Calendar.getInstance();
				// An ISO 8601 time: milliseconds are optional, a zone marker is honoured, and a time
				// without one is read in the JVM default zone.
			    Date date = ISODateTimeFormat.dateTimeParser().parseDateTime(validityTime).toDate();
			    Calendar givenTime = Calendar.getInstance();
			    givenTime.setTime(date);
			    // compareTo gives 1 only when now is after the expiry, so a time equal to the
			    // expiry is still valid. Expiry only sets the status; the value is still returned.
			    if(currentTime.compareTo(givenTime) >= 1) {
			    	statusCode = ZConstant.StatusCode.SESSION_EXPIRED;
					statusMsg = "Login session expired. The expiration time is " + givenTime + " and current time is "+ currentTime;
			    }
			} 
		} catch (IllegalArgumentException pe) {
			statusCode = ZConstant.StatusCode.FAIL;
			statusMsg = "SSOAuthenticator.getTokenValidityInterval ParseException. The validity time format is incorrect.";
			ZLogger.log(getClass(), "SSOAuthenticator.getTokenValidityInterval ParseException. Validity time is "+ validityTime);
			throw new ZException("SSOAuthenticator.getTokenValidityInterval ParseException.", pe);
		} catch (Exception e) {
			statusCode = ZConstant.StatusCode.FAIL;
			statusMsg = "SSOAuthenticator.getTokenValidityInterval Exception. "+ e.getMessage();
			ZLogger.log(getClass(), "SSOAuthenticator.getTokenValidityInterval Exception. "+ e.getMessage());
			throw new ZException("SSOAuthenticator.getTokenValidityInterval Exception.", e);
		}
		return validityTime;		
	}
	
	/**
	 * Flattens every attribute of every assertion into one map keyed by name. A later duplicate
	 * name overwrites an earlier one, and only the text of the attribute element's first child is
	 * kept.
	 */
	public HashMap getSAMLResponseAttributes(Response idPResponse){
		statusCode = ZConstant.StatusCode.SUCCESS; 
		HashMap attributeMap = new HashMap();
		List<Assertion> assrtList = idPResponse.getAssertions();
		
		for ( Assertion assrt : assrtList) {
			List<AttributeStatement> attStmt = assrt.getAttributeStatements();
			for ( AttributeStatement stmt : attStmt) {
				List<Attribute> attrList = stmt.getAttributes();
				for ( Attribute attr: attrList) {					
					attributeMap.put(attr.getName(),attr.getDOM().getFirstChild().getTextContent());
				}	
			}	
		}
		return attributeMap;
	}

}
