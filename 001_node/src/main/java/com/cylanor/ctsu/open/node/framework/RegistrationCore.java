/*
 * Defines the registration steps, each taking a transaction block and a response, and each returns
 * false here, so subclasses override the steps they support. The checklist and OpenRegistration
 * are stored by setters for those overrides to read, and nothing here reads them or fixes an order
 * for the steps.
 */
package com.cylanor.ctsu.open.node.framework;

import com.cylanor.ctsu.open.node.OpenRegistration;
import com.cylanor.ctsu.open.node.RegistrationResponse;
import com.cylanor.ctsu.open.node.odm.ClinicalDataUtil;

public class RegistrationCore {
	/**
	 * Protected, so subclasses read it directly. It stays null until setChecklist is called.
	 */
	protected ClinicalDataUtil checklist;
	protected OpenRegistration openRegistration;

	public boolean doCredential(OpenTxBlock tx, RegistrationResponse registrationResponse) {
		return false;
	}

	public boolean doValidate(OpenTxBlock tx, RegistrationResponse registrationResponse) {
		return false;
	}

	public boolean doRegister(OpenTxBlock tx, RegistrationResponse registrationResponse) {
		return false;
	}

	public boolean doRegisterTest(OpenTxBlock tx, RegistrationResponse registrationResponse) {
		return false;
	}

	public boolean getPatientData(OpenTxBlock tx, RegistrationResponse registrationResponse) {
		return false;
	}

	public void setChecklist(ClinicalDataUtil checklist) {
		this.checklist = checklist;
	}

	public void setOpenRegistration(OpenRegistration openRegistration) {
		this.openRegistration = openRegistration;
	}
}
