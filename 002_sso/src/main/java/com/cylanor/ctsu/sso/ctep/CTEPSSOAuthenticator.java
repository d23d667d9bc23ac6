/*
 * Runs the CTEP side of SAML single sign-on. It checks a SAMLRequest's required fields and hands
 * login and pass-through requests to CTEPSingleSignOn, gets the parsed response the same way, and
 * turns that response into a CTEPSSOUser. Each delegated call copies the helper's status code and
 * message into the inherited statusCode and statusMsg fields. Every extractor also overwrites
 * statusCode, so callers should read the status right after the call they care about. User fields
 * come from named assertion attributes, the subject NameID and an embedded roster XML fragment.
 */
package com.cylanor.ctsu.sso.ctep;

import com.cylanor.ctsu.sso.core.SAMLRequest;
import com.cylanor.ctsu.sso.core.SAMLResponse;
import com.cylanor.ctsu.sso.core.SSOAuthenticator;
import com.cylanor.ctsu.sso.domain.PersonRoster;
import com.cylanor.ctsu.sso.framework.ZConstant;
import com.cylanor.ctsu.sso.framework.ZException;
import com.cylanor.ctsu.sso.framework.ZLogger;
import com.cylanor.ctsu.sso.framework.ZString;
import com.cylanor.kjdk.xml.XMLHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.saml2.core.AttributeStatement;
import org.opensaml.saml2.core.NameID;
import org.opensaml.saml2.core.Subject;
import org.w3c.dom.Node;

/**
* This class handles CTEP specific implementation of the SSO transactions
* 
*/
public class CTEPSSOAuthenticator extends SSOAuthenticator {	
	public CTEPSSOAuthenticator() {
	}
	
	/**
	 * Send Login Request to SSO idP
	 */
	@Override
	public void sendLoginRequest(SAMLRequest samlRequest) throws ZException {
		ZLogger.log(getClass(), "!@#$% Entry to SSO sendLoginRequest");
		if(loginRequestValid(samlRequest)){
			// A new helper is built for each call, so no SSO state carries over between requests;
			// its status is copied only if it returns normally.
			CTEPSingleSignOn sso = new CTEPSingleSignOn();		
			sso.sendLoginRequest(samlRequest);
			this.statusCode = sso.getStatusCode();
			this.statusMsg = sso.getStatusMsg();
			ZLogger.log(getClass(), "!@#$% Exit from SSO sendLoginRequest");
		} else {
			// An invalid request throws before any helper is built; only statusCode changes, to
			// INPUT_ERROR, and statusMsg keeps whatever it held before.
			this.statusCode = ZConstant.StatusCode.INPUT_ERROR;
			throw new ZException("HttpServletRequest, HttpServletResponse, SP response URL, idP URL and "
					+ "Issuer are required.");
		}	
		
	}

	/**
	 * Send Passthrough Request to SSO idP
	 */
	@Override
	public void sendPassThroughRequest(SAMLRequest samlRequest) throws ZException {
		// Pass-through differs from login only in also needing a non-blank idpSessionIndex. The
		// same request, session index included, then goes through sendLoginRequest, which checks
		// the login fields again.
		if(passThroughRequestValid(samlRequest)){			
			sendLoginRequest(samlRequest);
		} else {
			this.statusCode = ZConstant.StatusCode.INPUT_ERROR;
			throw new ZException("HttpServletRequest, HttpServletResponse, SP response URL, idP URL, Issuer and "
					+ "idpSessionIndex are required.");
		}
	
	}
	/**
	 * Get SAMLResponse for CTEPSingleSignOn Service
	 */
	@Override
	public CTEPSAMLResponse getSAMLResponse(HttpServletRequest request) throws ZException {
		// Set to FAIL first so that, if the helper throws, the exception propagates with
		// statusCode already showing failure rather than a stale earlier value.
		this.statusCode = ZConstant.StatusCode.FAIL;
		CTEPSingleSignOn sso = new CTEPSingleSignOn();
		CTEPSAMLResponse samlResponse = sso.getSAMLResponse(request);
		this.statusCode = sso.getStatusCode();
		this.statusMsg = sso.getStatusMsg();
		return samlResponse;
	}

	/**
	 * Get CTEP UserName from SAMLResponse
	 */
	private String getUserName(SAMLResponse samlResponse){
		// Each single-value getter marks SUCCESS even when the attribute is absent, in which case
		// getAttribute yields an empty string.
		this.statusCode = ZConstant.StatusCode.SUCCESS;
		return getAttribute(samlResponse, "IAM_ACCOUNT_NAME");		
	}

