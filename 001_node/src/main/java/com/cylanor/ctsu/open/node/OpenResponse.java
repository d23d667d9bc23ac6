/*
 * Carries the node's answer to one request as a SOAP bean: a header plus four text fields. A
 * static TypeDesc, built when the class loads, maps each bean property to an XML element. The
 * serializer and deserializer methods both wrap that one TypeDesc. registerTypeMapping binds the
 * class to QNAME on a client Call, together with the header type it nests.
 */
package com.cylanor.ctsu.open.node;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

/**
 * Object (bean) at the messaging layer.
 * The node's answer: a code and its texts under the request's header.
 */
@SuppressWarnings("rawtypes")
public class OpenResponse implements Serializable {

	/**
	 * Declared before typeDesc so it is already set when the static block passes it to setXmlType,
	 * because Java runs static initializers in textual order.
	 */
	public static final QName QNAME = new QName(BeanElements.TNS, "OpenResponse");

	private OpenTxHeader header;
	private String responseCode;
	private String responseData;
	private String responseDetailText;
	private String responseText;

	public OpenResponse() {}

	/**
	 * Stores each argument as given. The header is kept by reference, so a response built from a
	 * request's header shares that very object with the request.
	 */
	public OpenResponse(OpenTxHeader header, String responseCode, String responseData, String responseDetailText, String responseText) {
		this.header = header;
		this.responseCode = responseCode;
		this.responseData = responseData;
		this.responseDetailText = responseDetailText;
		this.responseText = responseText;
	}

	public OpenTxHeader getHeader() {
		return header;
	}

	public void setHeader(OpenTxHeader header) {
		this.header = header;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseData() {
		return responseData;
	}

	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}

	public String getResponseDetailText() {
		return responseDetailText;
	}

	public void setResponseDetailText(String responseDetailText) {
		this.responseDetailText = responseDetailText;
	}

	public String getResponseText() {
		return responseText;
	}

	public void setResponseText(String responseText) {
		this.responseText = responseText;
	}

	private static TypeDesc typeDesc = new TypeDesc(OpenResponse.class, true);
	static {
		typeDesc.setXmlType(QNAME);
		// Reading OpenTxHeader.QNAME, which is not a compile-time constant, initializes the header
		// class, so its own type description is built first.
		BeanElements.optional(typeDesc, "header", OpenTxHeader.QNAME, false);
		BeanElements.optional(typeDesc, "responseCode", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "responseData", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "responseDetailText", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "responseText", BeanElements.STRING, false);
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

	/**
	 * mechType is ignored. Both this and getDeserializer wrap the same typeDesc, so element names
	 * and types match in both directions.
	 */
	public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
		return new org.apache.axis.encoding.ser.BeanSerializer(_javaType, _xmlType, typeDesc);
	}

	public static org.apache.axis.encoding.Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
		return new org.apache.axis.encoding.ser.BeanDeserializer(_javaType, _xmlType, typeDesc);
	}

	/**
	 * This lets a client-side Axis Call serialize and deserialize this type under QNAME, and the beans it carries.
	 */
	public static void registerTypeMapping(org.apache.axis.client.Call call) {
		call.registerTypeMapping(OpenResponse.class, QNAME,
				new org.apache.axis.encoding.ser.BeanSerializerFactory(OpenResponse.class, QNAME),
				new org.apache.axis.encoding.ser.BeanDeserializerFactory(OpenResponse.class, QNAME));
		// Also registers the nested header type on the same Call, so a client needs only this one
		// call for response beans.
		OpenTxHeader.registerTypeMapping(call);
	}
}
