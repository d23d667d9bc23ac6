package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Metadata for one item group of a form; itemMap holds its items by item oid. The oid and name
 * fields come from Identifier.
 */
public class ItemGroup extends Identifier {
	public long id;
	public Form form;
	public String repeating = "";
	public String mandatory = "";
	public BigDecimal orderNumber;
	private String purpose = "";
	public HashMap<String, ArrayList<Item>> itemMap = new HashMap<String, ArrayList<Item>>();
	public String createdUser = "JAVA";
	public Timestamp createdDate = DateTime.getTimestamp();

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	@Override
	public String toString() {
		return "ItemGroup \n"
				+ "                    oid = " + oid + "\n"
				+ "                   name = " + name + "\n"
				+ "                purpose = " + purpose + "\n"
				+ "              repeating = " + repeating + "\n"
				+ "              mandatory = " + mandatory + "\n"
				+ "            orderNumber = " + orderNumber + "\n";
	}
}
