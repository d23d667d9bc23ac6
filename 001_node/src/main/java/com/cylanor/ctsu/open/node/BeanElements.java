package com.cylanor.ctsu.open.node;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Describes the fields of the service's SOAP beans as elements of their TypeDesc, in the
 * service's namespace.
 */
final class BeanElements {

	static final String TNS = "urn:node:open:ctsu:cylanor:com";
	private static final String XSD = "http://www.w3.org/2001/XMLSchema";
	static final QName STRING = new QName(XSD, "string");
	static final QName LONG = new QName(XSD, "long");
	static final QName DATE_TIME = new QName(XSD, "dateTime");
	static final QName BOOLEAN = new QName(XSD, "boolean");

	private BeanElements() {
	}

	/**
	 * An element that may be absent or nil; an unbounded one carries an array field.
	 */
	static void optional(TypeDesc typeDesc, String field, QName xmlType, boolean unbounded) {
		ElementDesc element = element(typeDesc, field, xmlType);
		element.setMinOccurs(0);
		element.setNillable(true);
		element.setMaxOccursUnbounded(unbounded);
	}

	/**
	 * An element that is always there and never nil, as for a primitive field.
	 */
	static void required(TypeDesc typeDesc, String field, QName xmlType) {
		element(typeDesc, field, xmlType).setNillable(false);
	}

	private static ElementDesc element(TypeDesc typeDesc, String field, QName xmlType) {
		ElementDesc element = new ElementDesc();
		element.setFieldName(field);
		element.setXmlName(new QName(TNS, field));
		element.setXmlType(xmlType);
		typeDesc.addFieldDesc(element);
		return element;
	}
}
