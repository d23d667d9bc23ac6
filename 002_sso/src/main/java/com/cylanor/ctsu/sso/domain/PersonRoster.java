/*
 * Holds a roster entry for a single study as a serializable bean with eight properties that are
 * set independently. The properties are group and institution codes, institution name and role,
 * study and funding type, and a roster status with its date. Nothing is validated or defaulted, so
 * each getter returns null until its setter has run.
 */
package com.cylanor.ctsu.sso.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Roster information representation for a single study.
 *
 */
public class PersonRoster implements Serializable {

	private String groupCode;
	private String rosterStatus;
	private Date rosterStatusDate;
	private String institutionCode;
	private String institutionName;
	private String institutionRole;
	private String studyType;
	private String fundingType;

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setRosterStatus(String rosterStatus) {
		this.rosterStatus = rosterStatus;
	}

	public String getRosterStatus() {
		return rosterStatus;
	}

	public void setInstitutionCode(String institutionCode) {
		this.institutionCode = institutionCode;
	}

	public String getInstitutionCode() {
		return institutionCode;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public void setInstitutionRole(String institutionRole) {
		this.institutionRole = institutionRole;
	}

	public String getInstitutionRole() {
		return institutionRole;
	}

	public void setStudyType(String studyType) {
		this.studyType = studyType;
	}

	public String getStudyType() {
		return studyType;
	}

	public void setFundingType(String fundingType) {
		this.fundingType = fundingType;
	}

	public String getFundingType() {
		return fundingType;
	}

	/**
	 * The Date reference is stored as passed, so later changes to the caller's Date object show
	 * through getRosterStatusDate.
	 */
	public void setRosterStatusDate(Date rosterStatusDate) {
		this.rosterStatusDate = rosterStatusDate;
	}

	public Date getRosterStatusDate() {
		return rosterStatusDate;
	}

}
