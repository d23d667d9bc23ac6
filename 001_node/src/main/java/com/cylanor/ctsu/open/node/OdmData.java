/*
 * Pairs two strings, the clinical data and the metadata, in a JavaBean that Axis maps to the
 * OdmData XML type. Both are optional, nillable xsd:string elements. The class holds them only as
 * strings and does not parse or check them.
 */
package com.cylanor.ctsu.open.node;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

/**
 * Object (bean) at the messaging layer.
 * The ODM clinical data and metadata sent with a registration.
 */
@SuppressWarnings("rawtypes")
public class OdmData implements Serializable {

	public static final QName QNAME = new QName(BeanElements.TNS, "OdmData");

	private String openClinicalData;
	private String openMetadata;

	public OdmData() {}

	/**
	 * The clinical data comes first, then the metadata, matching the order in which the fields are
	 * declared and described.
	 */
	public OdmData(String openClinicalData, String openMetadata) {
		this.openClinicalData = openClinicalData;
		this.openMetadata = openMetadata;
	}

	public String getOpenClinicalData() {
		return openClinicalData;
	}

	public void setOpenClinicalData(String openClinicalData) {
		this.openClinicalData = openClinicalData;
	}

	public String getOpenMetadata() {
		return openMetadata;
	}

	public void setOpenMetadata(String openMetadata) {
		this.openMetadata = openMetadata;
	}

	/**
	 * Shared by the serializer and deserializer below, and filled once by the static block.
	 */
	private static TypeDesc typeDesc = new TypeDesc(OdmData.class, true);
	static {
		typeDesc.setXmlType(QNAME);
		BeanElements.optional(typeDesc, "openClinicalData", BeanElements.STRING, false);
		BeanElements.optional(typeDesc, "openMetadata", BeanElements.STRING, false);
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
		// Both properties are strings, so no other type needs registering before a Call can carry
		// this bean.
		call.registerTypeMapping(OdmData.class, QNAME,
				new org.apache.axis.encoding.ser.BeanSerializerFactory(OdmData.class, QNAME),
				new org.apache.axis.encoding.ser.BeanDeserializerFactory(OdmData.class, QNAME));
	}
}
