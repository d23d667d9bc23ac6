/*
 * Holds one registration as a JavaBean of 36 properties that Axis maps to the OpenRegistration XML
 * type. The properties include an array of further OpenRegistration beans for ancillary
 * registrations. The static block describes every property as an optional, nillable element. The
 * ancillary array is the only unbounded element, and its item type is this class's own QNAME, so
 * nested beans are written and read with the same TypeDesc. The other properties are 31 strings,
 * three Longs and one Date, and any of them can be left null.
 */
package com.cylanor.ctsu.open.node;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

/**
 * Object (bean) at the messaging layer.
 * A registration as OPEN sends it, with its ancillary registrations.
 */
@SuppressWarnings("rawtypes")
public class OpenRegistration implements Serializable {

	/**
	 * Declared above the static block because that block reads it twice: in setXmlType and as the
	 * item type of the ancillary array.
	 */
	public static final QName QNAME = new QName(BeanElements.TNS, "OpenRegistration");

	/**
	 * Long rather than long, so a missing tracking number stays null instead of becoming 0. The
	 * static block sends it as xsd:long.
	 */
	private Long trackingNbr;
	private String protocolNbr;
	private String step;
	private String patientId;
	private String registrarCtepId;
	private String registrarEmail;
	/**
	 * The element string in the static block uses this spelling. ExistingPatient spells its own
	 * property creditReceipient, so the two types carry that value under different element names.
	 */
	private String creditRecipient;
	private String ccopAccrual;
	private String otherPmtGroup;
	/**
	 * Another Long sent as xsd:long; null is allowed because the element is nillable.
	 */
	private Long previousTrackingNbr;
	private String drugShipInvCtepId;
	private String treatingInvCtepId;
	private String regSiteCtepId;
	/**
	 * The only Date property, sent as xsd:dateTime.
	 */
	private java.util.Date randomizedDate;
	private String eligibility;
	private String treatmentAssignment;
	private String ineligibilityReason;
	private String siteInstructions;
	private String stratification;
	/**
	 * The field, getter, setter and element string all use this spelling. They must be renamed
	 * together, or the element stops mapping to the property.
	 */
	private String reponsibleInvCtepId;
	private String status;
	private String statusText;
	private String statusDetailText;
	private String otherValues;
	private String creditingInvCtepId;
	private String courierName;
	private String courierNbr;
	private String userResponse;
	private String patientStatus;
	/**
	 * Unlike most of the values here, this is a Long and travels as xsd:long, not as a string.
	 */
	private Long offStudyReason;
	private String groupProtocolNumber;
	private String credentialingExceptionCode;
	private String credentialingExceptionReason;
	private String caseNotes;
	private String action;
	/**
	 * Each item is another OpenRegistration, which may carry its own ancillary array, so
	 * registrations can nest to any depth. No limit is set in this class.
	 */
	private OpenRegistration[] ancillaryRegistrationArray;

	/**
	 * Needed by Axis's bean deserializer, which creates the bean this way and then calls the
	 * setters.
	 */
	public OpenRegistration() {}

	/**
	 * Takes all 36 values in field order, so trackingNbr is first and ancillaryRegistrationArray
	 * is last. Many adjacent parameters share the type String, so the compiler will not catch two
	 * of them being swapped.
	 */
	public OpenRegistration(Long trackingNbr, String protocolNbr, String step, String patientId, String registrarCtepId, String registrarEmail, String creditRecipient, String ccopAccrual, String otherPmtGroup, Long previousTrackingNbr, String drugShipInvCtepId, String treatingInvCtepId, String regSiteCtepId, java.util.Date randomizedDate, String eligibility, String treatmentAssignment, String ineligibilityReason, String siteInstructions, String stratification, String reponsibleInvCtepId, String status, String statusText, String statusDetailText, String otherValues, String creditingInvCtepId, String courierName, String courierNbr, String userResponse, String patientStatus, Long offStudyReason, String groupProtocolNumber, String credentialingExceptionCode, String credentialingExceptionReason, String caseNotes, String action, OpenRegistration[] ancillaryRegistrationArray) {
		this.trackingNbr = trackingNbr;
		this.protocolNbr = protocolNbr;
		this.step = step;
		this.patientId = patientId;
		this.registrarCtepId = registrarCtepId;
		this.registrarEmail = registrarEmail;
		this.creditRecipient = creditRecipient;
		this.ccopAccrual = ccopAccrual;
		this.otherPmtGroup = otherPmtGroup;
		this.previousTrackingNbr = previousTrackingNbr;
		this.drugShipInvCtepId = drugShipInvCtepId;
		this.treatingInvCtepId = treatingInvCtepId;
		this.regSiteCtepId = regSiteCtepId;
		this.randomizedDate = randomizedDate;
		this.eligibility = eligibility;
		this.treatmentAssignment = treatmentAssignment;
		this.ineligibilityReason = ineligibilityReason;
		this.siteInstructions = siteInstructions;
		this.stratification = stratification;
		this.reponsibleInvCtepId = reponsibleInvCtepId;
		this.status = status;
		this.statusText = statusText;
		this.statusDetailText = statusDetailText;
		this.otherValues = otherValues;
		this.creditingInvCtepId = creditingInvCtepId;
		this.courierName = courierName;
		this.courierNbr = courierNbr;
		this.userResponse = userResponse;
		this.patientStatus = patientStatus;
		this.offStudyReason = offStudyReason;
		this.groupProtocolNumber = groupProtocolNumber;
		this.credentialingExceptionCode = credentialingExceptionCode;
		this.credentialingExceptionReason = credentialingExceptionReason;
		this.caseNotes = caseNotes;
		this.action = action;
		this.ancillaryRegistrationArray = ancillaryRegistrationArray;
	}

