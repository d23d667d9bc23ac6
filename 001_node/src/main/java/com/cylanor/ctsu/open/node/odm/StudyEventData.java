/*
 * Holds one study event's form data for a subject, keyed by String, with links to the event's
 * metadata and the owning subject. toString renders these as an aligned multi-line text block.
 */
package com.cylanor.ctsu.open.node.odm;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * This class represents data in a study event.
 */
public class StudyEventData {

	public String oid = "";
	public HashMap<String, FormData> formDataMap = new HashMap<String, FormData>();
	public StudyEvent metaData;
	public SubjectData subjectData;

	/**
	 * Constructs a <code>StudyEventData</code>.
	 */
	public StudyEventData() {
	}

	/**
	 * Gets details for this object.
	 * @return details
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append( "StudyEventData \n" );
		buf.append( "                      oid = " + this.oid + "\n" );
		// metaData may be unset, so the four event attributes are printed only when it is present.
		if ( metaData != null ) {
			buf.append( "                repeating = " + metaData.repeating + "\n" );
			buf.append( "                     type = " + metaData.type + "\n" );
			buf.append( "                 category = " + metaData.category + "\n" );
			buf.append( "                mandatory = " + metaData.mandatory + "\n" );
		}
		// HashMap iteration order is unspecified, so the form lines may come out in any order, and
		// null values are skipped.
		Set keys = formDataMap.keySet();
		Iterator keysIter = keys.iterator();
		while ( keysIter.hasNext() ) {
			String oid = (String) keysIter.next();
			FormData formData = formDataMap.get( oid );
			if ( formData != null ) {
				buf.append( "                 form.oid = " + formData.oid + "\n" );
			}
		}
		if ( subjectData != null ) {
			buf.append( "   subjectData.subjectKey = " + subjectData.subjectKey + "\n" );
		}
		return buf.toString();
	}

}
