package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;
import java.sql.Timestamp;
import java.util.HashMap;

/**
 * The study of one metadata file. The oid and name fields come from Identifier.
 */
public class Study extends Identifier {
	public long id;
	public String description = "";
	public String protocolName = "";
	public String fileOid = "";
	public Odm odm;
	public HashMap<String, MetaDataVersion> metaDataVersionMap = new HashMap<String, MetaDataVersion>();
	public String createdUser = "JAVA";
	public Timestamp createdDate = DateTime.getTimestamp();

	public String getOid() {
		return oid;
	}
}
