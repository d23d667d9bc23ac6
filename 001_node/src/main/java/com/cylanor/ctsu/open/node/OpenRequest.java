/*
 * Wraps a request to the node as a JavaBean that Axis maps to the OpenRequest XML type. It holds a
 * header bean plus operation, otherValues and targetURL strings. The header element is typed with
 * OpenTxHeader.QNAME, so it is written through OpenTxHeader's own mapping. For that reason,
 * registerTypeMapping registers the header type on the Call together with this one.
 */
package com.cylanor.ctsu.open.node;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

/**
 * Object (bean) at the messaging layer.
 * A request from OPEN to the node.
 */
@SuppressWarnings("rawtypes")
public class OpenRequest implements Serializable {

	/**
	 * Declared before the static block, which passes it to setXmlType.
	 */
	public static final QName QNAME = new QName(BeanElements.TNS, "OpenRequest");

	/**
	 * A nested bean rather than a string. It is serialized under OpenTxHeader's XML type, which
	 * must be registered on the Call as well.
	 */
	private OpenTxHeader header;
	private String operation;
	private String otherValues;
	private String targetURL;

	public OpenRequest() {}

	/**
	 * Parameters follow field order: header, operation, otherValues, targetURL.
	 */
	public OpenRequest(OpenTxHeader header, String operation, String otherValues, String targetURL) {
		this.header = header;
		this.operation = operation;
		this.otherValues = otherValues;
		this.targetURL = targetURL;
	}

	public OpenTxHeader getHeader() {
		return header;
	}

	public void setHeader(OpenTxHeader header) {
		this.header = header;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getOtherValues() {
		return otherValues;
	}

	public void setOtherValues(String otherValues) {
		this.otherValues = otherValues;
	}

	public String getTargetURL() {
		return targetURL;
	}

	public void setTargetURL(String targetURL) {
		this.targetURL = targetURL;
	}

	private static TypeDesc typeDesc = new TypeDesc(OpenRequest.class, true);
	static {
		typeDesc.setXmlType(QNAME);
		// Reading OpenTxHeader.QNAME makes Java initialize OpenTxHeader, if that has not happened
		// yet, before this element is added.
		BeanElements.optional(typeDesc, "header", OpenTxHeader.QNAME, false);
		BeanElements.optional(typeDesc, "operation", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "otherValues", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "targetURL", BeanElements.STRING, false);
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

	/**
	 * A new serializer is returned on each call; mechType is not read, and the shared typeDesc
	 * gives the element rules.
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
		call.registerTypeMapping(OpenRequest.class, QNAME,
				new org.apache.axis.encoding.ser.BeanSerializerFactory(OpenRequest.class, QNAME),
				new org.apache.axis.encoding.ser.BeanDeserializerFactory(OpenRequest.class, QNAME));
		// Called after this class is registered, so a single call to this method prepares the Call
		// for both the request and its header.
		OpenTxHeader.registerTypeMapping(call);
	}
}
