/*
 * Holds, as a SOAP bean, the header fields that requests and responses share. As in OpenResponse,
 * a static TypeDesc maps the properties to XML elements. The serializer and deserializer methods
 * both build on it. registerTypeMapping binds the class to QNAME on a client Call.
 */
package com.cylanor.ctsu.open.node;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

/**
 * Object (bean) at the messaging layer.
 * The header of every request and response.
 */
@SuppressWarnings("rawtypes")
public class OpenTxHeader implements Serializable {

	/**
	 * Must stay above typeDesc: static initializers run in textual order, and the static block
	 * passes QNAME to setXmlType.
	 */
	public static final QName QNAME = new QName(BeanElements.TNS, "OpenTxHeader");

	private String targetGroup;
	private String txGUID;
	private String txType;
	/**
	 * Kept by reference. The constructor, getter and setter all pass the same Date object through,
	 * so a caller that mutates it changes the header.
	 */
	private java.util.Date timeStamp;
	/**
	 * A primitive, so it defaults to false and is never null. It is the one field the type
	 * description registers through required; every other field goes through optional.
	 */
	private boolean isTest;
	private String sourceComponent;
	private String otherValues;

	public OpenTxHeader() {}

	public OpenTxHeader(String targetGroup, String txGUID, String txType, java.util.Date timeStamp, boolean isTest, String sourceComponent, String otherValues) {
		this.targetGroup = targetGroup;
		this.txGUID = txGUID;
		this.txType = txType;
		this.timeStamp = timeStamp;
		this.isTest = isTest;
		this.sourceComponent = sourceComponent;
		this.otherValues = otherValues;
	}

	public String getTargetGroup() {
		return targetGroup;
	}

	public void setTargetGroup(String targetGroup) {
		this.targetGroup = targetGroup;
	}

	public String getTxGUID() {
		return txGUID;
	}

	public void setTxGUID(String txGUID) {
		this.txGUID = txGUID;
	}

	public String getTxType() {
		return txType;
	}

	public void setTxType(String txType) {
		this.txType = txType;
	}

	public java.util.Date getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(java.util.Date timeStamp) {
		this.timeStamp = timeStamp;
	}

	/**
	 * The getIsTest/setIsTest pair gives JavaBeans introspection a property named isTest, the same
	 * name the type description registers.
	 */
	public boolean getIsTest() {
		return isTest;
	}

	public void setIsTest(boolean isTest) {
		this.isTest = isTest;
	}

	public String getSourceComponent() {
		return sourceComponent;
	}

	public void setSourceComponent(String sourceComponent) {
		this.sourceComponent = sourceComponent;
	}

	public String getOtherValues() {
		return otherValues;
	}

	public void setOtherValues(String otherValues) {
		this.otherValues = otherValues;
	}

	private static TypeDesc typeDesc = new TypeDesc(OpenTxHeader.class, true);
	static {
		typeDesc.setXmlType(QNAME);
		BeanElements.optional(typeDesc, "targetGroup", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "txGUID", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "txType", BeanElements.STRING, false);
		// The only optional element that is not a string; it is written with the dateTime XML
		// type.
		BeanElements.optional(typeDesc, "timeStamp", BeanElements.DATE_TIME, false);
		BeanElements.required(typeDesc, "isTest", BeanElements.BOOLEAN);
		BeanElements.optional(typeDesc, "sourceComponent", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "otherValues", BeanElements.STRING, false);
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

	/**
	 * mechType is ignored; the serializer is built from the same typeDesc as the deserializer.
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
		// Registers only this type, because the header nests no other bean that would need its own
		// mapping.
		call.registerTypeMapping(OpenTxHeader.class, QNAME,
				new org.apache.axis.encoding.ser.BeanSerializerFactory(OpenTxHeader.class, QNAME),
				new org.apache.axis.encoding.ser.BeanDeserializerFactory(OpenTxHeader.class, QNAME));
	}
}
