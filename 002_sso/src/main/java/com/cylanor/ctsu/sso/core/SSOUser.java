package com.cylanor.ctsu.sso.core;

import java.io.Serializable;

/**
 * The user that the identity provider signed in. Applications extend this class with the
 * attributes their identity provider sends.
 */
public abstract class SSOUser implements Serializable {
	private String emailAddress;
	private String firstName;
	private String lastName;
	private String userName;

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