	/**
	 * Get CTEP First Name from SAMLResponse
	 */
	private String getUserFirstName(SAMLResponse samlResponse) {
		this.statusCode = ZConstant.StatusCode.SUCCESS;
		return getAttribute(samlResponse, "IAM_FIRST_NAME");
	}

	/**
	 * Get CTEP Last Name from SAMLResponse
	 */
	private String getUserLastName(SAMLResponse samlResponse) {
		this.statusCode = ZConstant.StatusCode.SUCCESS;
		return getAttribute(samlResponse, "IAM_LAST_NAME");
	}

	/**
	 * Get CTEP Password Expiry days as String.
	 *
	 */
	private String getPwdExpiryDays(SAMLResponse samlResponse) {
		this.statusCode = ZConstant.StatusCode.SUCCESS;
		return getAttribute(samlResponse, "IAM_PWD_EXPIRES_IN");
	}


	/**
	 * Get CTEP Registration expiry days
	 *
	 */	
	private String getRegExpiryDays(SAMLResponse samlResponse) {
		this.statusCode = ZConstant.StatusCode.SUCCESS;
		return getAttribute(samlResponse, "IAM_REG_EXPIRES_IN");
	}
	/**
	 * Get CTEP ID 
	 *
	 */	
	private int getCtepId(SAMLResponse samlResponse) {
		
		String ctepIdStr = getAttribute(samlResponse, "IAM_CTEP_ID");		
		this.statusCode = ZConstant.StatusCode.SUCCESS;
		
		try {
			// An absent attribute comes back as an empty string, so parsing fails. For example,
			// "12345" gives 12345, while "" or "12a" lands in the catch, which sets
			// INVALID_CTEP_ID and returns 0.
			return new Integer(ctepIdStr);
		} catch(Exception ex) {
			this.statusCode = ZConstant.StatusCode.INVALID_CTEP_ID;			
			return 0;			
		}				
	}

	/**
	 * Get CTEP Person Type
	 *
	 */	
	private String getPersonType(SAMLResponse samlResponse) {
		
		this.statusCode = ZConstant.StatusCode.SUCCESS;
		return getAttribute(samlResponse, "IAM_PERSON_TYPE");
	}
	
	/**
	 * Get CTEP User Person roster 
	 *
	 */	
	private List<PersonRoster> getPersonRoster(SAMLResponse samlResponse) {
		String prXML = getAttribute(samlResponse, "CTSU_ROSTER");
		// For a missing attribute getAttribute returns an empty string, so the trim works and the
		// blank check below catches it.
		prXML = prXML.trim();
		ArrayList<PersonRoster> prList = new ArrayList<PersonRoster>();
		// A blank value, or one beginning with "Exception", is treated as a roster failure: the
		// status becomes ROSTER_EXCEPTION and the list comes back empty.
		if(ZString.isBlank(prXML) || prXML.startsWith("Exception")) {
			this.statusCode = ZConstant.StatusCode.ROSTER_EXCEPTION;
			logMessage("CTEPSSOAuthenticator.getPersonRoster exception from CEWS " + prXML);
			return prList;
		}
		this.statusCode = ZConstant.StatusCode.SUCCESS;
		// Text without MESSAGE_PAYLOAD yields an empty list with status SUCCESS. Otherwise the
		// fragment is wrapped in a CTSU root element with an XML declaration, so it parses as one
		// well-formed document.
		if (prXML.indexOf("MESSAGE_PAYLOAD") >= 0) {
			prXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CTSU>" + prXML + "</CTSU>";
			
			try {
				XMLHelper helper = new XMLHelper(prXML);
				Node payload = helper.getNode("MESSAGE_PAYLOAD");
				ArrayList<Node> rosterList = helper.getNodeList(payload, "PERSON_ROSTER");
						
				// One PersonRoster is built for each PERSON_ROSTER child of the payload, in
				// document order.
				for( Node roster :  rosterList) {
					PersonRoster pr = new PersonRoster();
					pr.setGroupCode(helper.getNodeValue(roster, "Group_Code"));
					pr.setRosterStatus(helper.getNodeValue(roster, "Roster_Status"));
				    DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy"); 

				    // Roster_Status_Date must be month/day/year, for example "03/15/2020"; a value
				    // that fails to parse throws ParseException into the catch below.
				    Date date = formatter.parse(helper.getNodeValue(roster, "Roster_Status_Date"));
					pr.setRosterStatusDate(date);
					
					pr.setInstitutionCode(helper.getNodeValue(roster, "Institution_Code"));
					pr.setInstitutionName(helper.getNodeValue(roster, "Institution_Name"));
					pr.setInstitutionRole(helper.getNodeValue(roster, "Institution_Role"));
					pr.setStudyType(helper.getNodeValue(roster, "Study_Type"));
					pr.setFundingType(helper.getNodeValue(roster, "Funding_Type"));		
					
					prList.add(pr);
				}
				
				return prList;
			} catch (Exception e) {
				// Entries added before the failing one stay in prList and are returned at the end,
				// so a failure can give a partial list alongside ROSTER_EXCEPTION.
				this.statusCode = ZConstant.StatusCode.ROSTER_EXCEPTION;
				logMessage("CTEPSSOAuthenticator.getPersonRoster exception." + e.getMessage());				
			} 
		}		
		return prList;
	}

