/*
 * Serializable holder for clinical data, linking a Study, MetaDataVersion and Odm, with their oids
 * kept as separate strings and subject data keyed by string. Fields are public and also have
 * getters and setters, so callers may use either path. The no-argument constructor keeps the field
 * defaults. The full constructor replaces them, but leaves subjectDataMap as a new empty map.
 * toString prints the two oids and then the key of each non-null subject.
 */
package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ClinicalData implements Serializable {
	public long id;
	public Study study;
	public MetaDataVersion metaDataVersion;
	public Odm odm;
	/**
	 * The oid strings default to empty rather than null, but only when the no-argument constructor
	 * is used.
	 */
	public String studyOid = ""; 
	public String metaDataVersionOid = "";
	public String fileOid = "";
	public String createdUser = "JAVA";
	/**
	 * Stamped from DateTime.getTimestamp() when each instance is built. The full constructor then
	 * overwrites it with its argument, which may be null.
	 */
	public java.sql.Timestamp createdDate = DateTime.getTimestamp();
	/**
	 * No getter or setter exists for this map, so callers fill the public field directly. Only
	 * toString reads it here.
	 */
	public HashMap<String, SubjectData> subjectDataMap = new HashMap<String, SubjectData>();
	
	/**
	 * Assigns every argument as given, including nulls, so the empty-string and "JAVA" defaults
	 * hold only after the no-argument constructor.
	 */
	public ClinicalData(long id, Study study, MetaDataVersion metaDataVersion, Odm odm,
			String studyOid, String metaDataVersionOid, String fileOid,
			String createdUser, java.sql.Timestamp createdDate) {
		super();
		this.id = id;
		this.study = study;
		this.metaDataVersion = metaDataVersion;
		this.odm = odm;
		this.studyOid = studyOid;
		this.metaDataVersionOid = metaDataVersionOid;
		this.fileOid = fileOid;
		this.createdUser = createdUser;
		this.createdDate = createdDate;
	}

	public ClinicalData() {
		super();
	}
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Study getStudy() {
		return study;
	}

	public void setStudy(Study study) {
		this.study = study;
	}

	public MetaDataVersion getMetaDataVersion() {
		return metaDataVersion;
	}

	public void setMetaDataVersion(MetaDataVersion metaDataVersion) {
		this.metaDataVersion = metaDataVersion;
	}

	public Odm getOdm() {
		return odm;
	}

	public void setOdm(Odm odm) {
		this.odm = odm;
	}

	public String getStudyOid() {
		return studyOid;
	}

	public void setStudyOid(String studyOid) {
		this.studyOid = studyOid;
	}

	public String getMetadataVersionOid() {
		return metaDataVersionOid;
	}

	public void setMetadataVersionOid(String metadataVersionOid) {
		this.metaDataVersionOid = metadataVersionOid;
	}

	public String getFileOid() {
		return fileOid;
	}

	public void setFileOid(String fileOid) {
		this.fileOid = fileOid;
	}

	public String getCreatedUser() {
		return createdUser;
	}

	public void setCreatedUser(String createdUser) {
		this.createdUser = createdUser;
	}

	public java.sql.Timestamp getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(java.sql.Timestamp createdDate) {
		this.createdDate = createdDate;
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("ClinicalData \n");
		buf.append("               studyOid = "+studyOid+"\n");
		buf.append("     metaDataVersionOid = "+metaDataVersionOid+"\n");
		// Walks the keys in HashMap order, not insertion order, and skips keys whose stored value
		// is null.
		Set<String> keys = subjectDataMap.keySet();
		Iterator<String> keysIter = keys.iterator();
		while (keysIter.hasNext()) {
			String oid = keysIter.next();
			SubjectData subjectData = subjectDataMap.get(oid);
			if (subjectData!=null) {
				buf.append(" subjectData.subjectKey = "+subjectData.subjectKey);
			}
		}
		return buf.toString();
	}
}
