package com.cylanor.ctsu.open.node;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Object (bean) at the messaging layer.
 * The patient's demography, returned with a registration response.
 */
@SuppressWarnings("rawtypes")
public class Demography implements Serializable {

	private static String groupTNS = "urn:node:open:ctsu:cylanor:com";

	public static final QName QNAME = new QName(groupTNS, "Demography");

	private String lastInitial;
	private String firstInitial;
	private String middleInitial;
	private String patientSsn;
	private String patientHospitalNbr;
	private String ethnicity;
	private String gender;
	private java.util.Date patientDateOfBirth;
	private String countryOfResidence;
	private String zipCode;
	private String[] raceArray;
	private String[] methodOfPaymentArray;
	private String censusTractCode2000;
	private String cdcRaceCode;
	private String cdcEthnicityCode;
	private String educationLevel;
	private String educationalAttainment;
	private String maritalStatus;
	private String placeOfBirth;

	public Demography() {}

	public Demography(String lastInitial, String firstInitial, String middleInitial, String patientSsn, String patientHospitalNbr, String ethnicity, String gender, java.util.Date patientDateOfBirth, String countryOfResidence, String zipCode, String[] raceArray, String[] methodOfPaymentArray, String censusTractCode2000, String cdcRaceCode, String cdcEthnicityCode, String educationLevel, String educationalAttainment, String maritalStatus, String placeOfBirth) {
		this.lastInitial = lastInitial;
		this.firstInitial = firstInitial;
		this.middleInitial = middleInitial;
		this.patientSsn = patientSsn;
		this.patientHospitalNbr = patientHospitalNbr;
		this.ethnicity = ethnicity;
		this.gender = gender;
		this.patientDateOfBirth = patientDateOfBirth;
		this.countryOfResidence = countryOfResidence;
		this.zipCode = zipCode;
		this.raceArray = raceArray;
		this.methodOfPaymentArray = methodOfPaymentArray;
		this.censusTractCode2000 = censusTractCode2000;
		this.cdcRaceCode = cdcRaceCode;
		this.cdcEthnicityCode = cdcEthnicityCode;
		this.educationLevel = educationLevel;
		this.educationalAttainment = educationalAttainment;
		this.maritalStatus = maritalStatus;
		this.placeOfBirth = placeOfBirth;
	}

	public String getLastInitial() {
		return lastInitial;
	}

	public void setLastInitial(String lastInitial) {
		this.lastInitial = lastInitial;
	}

	public String getFirstInitial() {
		return firstInitial;
	}

	public void setFirstInitial(String firstInitial) {
		this.firstInitial = firstInitial;
	}

	public String getMiddleInitial() {
		return middleInitial;
	}

	public void setMiddleInitial(String middleInitial) {
		this.middleInitial = middleInitial;
	}

	public String getPatientSsn() {
		return patientSsn;
	}

	public void setPatientSsn(String patientSsn) {
		this.patientSsn = patientSsn;
	}

	public String getPatientHospitalNbr() {
		return patientHospitalNbr;
	}

	public void setPatientHospitalNbr(String patientHospitalNbr) {
		this.patientHospitalNbr = patientHospitalNbr;
	}

	public String getEthnicity() {
		return ethnicity;
	}

