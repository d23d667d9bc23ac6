package com.cylanor.ctsu.sso.core;

import java.io.Serializable;
import java.util.Date;

import org.opensaml.common.binding.SAMLMessageContext;
import org.opensaml.saml2.core.Response;

/**
 * This class represents the SAML AuthnResponse made from the IdP 
 * to the application after authenticating the user.
 * Applications need to extend this class to represent the attributes exchanged between application SP 
 * and IdP in attribute statements of SAMLResponse.
 *
 */
public abstract class SAMLResponse implements Serializable {
		
	private String idpURL;
	private String idpSessionIndex;
	private String idpIssuer;
	private Response response;
	/**
	 * Source of the relay state; getRelayState reads it on every call.
	 */
	private SAMLMessageContext samlMessageContext;
	private Date tokenExpireTime;
    private String otherValues;
    /**
     * Holds only the result of the last getRelayState call and has no setter of its own.
     */
    private String relayState;
	
	/**
	 * Current SessionIndex of the user
	 *
	 */
	public String getIdpSessionIndex() {
		return idpSessionIndex;
	}

	public void setIdpSessionIndex(String sessionIndex) {
		this.idpSessionIndex = sessionIndex;
	}	

	/**
	 * Issuer of the IdP.
	 *
	 */
	public String getIdpIssuer() {
		return idpIssuer;
	}

	/**
	 * Set the idpIssuer
	 *
	 */
	public void setIdpIssuer(String idpIssuer) {
		this.idpIssuer = idpIssuer;
	}	
	
	/**
	 * Get the SAML 2 Response Object
	 *
	 */
	public Response getResponse() {
		return response;
	}
	
	/**
	 * Set the SAML 2 Response Object
	 *
	 */
	public void setResponse(Response response) {
		this.response = response;
	}

	public SAMLMessageContext getSamlMessageContext() {
		return samlMessageContext;
	}

	public void setSamlMessageContext(SAMLMessageContext samlMessageContext) {
		this.samlMessageContext = samlMessageContext;
	}
	

	/**
	 * Specifies when the assertion token expires. 
	 *
	 */
	public Date getTokenExpireTime() {
		return tokenExpireTime;
	}

	public void setTokenExpireTime(Date tokenExpireTime) {
		this.tokenExpireTime = tokenExpireTime;
	}

	public String getOtherValues() {
		return otherValues;
	}

	public void setOtherValues(String otherValues) {
		this.otherValues = otherValues;
	}
	
	/**
	 * Gets the relay state from the SAML message context, or null if there is none
	 */
	public String getRelayState() {
		// Cleared first so a missing message context gives null rather than a value cached by an
		// earlier call.
		relayState = null;
		if (samlMessageContext != null)
			relayState = samlMessageContext.getRelayState();
		return relayState;
	}
}
