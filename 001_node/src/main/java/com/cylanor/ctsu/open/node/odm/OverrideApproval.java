package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

/**
 * This class represents an override approval for form data of a study subject.
 */
public class OverrideApproval implements Serializable {
	
	public long id;
	public FormData formData;
	public Odm odm;
	public SubjectData subject;
	/**
	 * String fields start as empty strings, so a default-built instance never returns null for
	 * them. A null passed to the full constructor or a setter is kept as null.
	 */
	public String reviewerId = "";
	public String requesterId = "";
	public String overrideStatus = "";
	public String overrideCode = "";
	public String reviewComments = "";
	/**
	 * Each timestamp initializer runs separately when the object is built. Nothing here refreshes
	 * them later, so they keep their construction-time values until a setter or constructor
	 * argument replaces them.
	 */
	public Timestamp statusDate = DateTime.getTimestamp();
	public Timestamp requestDate = DateTime.getTimestamp();
	/**
	 * Unlike the other strings, failureMessage has no default and stays null until it is set.
	 */
	private String failureMessage;
	/**
	 * Neither constructor changes createdUser, so it reads "JAVA" until setCreatedUser is called.
	 */
	public String createdUser = "JAVA";
	public Timestamp createdDate = DateTime.getTimestamp();
	/**
	 * Starts as an empty set rather than null, so a fresh instance can be iterated or added to
	 * without a null check.
	 */
	private Set<OverrideItems> overrideItemses = new HashSet<OverrideItems>( 0 );

	/**
	 * Constructs a <code>OverrideApproval</code> with the indicated parameters.
	 *
	 * @param id the id
	 * @param formData form data
	 * @param subject study subject for this data
	 * @param reviewerId the reviewer id
	 * @param requesterId the requester id
	 * @param overrideStatus the override status
	 * @param overrideCode the override code
	 * @param reviewComments the review comments
	 * @param statusDate the status date
	 * @param failureMessage the failure message
	 * @param requestDate the request date
	 * @param overrideItemses the override items
	 */
	public OverrideApproval(
		long id,
		FormData formData,
		SubjectData subject,
		String reviewerId,
		String requesterId,
		String overrideStatus,
		String overrideCode,
		String reviewComments,
		Timestamp statusDate,
		String failureMessage,
		Timestamp requestDate,
		Set<OverrideItems> overrideItemses ) {
		// Only these twelve fields are copied; odm, createdUser and createdDate keep their
		// initializer values after this constructor.
		this.id = id;
		this.formData = formData;
		this.subject = subject;
		this.reviewerId = reviewerId;
		this.requesterId = requesterId;
		this.overrideStatus = overrideStatus;
		this.overrideCode = overrideCode;
		this.reviewComments = reviewComments;
		this.statusDate = statusDate;
		this.requestDate = requestDate;
		this.failureMessage = failureMessage;
		this.overrideItemses = overrideItemses;
	}

	/**
	 * Constructs a <code>OverrideApproval</code>.
	 */
	public OverrideApproval() {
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
	 * Gets the form data of this object.
	 * @return the formData.
	 */
	public FormData getFormData() {
		return formData;
	}

	/**
	 * Sets the form data of this object.
	 * @param formData the form data.
	 */
	public void setFormData(FormData formData) {
		this.formData = formData;
	}
	
	/**
	 * Gets the odm of this object.
	 * @return the odm.
	 */
	public Odm getOdm() {
		return odm;
	}

	/**
	 * Sets the Odm of this object.
	 * @param odm the Odm.
	 */
	public void setOdm(Odm odm) {
		this.odm = odm;
	}

	/**
	 * Gets the subject data this object is associated with.
	 * @return subject
	 */
	public SubjectData getSubject() {
		return subject;
	}

	/**
	 * Sets the subject data.
	 * @param subject "subject data"
	 */
	public void setSubject( SubjectData subject ) {
		this.subject = subject;
	}
	/**
	 * Gets the reviewerId.
	 * @return the reviewerId
	 */
	public String getReviewerId() {
		return reviewerId;
	}

	/**
	 * Sets the reviewerId.
	 * @param reviewerId the reviewerId
	 */
	public void setReviewerId(String reviewerId) {
		this.reviewerId = reviewerId;
	}
	
	/**
	 * Gets the requesterId.
	 * @return the requesterId
	 */
	public String getRequesterId() {
		return requesterId;
	}

	/**
	 * Sets the requesterId.
	 * @param requesterId the requesterId
	 */
	public void setRequesterId(String requesterId) {
		this.requesterId= requesterId;
	}
	
	/**
	 * Gets the overrideStatus.
	 * @return the overrideStatus
	 */
	public String getOverrideStatus() {
		return overrideStatus;
	}

	/**
	 * Sets the overrideStatus.
	 * @param overrideStatus the overrideStatus
	 */
	public void setOverrideStatus(String overrideStatus) {
		this.overrideStatus = overrideStatus;
	}
	
	/**
	 * Gets the overrideCode.
	 * @return the overrideCode
	 */
	public String getOverrideCode() {
		return overrideCode;
	}

	/**
	 * Sets the overrideCode.
	 * @param overrideCode the overrideCode
	 */
	public void setOverrideCode(String overrideCode) {
		this.overrideCode = overrideCode;
	}
	
	/**
	 * Gets the reviewComments.
	 * @return the reviewComments
	 */
	public String getReviewComments() {
		return reviewComments;
	}

	/**
	 * Sets the reviewComments.
	 * @param reviewComments the reviewComments
	 */
	public void setReviewComments(String reviewComments) {
		this.reviewComments = reviewComments;
	}
	
	/**
	 * Gets the statusDate.
	 * @return the statusDate
	 */
	public Timestamp getStatusDate() {
		return statusDate;
	}

	/**
	 * Sets the statusDate.
	 * @param statusDate the statusDate
	 */
	public void setStatusDate(Timestamp statusDate) {
		this.statusDate = statusDate;
	}
	
	/**
	 * Gets the requestDate.
	 * @return the requestDate
	 */
	public Timestamp getRequestDate() {
		return requestDate;
	}

	/**
	 * Sets the requestDate.
	 * @param requestDate the requestDate
	 */
	public void setRequestDate(Timestamp requestDate) {
		this.requestDate= requestDate;
	}
	
	/**
	 * Gets the failureMessage.
	 * @return the failureMessage
	 */
	public String getFailureMessage() {
		return failureMessage;
	}

	/**
	 * Sets the failureMessage.
	 * @param failureMessage the failureMessage
	 */
	public void setFailureMessage(String failureMessage) {
		this.failureMessage= failureMessage;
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
	 * Gets the override items.
	 * @return the override items
	 */
	public Set<OverrideItems> getOverrideItemses() {
		// Returns the held set itself, so adding or removing items through it changes this object.
		return overrideItemses;
	}

	/**
	 * Sets the override items.
	 * @param overrideItemses the override items
	 */
	public void setOverrideItemses( Set<OverrideItems> overrideItemses) {
		// Stores the given reference as is; passing null makes getOverrideItemses return null
		// afterwards.
		this.overrideItemses = overrideItemses;
	}

	/**
	 * Gets details for this object.
	 * @return details
	 */
	public String toString() {
		// Only the class name is written; no field values appear in the result.
		StringBuffer buf = new StringBuffer();
		buf.append( "OverrideApproval \n" );
		return buf.toString();
	}

}
