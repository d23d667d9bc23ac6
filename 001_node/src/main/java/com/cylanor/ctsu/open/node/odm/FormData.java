/*
 * Holds one form's captured data: its oid, the Form metadata, the owning StudyEventData, a
 * transaction type and header data. Item groups are stored per oid as lists, and each group's
 * itemDataMap in turn holds lists of ItemData per item oid. toString walks both levels and skips
 * null lists and entries at every step.
 */
package com.cylanor.ctsu.open.node.odm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class FormData {
	public String oid = ""; 
	public Form metaData; 
	public StudyEventData studyEventData; 
	/**
	 * Defaults to "Insert", and nothing in this class changes it.
	 */
	public String transactionType = "Insert";
	public String newPatient = "";
	/**
	 * A list per oid lets repeated groups sharing one oid keep separate ItemGroupData entries.
	 */
	public HashMap<String, ArrayList<ItemGroupData>> itemGroupDataMap = new HashMap<String, ArrayList<ItemGroupData>>();
	public HeaderData headerData;
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("FormData \n");
		buf.append("                    oid = "+this.oid+"\n");
		// Besides the metadata fields, this branch reads studyEventData.oid, so studyEventData
		// must be non-null whenever metaData is set.
		if (metaData!=null) {
			buf.append("                   name = "+metaData.name+"\n");
			buf.append("               publicId = "+metaData.publicId+"\n");
			buf.append("                version = "+metaData.version+"\n");
			buf.append("              repeating = "+metaData.repeating+"\n");
			buf.append("              mandatory = "+metaData.mandatory+"\n");
			buf.append("     studyEventData.oid = "+studyEventData.oid);
		}
		Set keys = itemGroupDataMap.keySet();
		Iterator<String> keysIter = keys.iterator();
		while (keysIter.hasNext()) {
			String oid = keysIter.next();
			ArrayList<ItemGroupData> igList = this.itemGroupDataMap.get(oid);
			if (igList!=null) {
				for (int i = 0; i < igList.size(); i++) {
					ItemGroupData ig = igList.get(i);
					if (ig!=null) {
						buf.append(ig.toString());
						Set itemKeys = ig.itemDataMap.keySet();
						if (itemKeys!=null) {
							Iterator<String> itemKeysIter = itemKeys.iterator();
							while (itemKeysIter.hasNext()) {
								String iOid = itemKeysIter.next();
								ArrayList<ItemData> itemList = ig.itemDataMap.get(iOid);
								if (itemList!=null) {
									for (int j = 0; j < itemList.size(); j++) {
										ItemData item = itemList.get(j);
										if (item!=null) {
											buf.append(item.toString());
										}
									}
								}
							}
						}
					}
				}
			}
		}	
		return buf.toString();
	}

}