	public Long getTrackingNbr() {
		return trackingNbr;
	}

	public void setTrackingNbr(Long trackingNbr) {
		this.trackingNbr = trackingNbr;
	}

	public String getProtocolNbr() {
		return protocolNbr;
	}

	public void setProtocolNbr(String protocolNbr) {
		this.protocolNbr = protocolNbr;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getRegistrarCtepId() {
		return registrarCtepId;
	}

	public void setRegistrarCtepId(String registrarCtepId) {
		this.registrarCtepId = registrarCtepId;
	}

	public String getRegistrarEmail() {
		return registrarEmail;
	}

	public void setRegistrarEmail(String registrarEmail) {
		this.registrarEmail = registrarEmail;
	}

	public String getCreditRecipient() {
		return creditRecipient;
	}

	public void setCreditRecipient(String creditRecipient) {
		this.creditRecipient = creditRecipient;
	}

	public String getCcopAccrual() {
		return ccopAccrual;
	}

	public void setCcopAccrual(String ccopAccrual) {
		this.ccopAccrual = ccopAccrual;
	}

	public String getOtherPmtGroup() {
		return otherPmtGroup;
	}

	public void setOtherPmtGroup(String otherPmtGroup) {
		this.otherPmtGroup = otherPmtGroup;
	}

	public Long getPreviousTrackingNbr() {
		return previousTrackingNbr;
	}

	public void setPreviousTrackingNbr(Long previousTrackingNbr) {
		this.previousTrackingNbr = previousTrackingNbr;
	}

	public String getDrugShipInvCtepId() {
		return drugShipInvCtepId;
	}

	public void setDrugShipInvCtepId(String drugShipInvCtepId) {
		this.drugShipInvCtepId = drugShipInvCtepId;
	}

	public String getTreatingInvCtepId() {
		return treatingInvCtepId;
	}

	public void setTreatingInvCtepId(String treatingInvCtepId) {
		this.treatingInvCtepId = treatingInvCtepId;
	}

	public String getRegSiteCtepId() {
		return regSiteCtepId;
	}

	public void setRegSiteCtepId(String regSiteCtepId) {
		this.regSiteCtepId = regSiteCtepId;
	}

	public java.util.Date getRandomizedDate() {
		return randomizedDate;
	}

	public void setRandomizedDate(java.util.Date randomizedDate) {
		this.randomizedDate = randomizedDate;
	}

	public String getEligibility() {
		return eligibility;
	}

	public void setEligibility(String eligibility) {
		this.eligibility = eligibility;
	}

	public String getTreatmentAssignment() {
		return treatmentAssignment;
	}

	public void setTreatmentAssignment(String treatmentAssignment) {
		this.treatmentAssignment = treatmentAssignment;
	}

	public String getIneligibilityReason() {
		return ineligibilityReason;
	}

	public void setIneligibilityReason(String ineligibilityReason) {
		this.ineligibilityReason = ineligibilityReason;
	}

	public String getSiteInstructions() {
		return siteInstructions;
	}

	public void setSiteInstructions(String siteInstructions) {
		this.siteInstructions = siteInstructions;
	}

	public String getStratification() {
		return stratification;
	}

	public void setStratification(String stratification) {
		this.stratification = stratification;
	}

	public String getReponsibleInvCtepId() {
		return reponsibleInvCtepId;
	}

	public void setReponsibleInvCtepId(String reponsibleInvCtepId) {
		this.reponsibleInvCtepId = reponsibleInvCtepId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getStatusDetailText() {
		return statusDetailText;
	}

	public void setStatusDetailText(String statusDetailText) {
		this.statusDetailText = statusDetailText;
	}

	public String getOtherValues() {
		return otherValues;
	}

	public void setOtherValues(String otherValues) {
		this.otherValues = otherValues;
	}

	public String getCreditingInvCtepId() {
		return creditingInvCtepId;
	}

	public void setCreditingInvCtepId(String creditingInvCtepId) {
		this.creditingInvCtepId = creditingInvCtepId;
	}

	public String getCourierName() {
		return courierName;
	}

	public void setCourierName(String courierName) {
		this.courierName = courierName;
	}

	public String getCourierNbr() {
		return courierNbr;
	}

	public void setCourierNbr(String courierNbr) {
		this.courierNbr = courierNbr;
	}

	public String getUserResponse() {
		return userResponse;
	}

	public void setUserResponse(String userResponse) {
		this.userResponse = userResponse;
	}

	public String getPatientStatus() {
		return patientStatus;
	}

	public void setPatientStatus(String patientStatus) {
		this.patientStatus = patientStatus;
	}

	public Long getOffStudyReason() {
		return offStudyReason;
	}

	public void setOffStudyReason(Long offStudyReason) {
		this.offStudyReason = offStudyReason;
	}

	public String getGroupProtocolNumber() {
		return groupProtocolNumber;
	}

	public void setGroupProtocolNumber(String groupProtocolNumber) {
		this.groupProtocolNumber = groupProtocolNumber;
	}

	public String getCredentialingExceptionCode() {
		return credentialingExceptionCode;
	}

	public void setCredentialingExceptionCode(String credentialingExceptionCode) {
		this.credentialingExceptionCode = credentialingExceptionCode;
	}

	public String getCredentialingExceptionReason() {
		return credentialingExceptionReason;
	}

	public void setCredentialingExceptionReason(String credentialingExceptionReason) {
		this.credentialingExceptionReason = credentialingExceptionReason;
	}

	public String getCaseNotes() {
		return caseNotes;
	}

	public void setCaseNotes(String caseNotes) {
		this.caseNotes = caseNotes;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * Returns the stored array itself, so changes to its items by the caller are seen by this
	 * bean.
	 */
	public OpenRegistration[] getAncillaryRegistrationArray() {
		return ancillaryRegistrationArray;
	}

	/**
	 * Stores the given array reference; a null here is allowed by the nillable element
	 * description.
	 */
	public void setAncillaryRegistrationArray(OpenRegistration[] ancillaryRegistrationArray) {
		this.ancillaryRegistrationArray = ancillaryRegistrationArray;
	}

	/**
	 * One TypeDesc for the class, shared by every serializer and deserializer it returns,
	 * including those used for nested ancillary items.
	 */
	private static TypeDesc typeDesc = new TypeDesc(OpenRegistration.class, true);
	static {
		typeDesc.setXmlType(QNAME);
		// Elements are added in field order. Three use LONG, randomizedDate uses DATE_TIME, the
		// ancillary array uses this class's QNAME, and the rest use STRING.
		BeanElements.optional(typeDesc, "trackingNbr", BeanElements.LONG, false);
		BeanElements.optional(typeDesc, "protocolNbr", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "step", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "patientId", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "registrarCtepId", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "registrarEmail", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "creditRecipient", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "ccopAccrual", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "otherPmtGroup", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "previousTrackingNbr", BeanElements.LONG, false);
		BeanElements.optional(typeDesc, "drugShipInvCtepId", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "treatingInvCtepId", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "regSiteCtepId", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "randomizedDate", BeanElements.DATE_TIME, false);
		BeanElements.optional(typeDesc, "eligibility", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "treatmentAssignment", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "ineligibilityReason", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "siteInstructions", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "stratification", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "reponsibleInvCtepId", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "status", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "statusText", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "statusDetailText", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "otherValues", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "creditingInvCtepId", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "courierName", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "courierNbr", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "userResponse", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "patientStatus", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "offStudyReason", BeanElements.LONG, false);
		BeanElements.optional(typeDesc, "groupProtocolNumber", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "credentialingExceptionCode", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "credentialingExceptionReason", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "caseNotes", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "action", BeanElements.STRING, false);
		// Passing true makes this element repeat once per array item. Each item is typed with
		// OpenRegistration.QNAME, which is already set when this line runs.
		BeanElements.optional(typeDesc, "ancillaryRegistrationArray", OpenRegistration.QNAME, true);
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

	/**
	 * A new serializer is returned on each call; mechType is not read. Nested ancillary items are
	 * written through this same class's mapping.
	 */
	public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
		return new org.apache.axis.encoding.ser.BeanSerializer(_javaType, _xmlType, typeDesc);
	}

	/**
	 * Rebuilds nested ancillary items with the same typeDesc, one bean per repeated element.
	 */
	public static org.apache.axis.encoding.Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
		return new org.apache.axis.encoding.ser.BeanDeserializer(_javaType, _xmlType, typeDesc);
	}

	/**
	 * This lets a client-side Axis Call serialize and deserialize this type under QNAME.
	 */
	public static void registerTypeMapping(org.apache.axis.client.Call call) {
		// The ancillary items are this same class, so this one registration also covers the nested
		// beans.
		call.registerTypeMapping(OpenRegistration.class, QNAME,
				new org.apache.axis.encoding.ser.BeanSerializerFactory(OpenRegistration.class, QNAME),
				new org.apache.axis.encoding.ser.BeanDeserializerFactory(OpenRegistration.class, QNAME));
	}
}
