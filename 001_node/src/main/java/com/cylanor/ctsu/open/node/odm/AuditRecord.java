/*
 * Holds the person, location, timestamp and source id of one audit entry. toString always prints
 * sourceId and dateTimeStamp and adds each oid only when its object is non-null.
 */
package com.cylanor.ctsu.open.node.odm;

public class AuditRecord {
	public User person;
	public Location location;
	public String dateTimeStamp = ""; 
	public String sourceId;

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("AuditRecord \n");
		buf.append("               sourceId = "+sourceId+"\n");
		buf.append("          dateTimeStamp = "+dateTimeStamp+"\n");
		if (person!=null) 
			buf.append("             person.oid = "+person.oid+"\n");
		if (location!=null) 
			buf.append("           location.oid = "+location.oid+"\n");
		return buf.toString();
	}
}
