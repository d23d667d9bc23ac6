package com.cylanor.ctsu.sso.core;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class represents the SAML AuthnRequest made to the IdP login service. 
 */
public abstract class SAMLRequest implements Serializable {

	/**
	 * Must be non-blank for CTEPSSOAuthenticator.loginRequestValid to accept the request, as must
	 * responseURL and idpURL.
	 */
	private String issuer;
	private String responseURL;
	// absolute file path to private key
	private String certificateName;
	// absolute file path to java jks truststore
	private String keystoreName;
	private String idpURL;
	// sessionIndex used for supporting Pass Through requests
	private String idpSessionIndex;
	/**
	 * Both servlet objects must be non-null, or login and pass-through requests are rejected with
	 * INPUT_ERROR.
	 */
	private HttpServletRequest httpRequest;
	private HttpServletResponse httpResponse;
	private String relayState;
	// other values from client
	private String otherValues;
	// should request be signed?
	private boolean signRequest;
	

	/**
	 * Leaves every field null and signRequest false, so callers fill the request through the
	 * setters.
	 */
	public SAMLRequest() {
		
	}
	
	/**
	 * Arguments map to fields in order: the private key path becomes certificateName, the key
	 * store path becomes keystoreName and idpSessionId becomes idpSessionIndex. otherValues is not
	 * set here, only through setOtherValues.
	 */
	public SAMLRequest(String idpIssuer, 
					   String idpResponseURL,
					   String privateKeyAbsoluteFilePath,
					   String keyStoreAbsoluteFilePath,
					   String IdpURL,
					   String idpSessionId,
					   HttpServletRequest req, 
					   HttpServletResponse res,
					   String relayStateParam,
					   boolean signRequestParam) {
	   
	    issuer = idpIssuer;
	    responseURL = idpResponseURL;
	    certificateName = privateKeyAbsoluteFilePath;
	    keystoreName = keyStoreAbsoluteFilePath;
	    idpURL = IdpURL;
	    idpSessionIndex = idpSessionId;
	    httpRequest = req;
	    httpResponse = res;
	    relayState = relayStateParam;
	    signRequest = signRequestParam;
	}
	
	
	/**
	 * Get the id of the service provider (or client application)
	 *
	 */	
	public String getIssuer() {
		return issuer;
	}


	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}


	/**
	 * Get the service provider (or client) URL to redirect to after authentication.
	 *
	 */
	public String getResponseURL() {
		return responseURL;
	}


	public void setResponseURL(String responseURL) {
		this.responseURL = responseURL;
	}


	/*
	 * The absolute filepath to the certificate to use for signing request.
	 *
	 */
	public String getCertificateName() {
		return certificateName;
	}


	public void setCertificateName(String certificateName) {
		this.certificateName = certificateName;
	}

	/*
	 * The absolute filepath to the key store with the certificate used to sign a request.
	 *
	 */
	public String getKeystoreName() {
		return keystoreName;
	}


	public void setKeyStoreName(String keystoreName) {
		this.keystoreName = keystoreName;
	}


	/**
	 * The absolute URL of the Identity Provider login page to use.
	 *
	 */
	public String getIdpURL() {
		return idpURL;
	}


	public void setIdpURL(String idpURL) {
		this.idpURL = idpURL;
	}


	/**
	 * Current SessionIndex of the user
	 *
	 */
	public String getIdpSessionIndex() {
		return idpSessionIndex;
	}


	/**
	 * Only pass-through requests need this; passThroughRequestValid rejects them when it is blank.
	 */
	public void setIdpSessionIndex(String sessionIndex) {
		this.idpSessionIndex = sessionIndex;
	}	
	

	/**
	 * Get the current HttpRequest
	 *
	 */
	public HttpServletRequest getHttpRequest() {
		return httpRequest;
	}


	public void setHttpRequest(HttpServletRequest httpRequest) {
		this.httpRequest = httpRequest;
	}


	/**
	 * Get the current HttpResponse
	 *
	 */
	public HttpServletResponse getHttpResponse() {
		return httpResponse;
	}

	public void setHttpResponse(HttpServletResponse httpResponse) {
		this.httpResponse = httpResponse;
	}


	/**
	 * Get the relay state from the current request
	 *
	 */
	public String getRelayState() {
		return relayState;
	}


	public void setRelayState(String relayState) {
		this.relayState = relayState;
	}	
	
	public void setOtherValues(String otherValues) {
		this.otherValues= otherValues;
	}
	
	public String getOtherValues() {
		return otherValues;
	}
	/**
	 * Should the request be signed?
	 */
	public boolean getSignRequest() {
		return signRequest;
	}
	
	/**
	 * Should the request be signed?
	 */
	public void setSignRequest(boolean signRequest) {
		this.signRequest = signRequest;
	}
}
