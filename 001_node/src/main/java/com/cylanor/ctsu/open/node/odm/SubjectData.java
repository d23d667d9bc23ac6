package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * This class is the definition element of SubjectData in the ODM object.
 */
public class SubjectData {

	public long id;
	public String subjectKey = "";
	public String creditRecipient = "";
	public Study study;
	public String sourceId = "";
	/**
	 * locationOid and auditRecord are set by no constructor and remain null until assigned
	 * directly.
	 */
	public String locationOid;
	public AuditRecord auditRecord;
	public HashMap<String, StudyEventData> studyEventDataMap = new HashMap<String, StudyEventData>();
	public Location location;
	public User investigator;
	public MetaDataVersion metaDataVersion;
	/**
	 * Has no default, so registrationTs is null unless it is supplied.
	 */
	public Timestamp registrationTs;
	public String createdUser = "JAVA";
	public Timestamp createdDate = DateTime.getTimestamp();

	public SubjectData() {
	}

	/**
	 * Constructs a <code>SubjectData</code> with the indicated subject key.
	 */
	public SubjectData( String subjectKey ) {
		this.subjectKey = subjectKey;
	}

	/**
	 * Constructs a <code>SubjectData</code> with the indicated parameters.
	 */
	public SubjectData(
		String subjectKey,
		Study study,
		Location location,
		User investigator,
		MetaDataVersion metaDataVersion,
		long id,
		String sourceId,
		Timestamp registrationTs,
		String createdUser,
		Timestamp createdDate,
		String creditRecipient ) {
		// Parameter order differs from field order: id is sixth and creditRecipient is last.
		// Several String parameters sit side by side, so swapping two of them still compiles.
		this.subjectKey = subjectKey;
		this.study = study;
		this.location = location;
		this.investigator = investigator;
		this.metaDataVersion = metaDataVersion;
		this.id = id;
		this.sourceId = sourceId;
		this.registrationTs = registrationTs;
		// createdUser and createdDate replace their defaults with the given values, null included.
		this.createdUser = createdUser;
		this.createdDate = createdDate;
		this.creditRecipient = creditRecipient;
	}

	/**
	 * Gets the subjectKey of this object.
	 * @return the subjectKey.
	 */
	public String getSubjectKey() {
		return subjectKey;
	}

	/**
	 * Sets the subjectKey of this object.
	 * @param subjectKey the subjectKey.
	 */
	public void setSubjectKey(String subjectKey) {
		this.subjectKey = subjectKey;
	}

	/**
	 * Gets the creditRecipient of this object.
	 * @return creditRecipient.
	 */
	public String getCreditRecipient() {
		return creditRecipient;
	}

	/**
	 * Sets the creditRecipient of this object.
	 * @param creditRecipient.
	 */
	public void setCreditRecipient(String creditRecipient) {
		this.creditRecipient = creditRecipient;
	}

	/**
	 * Gets the study this object is associated with.
	 * @return study
	 */
	public Study getStudy() {
		return study;
	}

	/**
	 * Sets the study.
	 * @param study "the study"
	 */
	public void setStudy( Study study ) {
		this.study = study;
	}

	/**
	 * Gets the location this object is related to.
	 * @return location
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * Sets the location.
	 * @param location for this object.
	 */
	public void setLocation( Location location ) {
		this.location = location;
	}

	/**
	 * Gets the investigator this object is related to.
	 * @return investigator
	 */
	public User getInvestigator() {
		return investigator;
	}

	/**
	 * Sets the investigator for this object.
	 * @param investigator "the investigator"
	 */
	public void setInvestigator( User investigator ) {
		this.investigator = investigator;
	}

	/**
	 * Gets the metadata version for this object.
	 * @return mdv
	 */
	public MetaDataVersion getMetaDataVersion() {
		return metaDataVersion;
	}

	/**
	 * Sets the metadata version for this object.
	 * @param metaDataVersion for this object.
	 */
	public void setMetaDataVersion( MetaDataVersion metaDataVersion ) {
		this.metaDataVersion = metaDataVersion;
	}

	/**
	 * Gets the id of this object.
	 * @return the id.
	 */
	public long getId() {
		return id;
	}

	/**
	 * Sets the id of this object.
	 * @param id id
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Gets the sourceId of this object.
	 * @return the sourceId.
	 */
	public String getSourceId() {
		return sourceId;
	}

	/**
	 * Sets the sourceId of this object.
	 * @param sourceId
	 */
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	/**
	 * Gets the registrationTs of this object.
	 * @return the registrationTs.
	 */
	public Timestamp getRegistrationTs() {
		return registrationTs;
	}

	/**
	 * Sets the registrationTs of this object.
	 * @param registrationTs
	 */
	public void setRegistrationTs(Timestamp registrationTs) {
		this.registrationTs = registrationTs;
	}

	/**
	 * Gets the created user.
	 * @return createdUser
	 */
	public String getCreatedUser() {
		return createdUser;
	}

	/**
	 * Sets the created user.
	 * @param createdUser
	 */
	public void setCreatedUser( String createdUser ) {
		this.createdUser = createdUser;
	}

	/**
	 * Gets the created date.
	 * @return createdDate
	 */
	public Timestamp getCreatedDate() {
		return createdDate;
	}

	/**
	 * Sets the created date.
	 * @param createdDate
	 */
	public void setCreatedDate( Timestamp createdDate ) {
		this.createdDate = createdDate;
	}

	/**
	 * Gets details for this object.
	 * @return details
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append( "SubjectData \n" );
		if ( location != null ) {
			buf.append( "               location.oid = " + location.oid + "\n" );
		}
		if ( investigator != null ) {
			buf.append( "       investigator.oid = " + investigator.oid + "\n" );
		}
		buf.append( "             subjectKey = " + subjectKey + "\n" );
		// The audit record's text is appended as is, with no label or newline added here.
		if ( auditRecord != null ) {
			buf.append( auditRecord.toString() );
		}
		// Events are listed in HashMap order, with null values skipped. Only each event's oid is
		// printed, so output never recurses through an event back to this subject.
		Set keys = studyEventDataMap.keySet();
		Iterator keysIter = keys.iterator();
		while ( keysIter.hasNext() ) {
			String oid = (String) keysIter.next();
			StudyEventData studyEventData = studyEventDataMap.get( oid );
			if ( studyEventData != null ) {
				buf.append( "     studyEventData.oid = " + studyEventData.oid + "\n" );
			}
		}
		return buf.toString();
	}

}
