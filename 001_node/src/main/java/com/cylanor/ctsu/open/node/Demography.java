/*
 * Holds a patient's demographic values as a JavaBean that Apache Axis writes to and reads from
 * SOAP XML as the Demography type in the service namespace. When the class initializes, a static
 * block fills one TypeDesc that describes each property as an optional, nillable element. The
 * static getSerializer and getDeserializer hand that same TypeDesc to Axis's bean serializer and
 * deserializer, and registerTypeMapping binds the class to its XML type on a client Call. Every
 * property is a reference type, so any of them can be left null, and the element descriptions
 * allow that.
 */
package com.cylanor.ctsu.open.node;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

/**
 * Object (bean) at the messaging layer.
 * The patient's demography, returned with a registration response.
 */
@SuppressWarnings("rawtypes")
public class Demography implements Serializable {

	/**
	 * Both the TypeDesc and the type mapping use this name. It is declared above the static block
	 * because Java runs static initializers in textual order; moved below it, setXmlType would
	 * receive null.
	 */
	public static final QName QNAME = new QName(BeanElements.TNS, "Demography");

	/**
	 * Each field name must match, letter for letter, the string given for it in the static block.
	 * That string is both the bean property Axis reads through the getter and setter and the local
	 * name of the XML element.
	 */
	private String lastInitial;
	private String firstInitial;
	private String middleInitial;
	private String patientSsn;
	private String patientHospitalNbr;
	private String ethnicity;
	private String gender;
	/**
	 * Described as xsd:dateTime in the static block, so Axis converts between this Date and that
	 * XML form.
	 */
	private java.util.Date patientDateOfBirth;
	private String countryOfResidence;
	private String zipCode;
	/**
	 * These two arrays are the only fields described as unbounded, so each array item is sent as
	 * one repeated xsd:string element under this name.
	 */
	private String[] raceArray;
	private String[] methodOfPaymentArray;
	private String censusTractCode2000;
	private String cdcRaceCode;
	private String cdcEthnicityCode;
	private String educationLevel;
	private String educationalAttainment;
	private String maritalStatus;
	private String placeOfBirth;

	/**
	 * Axis's bean deserializer creates the bean through this no-argument constructor and then
	 * fills it through the setters.
	 */
	public Demography() {}

	/**
	 * Takes the values in the order the fields are declared, so raceArray is the eleventh argument
	 * and placeOfBirth the last. The arrays and the Date are stored as given, with no copy made.
	 */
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

	/**
	 * Returns the stored array itself, so a change the caller makes to its items also changes this
	 * bean.
	 */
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

	/**
	 * Built once and shared by every serializer and deserializer this class returns. It is
	 * declared above the static block that fills it, so it already exists when that block runs.
	 */
	private static TypeDesc typeDesc = new TypeDesc(Demography.class, true);
	static {
		typeDesc.setXmlType(QNAME);
		// Elements are added to the TypeDesc in the order of these calls. Each call passes false
		// for unbounded except the two array fields.
		BeanElements.optional(typeDesc, "lastInitial", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "firstInitial", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "middleInitial", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "patientSsn", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "patientHospitalNbr", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "ethnicity", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "gender", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "patientDateOfBirth", BeanElements.DATE_TIME, false);
		BeanElements.optional(typeDesc, "countryOfResidence", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "zipCode", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "raceArray", BeanElements.STRING, true);
		BeanElements.optional(typeDesc, "methodOfPaymentArray", BeanElements.STRING, true);
		BeanElements.optional(typeDesc, "censusTractCode2000", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "cdcRaceCode", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "cdcEthnicityCode", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "educationLevel", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "educationalAttainment", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "maritalStatus", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "placeOfBirth", BeanElements.STRING, false);
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

	/**
	 * A new BeanSerializer is returned on each call; mechType is not read. The shared typeDesc
	 * supplies the element names, XML types and occurrence rules set in the static block.
	 */
	public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
		return new org.apache.axis.encoding.ser.BeanSerializer(_javaType, _xmlType, typeDesc);
	}

	/**
	 * Mirrors getSerializer: the deserializer uses the same typeDesc to match incoming element
	 * names to the setters.
	 */
	public static org.apache.axis.encoding.Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
		return new org.apache.axis.encoding.ser.BeanDeserializer(_javaType, _xmlType, typeDesc);
	}

	/**
	 * This lets a client-side Axis Call serialize and deserialize this type under QNAME.
	 */
	public static void registerTypeMapping(org.apache.axis.client.Call call) {
		// Only this class is registered, because its fields are strings, String arrays and a Date,
		// and all of them map to built-in XSD types.
		call.registerTypeMapping(Demography.class, QNAME,
				new org.apache.axis.encoding.ser.BeanSerializerFactory(Demography.class, QNAME),
				new org.apache.axis.encoding.ser.BeanDeserializerFactory(Demography.class, QNAME));
	}
}
