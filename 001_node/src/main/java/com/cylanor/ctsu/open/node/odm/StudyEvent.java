package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * This class contains meta data for a study event.
 */
public class StudyEvent extends Identifier {

	public long id;
	public Study study;
	public String repeating = "";
	public String type = "";
	public String category = "";
	public String mandatory = "";
	/**
	 * No constructor puts forms into this map; callers fill it directly, keyed by string.
	 */
	public HashMap<String, Form> formMap = new HashMap<String, Form>();
	public MetaDataVersion metaDataVersion;
	public String createdUser = "JAVA";
	public Timestamp createdDate = DateTime.getTimestamp();

	public StudyEvent() {
	}

	public StudyEvent( String oid ) {
		// oid, and name below, are inherited from Identifier rather than declared here.
		this.oid = oid;
	}

	/**
	 * Constructs a <code>StudyEvent</code> with the indicated id.
	 *
	 * @param id the surrogate key of this study event.
	 */
	public StudyEvent(long id) {
		this.id = id;
	}

	/**
	 * Constructs a <code>StudyEvent</code> with the indicated parameters.
	 * The forms and item data are not stored.
	 */
	public StudyEvent(
		long id,
		String oid,
		Study study,
		String name,
		String repeating,
		String type,
		String category,
		String mandatory,
		String createdUser,
		Timestamp createdDate,
		Set<Form> forms,
		Set<ItemData> itemDatas ) {
		// The forms and itemDatas arguments are ignored, so formMap stays empty and
		// metaDataVersion stays null after this constructor.
		this.oid = oid;
		this.id = id;
		this.study = study;
		this.name = name;
		this.repeating = repeating;
		this.type = type;
		this.category = category;
		this.mandatory = mandatory;
		// Replaces the "JAVA" default with whatever is passed, including null.
		this.createdUser = createdUser;
		this.createdDate = createdDate;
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
	 * Gets the oid of this object.
	 * @return the oid.
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * Sets the oid of this object.
	 * @param oid the oid.
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}

	/**
	 * Gets the study of this object.
	 * @return the study.
	 */
	public Study getStudy() {
		return study;
	}

	/**
	 * Sets the study of this object.
	 * @param study the study.
	 */
	public void setStudy(Study study) {
		this.study = study;
	}

	/**
	 * Gets the name of this object.
	 * @return the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets repeating.
	 * @return repeating
	 */
	public String getRepeating() {
		return repeating;
	}

	/**
	 * Sets repeating.
	 * @param repeating
	 */
	public void setRepeating(String repeating) {
		this.repeating = repeating;
	}

	/**
	 * Gets type.
	 * @return type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets type.
	 * @param type
	 */
	public void setType( String type ) {
		this.type = type;
	}

	/**
	 * Gets category.
	 * @return category
	 */
	public String getCategory() {
		return category;
	}
	
	/**
	 * Sets category.
	 * @param category
	 */
	public void setCategory( String category ) {
		this.category = category;
	}
	/**
	 * Gets mandatory.
	 * @return mandatory
	 */
	public String getMandatory() {
		return mandatory;
	}

	/**
	 * Sets mandatory.
	 * @param mandatory
	 */
	public void setMandatory(String mandatory) {
		this.mandatory = mandatory;
	}

	/**
	 * Gets createdUser.
	 * @return createdUser
	 */
	public String getCreatedUser() {
		return createdUser;
	}
	
	/**
	 * Sets createdUser.
	 * @param createdUser
	 */
	public void setCreatedUser(String createdUser) {
		this.createdUser = createdUser;
	}

	/**
	 * Gets createdDate.
	 * @return createdDate
	 */
	public Timestamp getCreatedDate() {
		return createdDate;
	}
	
	/**
	 * Sets createdDate.
	 * @param createdDate
	 */
	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * Gets details for this object.
	 * @return details
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append( "StudyEvent \n" );
		buf.append( "                      oid = " + oid + "\n" );
		buf.append( "                     name = " + name + "\n" );
		buf.append( "                repeating = " + repeating + "\n" );
		buf.append( "                     type = " + type + "\n" );
		buf.append( "                 category = " + category + "\n" );
		buf.append( "                mandatory = " + mandatory + "\n" );
		// The metadata version line is printed only when one is set, so an unset version does not
		// throw here.
		if ( metaDataVersion != null ) {
			buf.append( "      metaDataVersion.oid = " + metaDataVersion.oid + "\n" );
		}
		// HashMap gives no fixed order, so form lines can come out in any order. Entries mapped to
		// null are skipped, and each line shows the form's own oid rather than its map key.
		Set keys = formMap.keySet();
		Iterator keysIter = keys.iterator();
		while ( keysIter.hasNext() ) {
			String oid = (String) keysIter.next();
			Form form = formMap.get( oid );
			if ( form != null ) {
				buf.append( "                 form.oid = " + form.oid + "\n" );
			}
		}
		return buf.toString();
	}

}
