package com.cylanor.ctsu.open.node;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Object (bean) at the messaging layer.
 * A registration as OPEN sends it, with its ancillary registrations.
 */
@SuppressWarnings("rawtypes")
public class OpenRegistration implements Serializable {

	private static String groupTNS = "urn:node:open:ctsu:cylanor:com";

	public static final QName QNAME = new QName(groupTNS, "OpenRegistration");

	private Long trackingNbr;
	private String protocolNbr;
	private String step;
	private String patientId;
	private String registrarCtepId;
	private String registrarEmail;
	private String creditRecipient;
	private String ccopAccrual;
	private String otherPmtGroup;
	private Long previousTrackingNbr;
	private String drugShipInvCtepId;
	private String treatingInvCtepId;
	private String regSiteCtepId;
	private java.util.Date randomizedDate;
	private String eligibility;
	private String treatmentAssignment;
	private String ineligibilityReason;
	private String siteInstructions;
	private String stratification;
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
	private Long offStudyReason;
	private String groupProtocolNumber;
	private String credentialingExceptionCode;
	private String credentialingExceptionReason;
	private String caseNotes;
	private String action;
	private OpenRegistration[] ancillaryRegistrationArray;

	public OpenRegistration() {}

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

	public OpenRegistration[] getAncillaryRegistrationArray() {
		return ancillaryRegistrationArray;
	}

	public void setAncillaryRegistrationArray(OpenRegistration[] ancillaryRegistrationArray) {
		this.ancillaryRegistrationArray = ancillaryRegistrationArray;
	}

	private static TypeDesc typeDesc = new TypeDesc(OpenRegistration.class, true);
	static {
		typeDesc.setXmlType(QNAME);
		ElementDesc elemField;
		elemField = new ElementDesc();
		elemField.setFieldName("trackingNbr");
		elemField.setXmlName(new QName(groupTNS, "trackingNbr"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "long"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("protocolNbr");
		elemField.setXmlName(new QName(groupTNS, "protocolNbr"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("step");
		elemField.setXmlName(new QName(groupTNS, "step"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("patientId");
		elemField.setXmlName(new QName(groupTNS, "patientId"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("registrarCtepId");
		elemField.setXmlName(new QName(groupTNS, "registrarCtepId"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("registrarEmail");
		elemField.setXmlName(new QName(groupTNS, "registrarEmail"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("creditRecipient");
		elemField.setXmlName(new QName(groupTNS, "creditRecipient"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("ccopAccrual");
		elemField.setXmlName(new QName(groupTNS, "ccopAccrual"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("otherPmtGroup");
		elemField.setXmlName(new QName(groupTNS, "otherPmtGroup"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("previousTrackingNbr");
		elemField.setXmlName(new QName(groupTNS, "previousTrackingNbr"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "long"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("drugShipInvCtepId");
		elemField.setXmlName(new QName(groupTNS, "drugShipInvCtepId"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("treatingInvCtepId");
		elemField.setXmlName(new QName(groupTNS, "treatingInvCtepId"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("regSiteCtepId");
		elemField.setXmlName(new QName(groupTNS, "regSiteCtepId"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("randomizedDate");
		elemField.setXmlName(new QName(groupTNS, "randomizedDate"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("eligibility");
		elemField.setXmlName(new QName(groupTNS, "eligibility"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("treatmentAssignment");
		elemField.setXmlName(new QName(groupTNS, "treatmentAssignment"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("ineligibilityReason");
		elemField.setXmlName(new QName(groupTNS, "ineligibilityReason"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("siteInstructions");
		elemField.setXmlName(new QName(groupTNS, "siteInstructions"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("stratification");
		elemField.setXmlName(new QName(groupTNS, "stratification"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("reponsibleInvCtepId");
		elemField.setXmlName(new QName(groupTNS, "reponsibleInvCtepId"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("status");
		elemField.setXmlName(new QName(groupTNS, "status"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("statusText");
		elemField.setXmlName(new QName(groupTNS, "statusText"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("statusDetailText");
		elemField.setXmlName(new QName(groupTNS, "statusDetailText"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("otherValues");
		elemField.setXmlName(new QName(groupTNS, "otherValues"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("creditingInvCtepId");
		elemField.setXmlName(new QName(groupTNS, "creditingInvCtepId"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("courierName");
		elemField.setXmlName(new QName(groupTNS, "courierName"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("courierNbr");
		elemField.setXmlName(new QName(groupTNS, "courierNbr"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("userResponse");
		elemField.setXmlName(new QName(groupTNS, "userResponse"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("patientStatus");
		elemField.setXmlName(new QName(groupTNS, "patientStatus"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("offStudyReason");
		elemField.setXmlName(new QName(groupTNS, "offStudyReason"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "long"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("groupProtocolNumber");
		elemField.setXmlName(new QName(groupTNS, "groupProtocolNumber"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("credentialingExceptionCode");
		elemField.setXmlName(new QName(groupTNS, "credentialingExceptionCode"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("credentialingExceptionReason");
		elemField.setXmlName(new QName(groupTNS, "credentialingExceptionReason"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("caseNotes");
		elemField.setXmlName(new QName(groupTNS, "caseNotes"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("action");
		elemField.setXmlName(new QName(groupTNS, "action"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("ancillaryRegistrationArray");
		elemField.setXmlName(new QName(groupTNS, "ancillaryRegistrationArray"));
		elemField.setXmlType(new QName(groupTNS, "OpenRegistration"));
		elemField.setMaxOccursUnbounded(true);
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

	public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
		return new org.apache.axis.encoding.ser.BeanSerializer(_javaType, _xmlType, typeDesc);
	}

	public static org.apache.axis.encoding.Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
		return new org.apache.axis.encoding.ser.BeanDeserializer(_javaType, _xmlType, typeDesc);
	}

	/**
	 * This lets a client-side Axis Call serialize and deserialize this type under QNAME.
	 */
	public static void registerTypeMapping(org.apache.axis.client.Call call) {
		call.registerTypeMapping(OpenRegistration.class, QNAME,
				new org.apache.axis.encoding.ser.BeanSerializerFactory(OpenRegistration.class, QNAME),
				new org.apache.axis.encoding.ser.BeanDeserializerFactory(OpenRegistration.class, QNAME));
	}
}