	/**
	 * Get Email Address (the subject NameID) from SAMLResponse 	 	 
	 */
	private String getUserEmailAddress(SAMLResponse samlResponse) {
		this.statusCode = ZConstant.StatusCode.SUCCESS;
		String emailAddress = "";
		try {
			// The address is the NameID of the first assertion's subject. If there is no
			// assertion, subject or NameID, the code throws into the catch, which returns an empty
			// string while the status stays SUCCESS.
			List<Assertion> assrtList  = samlResponse.getResponse().getAssertions();			
			
			Assertion assertion=assrtList.get(0);
			Subject subject=assertion.getSubject();
			NameID nameID=subject.getNameID();
			emailAddress = nameID.getValue();
			return emailAddress;
		} catch (Exception e) {				
			return "";
		}
	}
	
	/**
	 * 
	 * Get given attributeValue from SAMLResponse for a given attributeName            
	 */
	private String getAttribute(SAMLResponse samlResponse, String attrName) {
		String attrValue = "";
		// Scans every attribute of every attribute statement in every assertion. Names match
		// case-insensitively and a later match replaces an earlier one, so with duplicates the
		// last value wins.
		List<Assertion> assrtList = samlResponse.getResponse().getAssertions();
		if(assrtList != null) {
			for ( Assertion assrt : assrtList) {
				List<AttributeStatement> attStmt = assrt.getAttributeStatements();
				for ( AttributeStatement stmt : attStmt) {
					List<Attribute> attrList = stmt.getAttributes();
					for ( Attribute attr: attrList) {
						if(attr.getName().equalsIgnoreCase(attrName)) {
							// The value is the text content of the first child node of the
							// attribute's DOM element.
							attrValue = attr.getDOM().getFirstChild().getTextContent();
						}
					}
				}			
			}
		}
		return attrValue;
	}

	/**
	 * Validate the input parameters while initiating the LoginRequest 
	 */
	protected boolean loginRequestValid(SAMLRequest samlRequest){
		// Only the servlet request and response, the SP response URL, the IdP URL and the issuer
		// are checked; the key, the keystore and the session index are not required here.
		if (samlRequest.getHttpRequest() != null && 
			samlRequest.getHttpResponse() != null && 
			!ZString.isBlank(samlRequest.getResponseURL()) && 
			!ZString.isBlank(samlRequest.getIdpURL()) &&
			!ZString.isBlank(samlRequest.getIssuer()))
			return true;
		return false;		
    }
	
	/**
	 * Validate the input parameters while initiating the PassThroughRequest 
	 */
	protected boolean passThroughRequestValid(SAMLRequest samlRequest){
		if (loginRequestValid(samlRequest) &&  !ZString.isBlank(samlRequest.getIdpSessionIndex())) 
			return true;
		return false;		
	}
	
	/**
	 * Get the SSOUser object from the information passed in the SAMLResponse object sent by the Identity Provider 
	 */
	@Override
	public CTEPSSOUser getSSOUser(SAMLResponse samlResponse) throws ZException {
		// The extractors run in this order and each one resets statusCode, so the status left at
		// the end comes from getPersonRoster; an INVALID_CTEP_ID from getCtepId is overwritten by
		// getPersonType's SUCCESS.
		CTEPSSOUser user = new CTEPSSOUser();
		user.setEmailAddress(getUserEmailAddress(samlResponse));
		user.setFirstName(getUserFirstName(samlResponse));								
		user.setLastName(getUserLastName(samlResponse));
		user.setUserName(getUserName(samlResponse));				
		user.setPwdExpiryDays(getPwdExpiryDays(samlResponse));
		user.setRegExpiryDays(getRegExpiryDays(samlResponse));
		user.setCtepId(getCtepId(samlResponse));
		user.setPersonType(getPersonType(samlResponse));
		user.setPersonRosters(getPersonRoster(samlResponse));
		return user;		
	}

}
