/*
 * Odm carries the file-level header of an ODM document: file oid, message type, file type,
 * granularity, the document's creation and as-of times, and creation user and time.
 * OdmUtil.loadODM fills fileOid, openMessageType, fileType, granularity and creationDateTime from
 * the ODM element's attributes. The class implements Serializable, so instances can be written
 * with Java serialization.
 */
package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class Odm implements Serializable {

	public long id;
	public String fileOid;
	/**
	 * Only openMessageType defaults to an empty string; the other strings and both Date fields
	 * start as null.
	 */
	public String openMessageType = "";
	public String fileType;
	public String granularity;
	public Date creationDateTime;
	public Date asOfDateTime;
	public String createdUser="JAVA";
	public Timestamp createdDate=DateTime.getTimestamp();
	
	public Odm(){}
	
	public Odm(long id){
		this.id = id;
	}
	
	/**
	 * openMessageType comes last in the argument list, out of step with the field order, so
	 * callers passing values by position must match this order.
	 */
	public Odm(long id, String fileOid, String fileType, String granularity, 
			Date creationDateTime, Date asOfDateTime, String createdUser, 
			Timestamp createdDate, String openMessageType){
		this.id = id;
		this.fileOid = fileOid;	
		this.fileType=fileType;
		this.granularity=granularity;
		this.creationDateTime=creationDateTime;
		this.asOfDateTime=asOfDateTime;
		this.createdUser=createdUser;
		this.createdDate=createdDate;
		this.openMessageType=openMessageType;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getFileOid() {
		return fileOid;
	}

	public void setFileOid(String fileOid) {
		this.fileOid = fileOid;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getGranularity() {
		return granularity;
	}

	public void setGranularity(String granularity) {
		this.granularity = granularity;
	}

	public Date getCreationDateTime() {
		return creationDateTime;
	}

	public void setCreationDateTime(Date creationDateTime) {
		this.creationDateTime = creationDateTime;
	}

	public Date getAsOfDateTime() {
		return asOfDateTime;
	}

	public void setAsOfDateTime(Date asOfDateTime) {
		this.asOfDateTime = asOfDateTime;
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

    public String getOpenMessageType() {
        return openMessageType;
    }

    public void setOpenMessageType(String openMsgType) {
        openMessageType = openMsgType;
    }
	
}
