package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;
import java.sql.Timestamp;

/**
 * A location of the clinical data's admin data. The oid and name fields come from Identifier.
 */
public class Location extends Identifier {
	public long id;
	public String ctepId = "";
	public String locationType = "";
	public String openLocationType = "";
	public String createdUser = "JAVA";
	public Timestamp createdDate = DateTime.getTimestamp();

	public String getOid() {
		return oid;
	}
}
