/*
 * Carries one already registered patient's protocol number, step, patient id, randomization date,
 * several id strings and a tracking number as a JavaBean that Axis maps to the ExistingPatient XML
 * type. A static block describes each of the ten properties as an optional, nillable element in a
 * single shared TypeDesc. The serializer, the deserializer and registerTypeMapping all work from
 * that one description.
 */
package com.cylanor.ctsu.open.node;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

/**
 * Object (bean) at the messaging layer.
 * A patient already registered, returned by a patient lookup.
 */
@SuppressWarnings("rawtypes")
public class ExistingPatient implements Serializable {

	/**
	 * Declared before the static block, which reads it in setXmlType; static initializers run in
	 * textual order.
	 */
	public static final QName QNAME = new QName(BeanElements.TNS, "ExistingPatient");

	private String protocolNbr;
	private String step;
	private String patientId;
	/**
	 * Sent as xsd:dateTime, per the static block.
	 */
	private java.util.Date randomizedDate;
	/**
	 * The property and its element string both use this exact spelling. A rename must change the
	 * field, getter, setter and the static block string together, or that element will no longer
	 * map to the property.
	 */
	private String creditReceipient;
	private String treatingInvCtepId;
	private String regSiteCtepId;
	private String creditingInvCtepId;
	private String registrarCtepId;
	/**
	 * A Long rather than a long, so it can be null. The static block maps it to xsd:long as a
	 * nillable element.
	 */
	private Long trackingNbr;

	/**
	 * Axis's bean deserializer needs this constructor to create the bean before filling it through
	 * the setters.
	 */
	public ExistingPatient() {}

	/**
	 * Parameters follow field order, so trackingNbr comes last.
	 */
	public ExistingPatient(String protocolNbr, String step, String patientId, java.util.Date randomizedDate, String creditReceipient, String treatingInvCtepId, String regSiteCtepId, String creditingInvCtepId, String registrarCtepId, Long trackingNbr) {
		this.protocolNbr = protocolNbr;
		this.step = step;
		this.patientId = patientId;
		this.randomizedDate = randomizedDate;
		this.creditReceipient = creditReceipient;
		this.treatingInvCtepId = treatingInvCtepId;
		this.regSiteCtepId = regSiteCtepId;
		this.creditingInvCtepId = creditingInvCtepId;
		this.registrarCtepId = registrarCtepId;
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

	public java.util.Date getRandomizedDate() {
		return randomizedDate;
	}

	public void setRandomizedDate(java.util.Date randomizedDate) {
		this.randomizedDate = randomizedDate;
	}

	public String getCreditReceipient() {
		return creditReceipient;
	}

	public void setCreditReceipient(String creditReceipient) {
		this.creditReceipient = creditReceipient;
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

	public String getCreditingInvCtepId() {
		return creditingInvCtepId;
	}

	public void setCreditingInvCtepId(String creditingInvCtepId) {
		this.creditingInvCtepId = creditingInvCtepId;
	}

	public String getRegistrarCtepId() {
		return registrarCtepId;
	}

	public void setRegistrarCtepId(String registrarCtepId) {
		this.registrarCtepId = registrarCtepId;
	}

	public Long getTrackingNbr() {
		return trackingNbr;
	}

	public void setTrackingNbr(Long trackingNbr) {
		this.trackingNbr = trackingNbr;
	}

	/**
	 * Created once when the class initializes and shared by every serializer and deserializer the
	 * class returns.
	 */
	private static TypeDesc typeDesc = new TypeDesc(ExistingPatient.class, true);
	static {
		typeDesc.setXmlType(QNAME);
		BeanElements.optional(typeDesc, "protocolNbr", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "step", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "patientId", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "randomizedDate", BeanElements.DATE_TIME, false);
		BeanElements.optional(typeDesc, "creditReceipient", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "treatingInvCtepId", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "regSiteCtepId", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "creditingInvCtepId", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "registrarCtepId", BeanElements.STRING, false);
		// The only numeric element; every other property except randomizedDate is an xsd:string.
		BeanElements.optional(typeDesc, "trackingNbr", BeanElements.LONG, false);
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

	/**
	 * A new serializer is returned on each call; mechType is not read, and the shared typeDesc
	 * supplies the element rules.
	 */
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
		// None of the fields is a bean, so registering this class alone lets a Call carry it.
		call.registerTypeMapping(ExistingPatient.class, QNAME,
				new org.apache.axis.encoding.ser.BeanSerializerFactory(ExistingPatient.class, QNAME),
				new org.apache.axis.encoding.ser.BeanDeserializerFactory(ExistingPatient.class, QNAME));
	}
}
