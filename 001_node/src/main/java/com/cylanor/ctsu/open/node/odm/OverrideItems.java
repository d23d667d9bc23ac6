/*
 * Links one item data to the override approval that covers it. createdUser defaults to "JAVA" and
 * createdDate is taken from DateTime.getTimestamp() when the object is built.
 */
package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;
import java.sql.Timestamp;

/**
 * One item data that an override approval covers.
 */
public class OverrideItems {
	public long id;
	private ItemData itemData;
	private OverrideApproval overrideApproval;
	public String createdUser = "JAVA";
	public Timestamp createdDate = DateTime.getTimestamp();

	public ItemData getItemData() {
		return itemData;
	}

	public void setItemData(ItemData itemData) {
		this.itemData = itemData;
	}

	public void setOverrideApproval(OverrideApproval overrideApproval) {
		this.overrideApproval = overrideApproval;
	}
}
