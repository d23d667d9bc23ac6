/*
 * MetaDataVersion describes one version of a study's metadata: an id, a description, the study
 * events it defines, and creation details. It refers to its study twice, once as a Study object
 * and once as a study oid string. oid and name come from Identifier. toString prints the header
 * fields, the oid of every non-null study event, and the study oid when a study is attached.
 */
package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class MetaDataVersion extends Identifier{

	public long id;
	public String description="";
	/**
	 * Study events are keyed by a String. The map starts empty, and no constructor fills it.
	 */
	public HashMap<String,StudyEvent> studyEventMap = new HashMap<String,StudyEvent>();
	public Study study;
	public String studyOid="";
	public String createdUser="JAVA";
	public Timestamp createdDate=DateTime.getTimestamp();
	
	public MetaDataVersion(){}
	
	public MetaDataVersion(String oid){
		this.oid = oid;
	}
	
	public MetaDataVersion(long id){
		this.id = id;
	}
	
	/**
	 * Takes the study both as an object and as studyOid, with no check that study.oid matches
	 * studyOid. studyEventMap stays empty.
	 */
	public MetaDataVersion(Study study, long id, String oid, String studyOid, String name, String description, 
			String createdUser, Timestamp createdDate){
		this.id = id;
		this.oid = oid;
		this.studyOid = studyOid;	
		this.name=name;
		this.description=description;
		this.createdUser=createdUser;
		this.createdDate=createdDate;
		this.study=study;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public Study getStudy() {
		return study;
	}

	public void setStudy(Study study) {
		this.study = study;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStudyOid() {
		return studyOid;
	}

	public void setStudyOid(String studyOid) {
		this.studyOid = studyOid;
	}

	public String getCreatedUser() {
		return createdUser;
	}

	public void setCreatedUser(String createdUser) {
		this.createdUser = createdUser;
	}

	public Timestamp getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * Study events appear in HashMap order. The study line comes after them and is left out when
	 * study is null.
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append("MetaDataVersion \n");
		buf.append("                    oid = " + oid + "\n");
		buf.append("                   name = " + name + "\n");
		buf.append("            description = " + description + "\n");
		Set keys = studyEventMap.keySet();
		Iterator<String> keysIter = keys.iterator();
		while (keysIter.hasNext()){
			String oid = keysIter.next();
			StudyEvent studyEvent = studyEventMap.get(oid);
			if (studyEvent != null)
				buf.append("         studyEvent.oid = " + studyEvent.oid + "\n");
		}
		if (study != null)
			buf.append("              study.oid = " + study.oid + "\n");
		return buf.toString();
	}
}
