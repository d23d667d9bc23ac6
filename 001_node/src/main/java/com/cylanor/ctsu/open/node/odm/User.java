package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * A user of the clinical data's admin data, merged by oid. The oid and name fields come from
 * Identifier.
 */
public class User extends Identifier {
	public long id;
	public String ctepId = "";
	public String userType = "";
	public String fullName = "";
	public String firstName = "";
	public String lastName = "";
	public String email = "";
	public String phone = "";
	private String fax = "";
	public String streetName = "";
	public String city = "";
	public String stateProv = "";
	public String country = "";
	public String postalCode = "";
	public String otherText = "";
	public String locationOid = "";
	public Location location;
	/**
	 * The OPENUserType of each User element merged into this user, and the same as a comma list.
	 */
	private ArrayList<String> openUserTypeList = new ArrayList<String>();
	private String openUserType_CSL = "";
	public String createdUser = "JAVA";
	public Timestamp createdDate = DateTime.getTimestamp();

	public void setFax(String fax) {
		this.fax = fax;
	}

	public ArrayList<String> getOpenUserTypeList() {
		return openUserTypeList;
	}

	public void setOpenUserTypeList(ArrayList<String> openUserTypeList) {
		this.openUserTypeList = openUserTypeList;
	}

	public String getOpenUserType_CSL() {
		return openUserType_CSL;
	}

	public void setOpenUserType_CSL(String openUserType_CSL) {
		this.openUserType_CSL = openUserType_CSL;
	}
}
