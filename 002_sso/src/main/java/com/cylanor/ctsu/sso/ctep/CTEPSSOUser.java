/*
 * Holds the CTEP-specific user details, on top of the SSOUser fields, that
 * CTEPSSOAuthenticator.getSSOUser fills from a SAML response.
 */
package com.cylanor.ctsu.sso.ctep;

import com.cylanor.ctsu.sso.core.SSOUser;
import com.cylanor.ctsu.sso.domain.PersonRoster;

import java.io.Serializable;
import java.util.List;

/**
 * This class encapsulates the SSO user object returned after successful login.
 *
 */
public class CTEPSSOUser extends SSOUser implements Serializable  {

	/**
	 * Registration and password expiry days are kept as the raw attribute text, empty when the IdP
	 * sent none, not as numbers.
	 */
	private String regExpiryDays;
	private String pwdExpiryDays;	
	/**
	 * When set by getSSOUser, this is an empty list rather than null if no roster was parsed.
	 */
	private List<PersonRoster> personRosters;
	/**
	 * Zero when the IAM_CTEP_ID attribute was missing or not an integer.
	 */
	private int ctepId;
	private String personType;
	
	/**
	 * Registration expiry days
	 */
	public void setRegExpiryDays(String regExpiryDays) {
		this.regExpiryDays = regExpiryDays;
	}
	
	public String getRegExpiryDays() {
		return regExpiryDays;
	}
	
	/**
	 * Password expiry days
	 */
	public void setPwdExpiryDays(String pwdExpiryDays) {
		this.pwdExpiryDays = pwdExpiryDays;
	}
	
	public String getPwdExpiryDays() {
		return pwdExpiryDays;
	}

	/**
	 * List of PersonRoster entries
	 */
	public void setPersonRosters(List<PersonRoster> personRosters) {
		this.personRosters = personRosters;
	}
	
	public List<PersonRoster> getPersonRosters() {
		return personRosters;
	}

	public void setCtepId(int ctepId) {
		this.ctepId = ctepId;
	}
	
	public int getCtepId() {
		return ctepId;
	}

	public void setPersonType(String personType) {
		this.personType = personType;
	}
	
	public String getPersonType() {
		return personType;
	}
}