	public void setEthnicity(String ethnicity) {
		this.ethnicity = ethnicity;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public java.util.Date getPatientDateOfBirth() {
		return patientDateOfBirth;
	}

	public void setPatientDateOfBirth(java.util.Date patientDateOfBirth) {
		this.patientDateOfBirth = patientDateOfBirth;
	}

	public String getCountryOfResidence() {
		return countryOfResidence;
	}

	public void setCountryOfResidence(String countryOfResidence) {
		this.countryOfResidence = countryOfResidence;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String[] getRaceArray() {
		return raceArray;
	}

	public void setRaceArray(String[] raceArray) {
		this.raceArray = raceArray;
	}

	public String[] getMethodOfPaymentArray() {
		return methodOfPaymentArray;
	}

	public void setMethodOfPaymentArray(String[] methodOfPaymentArray) {
		this.methodOfPaymentArray = methodOfPaymentArray;
	}

	public String getCensusTractCode2000() {
		return censusTractCode2000;
	}

	public void setCensusTractCode2000(String censusTractCode2000) {
		this.censusTractCode2000 = censusTractCode2000;
	}

	public String getCdcRaceCode() {
		return cdcRaceCode;
	}

	public void setCdcRaceCode(String cdcRaceCode) {
		this.cdcRaceCode = cdcRaceCode;
	}

	public String getCdcEthnicityCode() {
		return cdcEthnicityCode;
	}

	public void setCdcEthnicityCode(String cdcEthnicityCode) {
		this.cdcEthnicityCode = cdcEthnicityCode;
	}

	public String getEducationLevel() {
		return educationLevel;
	}

	public void setEducationLevel(String educationLevel) {
		this.educationLevel = educationLevel;
	}

	public String getEducationalAttainment() {
		return educationalAttainment;
	}

	public void setEducationalAttainment(String educationalAttainment) {
		this.educationalAttainment = educationalAttainment;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getPlaceOfBirth() {
		return placeOfBirth;
	}

	public void setPlaceOfBirth(String placeOfBirth) {
		this.placeOfBirth = placeOfBirth;
	}

	private static TypeDesc typeDesc = new TypeDesc(Demography.class, true);
	static {
		typeDesc.setXmlType(QNAME);
		ElementDesc elemField;
		elemField = new ElementDesc();
		elemField.setFieldName("lastInitial");
		elemField.setXmlName(new QName(groupTNS, "lastInitial"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("firstInitial");
		elemField.setXmlName(new QName(groupTNS, "firstInitial"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("middleInitial");
		elemField.setXmlName(new QName(groupTNS, "middleInitial"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("patientSsn");
		elemField.setXmlName(new QName(groupTNS, "patientSsn"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("patientHospitalNbr");
		elemField.setXmlName(new QName(groupTNS, "patientHospitalNbr"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("ethnicity");
		elemField.setXmlName(new QName(groupTNS, "ethnicity"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("gender");
		elemField.setXmlName(new QName(groupTNS, "gender"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("patientDateOfBirth");
		elemField.setXmlName(new QName(groupTNS, "patientDateOfBirth"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("countryOfResidence");
		elemField.setXmlName(new QName(groupTNS, "countryOfResidence"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("zipCode");
		elemField.setXmlName(new QName(groupTNS, "zipCode"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("raceArray");
		elemField.setXmlName(new QName(groupTNS, "raceArray"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMaxOccursUnbounded(true);
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("methodOfPaymentArray");
		elemField.setXmlName(new QName(groupTNS, "methodOfPaymentArray"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMaxOccursUnbounded(true);
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("censusTractCode2000");
		elemField.setXmlName(new QName(groupTNS, "censusTractCode2000"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("cdcRaceCode");
		elemField.setXmlName(new QName(groupTNS, "cdcRaceCode"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("cdcEthnicityCode");
		elemField.setXmlName(new QName(groupTNS, "cdcEthnicityCode"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("educationLevel");
		elemField.setXmlName(new QName(groupTNS, "educationLevel"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("educationalAttainment");
		elemField.setXmlName(new QName(groupTNS, "educationalAttainment"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("maritalStatus");
		elemField.setXmlName(new QName(groupTNS, "maritalStatus"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(true);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("placeOfBirth");
		elemField.setXmlName(new QName(groupTNS, "placeOfBirth"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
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
		call.registerTypeMapping(Demography.class, QNAME,
				new org.apache.axis.encoding.ser.BeanSerializerFactory(Demography.class, QNAME),
				new org.apache.axis.encoding.ser.BeanDeserializerFactory(Demography.class, QNAME));
	}
}
