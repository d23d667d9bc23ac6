/*
 * Describes a form by oid and name from Identifier, with version, repeat and mandatory flags held
 * as strings, dates, and a link to its StudyEvent. Item groups sit in a map keyed by string.
 * toString descends through each group's itemMap, whose values are lists of Items, and prints
 * every group and item it reaches. Apart from the field defaults, no constructor fills
 * itemGroupMap, so callers populate the public map directly.
 */
package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class Form extends Identifier {
	public long id;
	public String publicId = "";
	public String version = "";
	/**
	 * Flags such as repeating and mandatory are kept as free strings, and nothing here checks or
	 * converts them.
	 */
	public String repeating = "";
	public String mandatory = "";
	public String versionDate = "";
	/**
	 * Kept apart from the string versionDate, and neither date is printed by toString.
	 */
	public java.util.Date effectiveDate;
	public StudyEvent studyEvent;
	public String createdUser = "JAVA";
	public java.sql.Timestamp createdDate = DateTime.getTimestamp();
	/**
	 * toString reads each value's itemMap, so a group stored here should have that map filled.
	 */
	public HashMap<String, ItemGroup> itemGroupMap = new HashMap<String, ItemGroup>();

	public Form() {
		super();
	}
	
	public Form(String oid) {
		super();
		this.oid = oid;
	}
	
	/**
	 * Sets only the id, so oid and name keep their empty defaults and studyEvent stays null.
	 */
	public Form(long id) {
		super();
		this.id = id;
	}

	/**
	 * Takes studyEvent third but assigns it last. itemGroupMap is not a parameter and stays empty.
	 */
	public Form(long id, String oid, StudyEvent studyEvent, String publicId, String name,
			String repeating, String mandatory, String version, 
			String versionDate, java.util.Date effectiveDate, String createdUser, java.sql.Timestamp createdDate) {
		super();
		this.id = id;
		this.oid = oid;
		this.publicId = publicId;
		this.name = name;
		this.repeating = repeating;
		this.mandatory = mandatory;
		this.version = version;
		this.versionDate = versionDate;
		this.effectiveDate = effectiveDate;
		this.createdUser = createdUser;
		this.createdDate = createdDate;
		this.studyEvent = studyEvent;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public StudyEvent getStudyEvent() {
		return studyEvent;
	}

	public void setStudyEvent(StudyEvent studyEvent) {
		this.studyEvent = studyEvent;
	}

	public String getPublicId() {
		return publicId;
	}

	public void setPublicId(String publicId) {
		this.publicId = publicId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRepeating() {
		return repeating;
	}

	public void setRepeating(String repeating) {
		this.repeating = repeating;
	}

	public String getMandatory() {
		return mandatory;
	}

	public void setMandatory(String mandatory) {
		this.mandatory = mandatory;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersionDate() {
		return versionDate;
	}

	public void setVersionDate(String versionDate) {
		this.versionDate = versionDate;
	}

	public java.util.Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(java.util.Date effectiveDate) {
		this.effectiveDate = effectiveDate;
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
		buf.append("Form \n");
		// Only the studyEvent line is guarded, and the remaining fields print even if null,
		// appearing as "null".
		if (studyEvent!=null) 
			buf.append("         studyEvent.oid = "+studyEvent.oid+"\n");
		buf.append("                    oid = "+this.oid+"\n");
		buf.append("                   name = "+name+"\n");
		buf.append("               publicId = "+publicId+"\n");
		buf.append("                version = "+version+"\n");
		buf.append("              repeating = "+repeating+"\n");
		buf.append("              mandatory = "+mandatory+"\n");
		// Outer and inner loops follow HashMap key order, so group and item order in the output
		// can differ from insertion order.
		Set keys = itemGroupMap.keySet();
		Iterator<String> keysIter = keys.iterator();
		ArrayList<Item> itemList = new ArrayList<Item>();
		Item item = new Item();
		while (keysIter.hasNext()) {
			String oid = keysIter.next();
			ItemGroup ig = this.itemGroupMap.get(oid);
			// A null group is skipped, but within a group every itemMap key is expected to map to
			// a non-null list.
			if (ig!=null) {
				buf.append(ig.toString());
				Set itemKeys = ig.itemMap.keySet();
				Iterator<String> itemKeysIter = itemKeys.iterator();
				while (itemKeysIter.hasNext()) {
					String iOid = itemKeysIter.next();
					itemList = ig.itemMap.get(iOid);
					// One item oid can hold several Items, and each is printed in list order.
					for (int i = 0; i < itemList.size(); i++) {
						item = itemList.get(i);
						buf.append(item.toString());
					}
				}
			}
		}
		return buf.toString();
	}
}
