/*
 * Bundles a request, a registration and ODM data into one bean that Apache Axis can serialize as
 * the namespaced XML type OpenRegistrationObjects. The getters and setters expose the three parts.
 * The static TypeDesc maps each bean property to an element, and getSerializer, getDeserializer
 * and registerTypeMapping give that mapping to Axis. equals and hashCode compare and combine the
 * three parts, using per-instance flags that stop endless recursion when an object graph refers
 * back to this instance.
 */
package com.cylanor.ctsu.open.node;

import javax.xml.namespace.QName;

/**
 * This class holds the OPEN XML data brought from OPEN. RandoNode uses these
 * classes for the elements needed to cluster the data in a conventional object in order to
 * create a registration request and response.
 *
 */
public class OpenRegistrationObjects
{
    /**
     * Any part may be null; equals, hashCode and the nillable element descriptors all allow for
     * that.
     */
    private OpenRequest openRequest;
    private OpenRegistration openRegistration;
    private OdmData odmData;

    /**
     * Bean deserializers need a public no-argument constructor; the parts are then filled through
     * the setters.
     */
    public OpenRegistrationObjects()
    {
    }


    /**
     * These objects make up the complete node request.
     *
     *
     * @param openRequest
     * @param openRegistration
     * @param odmData
     */
    public OpenRegistrationObjects(OpenRequest openRequest, OpenRegistration openRegistration,
        OdmData odmData)
    {
        // Stores the given references as they are, nulls included.
        this.openRequest = openRequest;
        this.openRegistration = openRegistration;
        this.odmData = odmData;
    }


    /**
     * @return odmData
     */
    public OdmData getOdmData()
    {
        return odmData;
    }


    /**
     * @param odmData
     */
    public void setOdmData(OdmData odmData)
    {
        this.odmData = odmData;
    }


    /**
     * @return openRegistration
     */
    public OpenRegistration getOpenRegistration()
    {
        return openRegistration;
    }


    /**
     * @param openRegistration
     */
    public void setOpenRegistration(OpenRegistration openRegistration)
    {
        this.openRegistration = openRegistration;
    }


    /**
     * @return openRequest
     */
    public OpenRequest getOpenRequest()
    {
        return openRequest;
    }


    /**
     * @param openRequest
     */
    public void setOpenRequest(OpenRequest openRequest)
    {
        this.openRequest = openRequest;
    }

    /**
     * Holds the object being compared while equals runs on this instance, and null between calls.
     */
    private Object __equalsCalc = null;


    /**
     * Synchronized because the guard field is per-instance state that changes during the call.
     */
    public synchronized boolean equals(Object obj)
    {
        if (!(obj instanceof OpenRegistrationObjects))
            return false;

        OpenRegistrationObjects other = (OpenRegistrationObjects) obj;
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        // A reentrant call during a comparison already in progress answers by identity with the
        // object being compared, instead of recursing again.
        if (__equalsCalc != null)
        {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each part matches when both sides are null or this side's part equals the other's; two
        // instances whose three parts are all null are equal.
        _equals = true
            && ((this.odmData == null && other.getOdmData() == null) || (this.odmData != null && this.odmData
                .equals(other.getOdmData())))
            && ((this.openRegistration == null && other.getOpenRegistration() == null) || (this.openRegistration != null && this.openRegistration
                .equals(other.getOpenRegistration())))
            && ((this.openRequest == null && other.getOpenRequest() == null) || (this.openRequest != null && this.openRequest
                .equals(other.getOpenRequest())));
        // Cleared so the next top-level call compares in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance.
     */
    private boolean __hashCodeCalc = false;


    public synchronized int hashCode()
    {
        // A reentrant call contributes 0 instead of recursing.
        if (__hashCodeCalc)
        {
            return 0;
        }
        __hashCodeCalc = true;
        // The sum starts at 1 and adds the hash of each non-null part, so an instance whose parts
        // are all null hashes to 1.
        int _hashCode = 1;
        if (getOdmData() != null)
        {
            _hashCode += getOdmData().hashCode();
        }
        if (getOpenRegistration() != null)
        {
            _hashCode += getOpenRegistration().hashCode();
        }
        if (getOpenRequest() != null)
        {
            _hashCode += getOpenRequest().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(
        OpenRegistrationObjects.class, true);

    /**
     * Registers the three elements, all nillable, under the urn:node:open:ctsu:cylanor:com
     * namespace. Each field name must equal a bean property name, and each XML type must match
     * that element's schema type.
     */
    static
    {
        // Elements are added in this order: odmData, openRegistration, openRequest.
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:node:open:ctsu:cylanor:com",
            "OpenRegistrationObjects"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("odmData");
        elemField.setXmlName(new javax.xml.namespace.QName("urn:node:open:ctsu:cylanor:com",
            "odmData"));
        elemField.setXmlType(new javax.xml.namespace.QName("urn:node:open:ctsu:cylanor:com",
            "OdmData"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("openRegistration");
        elemField.setXmlName(new javax.xml.namespace.QName("urn:node:open:ctsu:cylanor:com",
            "openRegistration"));
        elemField.setXmlType(new javax.xml.namespace.QName("urn:node:open:ctsu:cylanor:com",
            "OpenRegistration"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("openRequest");
        elemField.setXmlName(new javax.xml.namespace.QName("urn:node:open:ctsu:cylanor:com",
            "openRequest"));
        elemField.setXmlType(new javax.xml.namespace.QName("urn:node:open:ctsu:cylanor:com",
            "OpenRequest"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }


    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc()
    {
        return typeDesc;
    }


    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(String mechType,
        Class _javaType, javax.xml.namespace.QName _xmlType)
    {
        // mechType is not used; the serializer takes its property-to-element mapping from
        // typeDesc.
        return new org.apache.axis.encoding.ser.BeanSerializer(_javaType, _xmlType, typeDesc);
    }


    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(String mechType,
        Class _javaType, javax.xml.namespace.QName _xmlType)
    {
        // The same typeDesc drives deserialization, so the element names that are read match the
        // ones that are written.
        return new org.apache.axis.encoding.ser.BeanDeserializer(_javaType, _xmlType, typeDesc);
    }


    /**
     * Register the type mapping with the given call.
     *
     * @param call
     */
    public static void registerTypeMapping(org.apache.axis.client.Call call)
    {
        // Registers bean serializer and deserializer factories on the call under a QName that has
        // no namespace, unlike the namespaced type name set on typeDesc.
        QName QNAME = new javax.xml.namespace.QName("OpenRegistrationObjects");
        call.registerTypeMapping(OpenRegistrationObjects.class, QNAME,
            new org.apache.axis.encoding.ser.BeanSerializerFactory(
                OpenRegistrationObjects.class, QNAME),
            new org.apache.axis.encoding.ser.BeanDeserializerFactory(
                OpenRegistrationObjects.class, QNAME));
    }
}
