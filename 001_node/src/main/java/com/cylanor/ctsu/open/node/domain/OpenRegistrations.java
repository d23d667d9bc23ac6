/*
 * Extends the node's registration type with a numeric id, a linked OpenResponses record and two
 * audit fields, a creating user defaulted to "JAVA" and a creation timestamp taken when the
 * instance is built. setSelf fills an instance from a received OpenResponse and an
 * OpenRegistration. It builds a fresh OpenResponses whose header is an OpenTxHeaders copied from
 * the response header, then copies the registration fields one by one from the second argument.
 * setSelf leaves id, createdUser and createdDate untouched, so callers set the id separately.
 */
package com.cylanor.ctsu.open.node.domain;

import com.cylanor.ctsu.open.node.OpenRegistration;
import com.cylanor.ctsu.open.node.OpenResponse;
import com.cylanor.kjdk.app.DateTime;

/**
 * Registration record.
 */
public class OpenRegistrations extends OpenRegistration {
    /** registration id. */
    public long id;
    /** open responses. */
    public OpenResponses openResponses;
    /** create user. */
    public String createdUser = "JAVA";
    /** created date timestamp. */
    public java.sql.Timestamp createdDate = DateTime.getTimestamp();
    
    /**
     * Leaves id at 0 and openResponses null, while createdUser and createdDate keep their field
     * defaults.
     */
    public OpenRegistrations() {
    }
    /**
     * Takes the registration id plus every registration field, so the full record can be built in
     * one call.
     */
    public OpenRegistrations( long id, Long trackingNbr, String protocolNbr, 
            String step, String patientId, String registrarCtepId, 
            String registrarEmail, String creditRecipient, String ccopAccrual,
            String otherPmtGroup, Long previousTrackingNbr, String drugShipInvCtepId, 
            String treatingInvCtepId, String regSiteCtepId, java.util.Date randomizedDate, 
            String eligibility, String treatmentAssignment, String ineligibilityReason, 
            String siteInstructions, String stratification, String reponsibleInvCtepId,
            String status, String statusText, String statusDetailText, String otherValues,
            String creditingInvCtepId, String courierName, String courierNbr,
            String addParameter, String userResponse, String patientStatus,
            Long offStudyReason, String groupProtocolNumber, String credentialingExceptionCode,
            String credentialingExceptionReason, String caseNotes, String action,
                              OpenRegistration[] ancillaryRegistrationArray) {
        // The registration fields go to the parent constructor in its parameter order; the field
        // initializers for createdUser and createdDate run after this call returns.
        super(trackingNbr, protocolNbr, step, patientId, registrarCtepId, registrarEmail,
              creditRecipient, ccopAccrual, otherPmtGroup, previousTrackingNbr, drugShipInvCtepId,
              treatingInvCtepId, regSiteCtepId, randomizedDate, eligibility, treatmentAssignment,
              ineligibilityReason, siteInstructions, stratification, reponsibleInvCtepId, status,
              statusText, statusDetailText, otherValues, creditingInvCtepId, courierName, courierNbr,
              userResponse, patientStatus, offStudyReason, groupProtocolNumber, credentialingExceptionCode,
              credentialingExceptionReason, caseNotes, action, ancillaryRegistrationArray);
        // id is stored here because the parent constructor does not take it.
        this.id = id;
    }
    /**
     * Registration id.
     * @return long
     */
    public long getId() {
        return id;
    }
    /**
     * Registration id
     * @param id
     */
    public void setId(long id) {
        this.id = id;
    }
    /**
     * Open responses.
     * @return OpenResponses
     */
    public OpenResponses getOpenResponses() {
        return openResponses;
    }
    /**
     * Open responses.
     * @param openResponses
     */
    public void setOpenResponses(OpenResponses openResponses) {
        this.openResponses = openResponses;
    }
    /**
     * Create user.
     * @return String
     */
    public String getCreatedUser() {
        return createdUser;
    }
    /**
     * Created user.
     * @param createdUser
     */
    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }
    /**
     * Created date timestamp.
     * @return Timestamp
     */
    public java.sql.Timestamp getCreatedDate() {
        // Holds the moment this instance was constructed unless setCreatedDate replaced it.
        return createdDate;
    }
    /**
     * Created date timestamp.
     * @param createdDate
     */
    public void setCreatedDate(java.sql.Timestamp createdDate) {
        this.createdDate = createdDate;
    }
    
    /**
     * Builds the response header record from openResponse and copies the registration fields from dest.
     */
    public void setSelf(OpenResponse openResponse, OpenRegistration dest) {
        // Each call replaces any earlier openResponses, so only the header of the latest
        // openResponse is kept.
        openResponses = new OpenResponses();
        OpenTxHeaders openTxHeaders = new OpenTxHeaders();
        // OpenTxHeaders.setSelf copies the header fields and stores the test flag as "No",
        // whatever the incoming header says.
        openTxHeaders.setSelf(openResponse.getHeader());
        openResponses.setOpenTxHeader(openTxHeaders);
        // The parameter named dest is the source here: its values are read and written into this
        // object.
        setCcopAccrual(dest.getCcopAccrual());
        setCourierName(dest.getCourierName());
        setCourierNbr(dest.getCourierNbr());
        setCreditingInvCtepId(dest.getCreditingInvCtepId());
        setCreditRecipient(dest.getCreditRecipient());
        setDrugShipInvCtepId(dest.getDrugShipInvCtepId());
        setEligibility(dest.getEligibility());
        setIneligibilityReason(dest.getIneligibilityReason());
        setOtherPmtGroup(dest.getOtherPmtGroup());
        setOtherValues(dest.getOtherValues());
        setPatientId(dest.getPatientId());
        setPreviousTrackingNbr(dest.getPreviousTrackingNbr());
        setProtocolNbr(dest.getProtocolNbr());
        setRandomizedDate(dest.getRandomizedDate());
        setRegistrarCtepId(dest.getRegistrarCtepId());
        setRegistrarEmail(dest.getRegistrarEmail());
        setRegSiteCtepId(dest.getRegSiteCtepId());
        setReponsibleInvCtepId(dest.getReponsibleInvCtepId());
        setSiteInstructions(dest.getSiteInstructions());
        setStatus(dest.getStatus());
        setStatusDetailText(dest.getStatusDetailText());
        setStatusText(dest.getStatusText());
        setStep(dest.getStep());
        setStratification(dest.getStratification());
        setTrackingNbr(dest.getTrackingNbr());
        setTreatingInvCtepId(dest.getTreatingInvCtepId());
        setTreatmentAssignment(dest.getTreatmentAssignment());
        setUserResponse(dest.getUserResponse());
        setPatientStatus(dest.getPatientStatus());
        setOffStudyReason(dest.getOffStudyReason());
        setGroupProtocolNumber(dest.getGroupProtocolNumber());
        setCredentialingExceptionCode(dest.getCredentialingExceptionCode());
        setCredentialingExceptionReason(dest.getCredentialingExceptionReason());
        setCaseNotes(dest.getCaseNotes());
        setAction(dest.getAction());
        // The array reference returned by dest is handed straight to the setter.
        setAncillaryRegistrationArray(dest.getAncillaryRegistrationArray());
    }

}
