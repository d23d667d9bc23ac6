/*
 * Carries the reply of a SOAP call made through Apache Axis: a registration, its status response,
 * and optionally demographic data and a list of existing patients. The static block builds a
 * TypeDesc that maps each bean property to an XML element in the urn:node:open:ctsu:cylanor:com
 * namespace, and the serializer factories use it. registerTypeMapping installs this class and its
 * four nested types on a Call before that call runs. Equality and hashing use only the
 * registration and response fields, with per-instance guard fields that stop recursion when object
 * graphs refer back to themselves.
 */
package com.cylanor.ctsu.open.node;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Object (bean) at the messaging layer.
 * It is the return of register, validate, and credentials methods using AXIS
 */
@SuppressWarnings("rawtypes")
public class RegistrationResponse  implements Serializable {

	/*********************************************************************************************************/
	// Class Constants
	/*********************************************************************************************************/
	private static String groupTNS = "urn:node:open:ctsu:cylanor:com";

	/**
	 * Same qualified name as the XML type set on typeDesc below, so the registered type mapping
	 * and the bean metadata point at one schema type.
	 */
	public static final javax.xml.namespace.QName QNAME = 
		new javax.xml.namespace.QName(groupTNS, "RegistrationResponse");

	
	/*********************************************************************************************************/
	// Class Variables
	/*********************************************************************************************************/
	private OpenRegistration openRegistration;
	private OpenResponse openResponse;
	private Demography demography;
	/**
	 * Mapped in the static block as an element that may appear zero or more times, unlike the
	 * other three fields, which are marked nillable.
	 */
	private ExistingPatient[] existingPatientArray;

	/*********************************************************************************************************/
	// Sets, Gets, Constructors
	/*********************************************************************************************************/
	public RegistrationResponse() {}

    /**
     * Leaves demography and existingPatientArray null; callers fill them through their setters
     * when that data is present.
     */
    public RegistrationResponse (OpenRegistration openRegistration, OpenResponse openResponse) { 
        this.openRegistration = openRegistration; 
        this.openResponse = openResponse; 
    }

	/**
	 * Gets the value of openRegistration
	 * @return  the openRegistration
	 */
	public OpenRegistration getOpenRegistration() {
		return openRegistration;
	}

	/**
	 * Sets the value of openRegistration
	 * @param openRegistration the openRegistration to set
	 */
	public void setOpenRegistration(
			OpenRegistration openRegistration) {
		this.openRegistration = openRegistration;
	}

	/**
	 * Gets the value of openResponse
	 * @return  the openResponse
	 */
	public OpenResponse getOpenResponse() {
		return openResponse;
	}

	/**
	 * Sets the value of openResponse
	 * @param openResponse the openResponse to set
	 */
	public void setOpenResponse(OpenResponse openResponse) {
		this.openResponse = openResponse;
	}	

	public Demography getDemography() { return demography; }
	public void setDemography(Demography demography) { this.demography = demography; }
	public ExistingPatient[] getExistingPatientArray() { return existingPatientArray; }
	public void setExistingPatientArray(ExistingPatient[] existingPatientArray) { this.existingPatientArray = existingPatientArray; }

    /**
     * Holds the object under comparison while equals runs, so a nested call back into equals on
     * this instance can answer by identity instead of recursing without end.
     */
    private Object __equalsCalc = null;
    
    /**
     * Compares openRegistration and openResponse, each matching when both are null or when this
     * side's equals accepts the other. Demography and existingPatientArray play no part, so two
     * responses that differ only there are equal. The method is synchronized because the guard
     * field is shared instance state.
     */
    public synchronized boolean equals (Object obj) {
    	if (!(obj instanceof RegistrationResponse))
    		return false;
    	RegistrationResponse other = (RegistrationResponse) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Reached on re-entry during a comparison: returns true only if the same object is being
        // compared again, otherwise false.
        if (__equalsCalc != null) { return (__equalsCalc == obj); }
        __equalsCalc = obj;
        boolean _equals;
        _equals = true && 
                ((this.openRegistration==null && other.getOpenRegistration()==null) || 
                 (this.openRegistration!=null &&
                  this.openRegistration.equals(other.getOpenRegistration()))) &&
                ((this.openResponse==null && other.getOpenResponse()==null) || 
                 (this.openResponse!=null &&
                  this.openResponse.equals(other.getOpenResponse())));
        // Clearing the guard is required, or every later call would take the shortcut above.
        __equalsCalc = null;
        return _equals;
    }
    
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
    	// A re-entrant call during the same computation adds 0, which breaks cycles between
    	// objects.
    	if (__hashCodeCalc) { return 0; }
        __hashCodeCalc = true;
        // For example, a registration hashing to 5 and a null response gives 1 + 5 = 6. Only the
        // two fields used by equals contribute, so equal objects hash alike.
        int _hashCode = 1;
        if (getOpenRegistration() != null) {
            _hashCode += getOpenRegistration().hashCode();
        }
        if (getOpenResponse() != null) {
            _hashCode += getOpenResponse().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
    
    /**
     * Built once at class load by the static block below and shared by getSerializer and
     * getDeserializer.
     */
    private static TypeDesc typeDesc = new TypeDesc(RegistrationResponse.class, true);
    static {
        typeDesc.setXmlType(new QName(groupTNS, "RegistrationResponse"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("openRegistration");
        elemField.setXmlName(new QName(groupTNS, "openRegistration"));
        elemField.setXmlType(new QName(groupTNS, "OpenRegistration"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("openResponse");
        elemField.setXmlName(new QName(groupTNS, "openResponse"));
        elemField.setXmlType(new QName(groupTNS, "OpenResponse"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("demography");
        elemField.setXmlName(new QName(groupTNS, "demography"));
        // The first two fields take their XML types from groupTNS, while demography and
        // existingPatientArray take theirs from the nested classes' QNAME constants.
        elemField.setXmlType(Demography.QNAME);
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("existingPatientArray");
        elemField.setXmlName(new QName(groupTNS, "existingPatientArray"));
        elemField.setXmlType(ExistingPatient.QNAME);
        // minOccurs 0 with unbounded maxOccurs lets the array appear as any number of sibling
        // elements, including none.
        elemField.setMinOccurs(0);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * mechType is ignored; the serializer is driven by the given Java type, the XML type and the
     * shared typeDesc.
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

	
	/**
	 * Must run on the Call before it invokes an operation that returns this type. The nested types
	 * are registered as well, so their elements inside the response are mapped to their own bean
	 * classes.
	 */
	public static void registerTypeMapping(org.apache.axis.client.Call call) {
		call.registerTypeMapping(RegistrationResponse.class, QNAME,
				new  org.apache.axis.encoding.ser.BeanSerializerFactory(
						RegistrationResponse.class,	QNAME),
				new  org.apache.axis.encoding.ser.BeanDeserializerFactory
				(RegistrationResponse.class, QNAME));
		OpenRegistration.registerTypeMapping(call);
		OpenResponse.registerTypeMapping(call);
		Demography.registerTypeMapping(call);
		ExistingPatient.registerTypeMapping(call);
	}
}
