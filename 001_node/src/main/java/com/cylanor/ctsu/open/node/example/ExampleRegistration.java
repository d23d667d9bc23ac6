/*
 * Implements the example group's registration operations. Every step first reads the patient id
 * and the checklist. It then writes a response code and text, and sometimes registration fields,
 * into the RegistrationResponse. A step returns false only when the patient id is blank; any other
 * outcome, including FAILURE, returns true with the outcome held in the response code. doRegister
 * reuses doValidate, doRegisterTest reuses doRegister, and every step shares the hasPatientId and
 * answer helpers.
 */
package com.cylanor.ctsu.open.node.example;

import com.cylanor.ctsu.open.node.Demography;
import com.cylanor.ctsu.open.node.ExistingPatient;
import com.cylanor.ctsu.open.node.OpenRegistration;
import com.cylanor.ctsu.open.node.OpenResponse;
import com.cylanor.ctsu.open.node.RegistrationResponse;
import com.cylanor.ctsu.open.node.framework.OpenTxBlock;
import com.cylanor.ctsu.open.node.framework.RegistrationCore;
import com.cylanor.ctsu.open.node.framework.ZAppBlock;
import com.cylanor.ctsu.open.node.framework.ZString;
import java.util.ArrayList;

/**
 * The example group's registration steps. Each reads the registration and the checklist and
 * writes its codes, texts and fields into the response; a registration without a patient id is
 * refused by returning false.
 */
public class ExampleRegistration extends RegistrationCore {

	/**
	 * The demography is stored even when it is null. A checklist without standard demography
	 * yields FAILURE but still returns true, so only a blank patient id is refused.
	 */
	@Override
	public boolean doValidate(OpenTxBlock tx, RegistrationResponse registrationResponse) {
		if (!hasPatientId(registrationResponse))
			return false;
		Demography demography = checklist.getStandardDemographyObject();
		registrationResponse.setDemography(demography);
		if (demography == null)
			return answer(registrationResponse, ZAppBlock.FAILURE, "The checklist has no standard demography");
		return answer(registrationResponse, ZAppBlock.SUCCESS, "Validated");
	}

	@Override
	public boolean doRegister(OpenTxBlock tx, RegistrationResponse registrationResponse) {
		if (!doValidate(tx, registrationResponse))
			return false;
		// Goes on only when validation ended in SUCCESS. A FAILURE returns true and leaves
		// validation's code and text as the answer.
		if (!ZAppBlock.SUCCESS.equals(registrationResponse.getOpenResponse().getResponseCode()))
			return true;
		OpenRegistration registration = registrationResponse.getOpenRegistration();
		registration.setStatus(ZAppBlock.SUCCESS);
		registration.setStatusText("Registered");
		registration.setEligibility("Eligible");
		// The arm follows the parity of the tracking number. For example, 27158 is even, which
		// gives "Arm A"; an odd or null number gives "Arm B". The null check comes first, which
		// keeps the unboxing for % safe.
		registration.setTreatmentAssignment(registration.getTrackingNbr() != null && registration.getTrackingNbr() % 2 == 0 ? "Arm A" : "Arm B");
		registration.setPatientStatus(ZAppBlock.PT_CONFIRMED_NEW);
		// Returns the protocol numbers of the ancillaries to process, or null for an empty array.
		// On null, every ancillary keeps its status untouched.
		ArrayList<String> toProcess = checklist.getAncillaryStudiesToProcess(registration.getAncillaryRegistrationArray());
		if (toProcess != null) {
			for (OpenRegistration ancillary : registration.getAncillaryRegistrationArray()) {
				// An ancillary whose protocol number is not in the list is marked NOT_APPLICABLE
				// and "Not Processed" instead of being left unset.
				boolean process = toProcess.contains(ancillary.getProtocolNbr());
				ancillary.setStatus(process ? ZAppBlock.SUCCESS : ZAppBlock.NOT_APPLICABLE);
				ancillary.setEligibility(process ? "Eligible" : "Not Processed");
			}
		}
		// Replaces the "Validated" text that doValidate wrote with the registered patient's id.
		return answer(registrationResponse, ZAppBlock.SUCCESS, "Patient " + registration.getPatientId() + " registered");
	}

	@Override
	public boolean doRegisterTest(OpenTxBlock tx, RegistrationResponse registrationResponse) {
		// Runs the same steps as doRegister, so it sets the same registration fields. The note in
		// responseData is added even when doRegister returned false.
		boolean done = doRegister(tx, registrationResponse);
		registrationResponse.getOpenResponse().setResponseData("Test registration: nothing was stored");
		return done;
	}

	@Override
	public boolean doCredential(OpenTxBlock tx, RegistrationResponse registrationResponse) {
		if (!hasPatientId(registrationResponse))
			return false;
		OpenRegistration registration = registrationResponse.getOpenRegistration();
		// A null or empty investigator id gives FAILURE. This value is not trimmed, so an id made
		// only of spaces counts as present.
		if (ZString.convertNull(registration.getTreatingInvCtepId()).length() == 0)
			return answer(registrationResponse, ZAppBlock.FAILURE, "No treating investigator");
		return answer(registrationResponse, ZAppBlock.SUCCESS, "Investigator " + registration.getTreatingInvCtepId() + " is credentialed");
	}

	/**
	 * The registration and its ancillary registrations, as the patients this group knows.
	 */
	@Override
	public boolean getPatientData(OpenTxBlock tx, RegistrationResponse registrationResponse) {
		if (!hasPatientId(registrationResponse))
			return false;
		OpenRegistration registration = registrationResponse.getOpenRegistration();
		ArrayList<ExistingPatient> patients = new ArrayList<ExistingPatient>();
		// The main registration comes first, then each ancillary in array order. Two ancillaries
		// give three entries and the text "3 existing patients".
		patients.add(existingPatient(registration));
		if (registration.getAncillaryRegistrationArray() != null)
			for (OpenRegistration ancillary : registration.getAncillaryRegistrationArray())
				patients.add(existingPatient(ancillary));
		registrationResponse.setExistingPatientArray(patients.toArray(new ExistingPatient[0]));
		return answer(registrationResponse, ZAppBlock.SUCCESS, patients.size() + " existing patients");
	}

	private ExistingPatient existingPatient(OpenRegistration registration) {
		// The constructor takes these ten values by position, so this order must match its
		// parameter list.
		return new ExistingPatient(registration.getProtocolNbr(), registration.getStep(), registration.getPatientId(),
				registration.getRandomizedDate(), registration.getCreditRecipient(), registration.getTreatingInvCtepId(),
				registration.getRegSiteCtepId(), registration.getCreditingInvCtepId(), registration.getRegistrarCtepId(),
				registration.getTrackingNbr());
	}

	private boolean hasPatientId(RegistrationResponse registrationResponse) {
		// convertNull turns null into "", and trim makes an id of only spaces count as missing.
		if (ZString.convertNull(registrationResponse.getOpenRegistration().getPatientId()).trim().length() > 0)
			return true;
		// Sets only the text and leaves the response code alone; the false return is what marks
		// the refusal.
		registrationResponse.getOpenResponse().setResponseText("The registration has no patient id");
		return false;
	}

	/**
	 * Always returns true, so a step that reaches this reports a handled request. The code passed
	 * in, such as FAILURE, carries the actual outcome.
	 */
	private boolean answer(RegistrationResponse registrationResponse, String code, String text) {
		OpenResponse openResponse = registrationResponse.getOpenResponse();
		openResponse.setResponseCode(code);
		openResponse.setResponseText(text);
		return true;
	}
}
