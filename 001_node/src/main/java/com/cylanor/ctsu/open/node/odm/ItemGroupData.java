/*
 * ItemGroupData holds one occurrence of an item group in submitted data: its oid, repeat key and
 * transaction type, the ItemGroup definition, the owning FormData, and the ItemData values grouped
 * in itemDataMap. toString summarises these fields.
 */
package com.cylanor.ctsu.open.node.odm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ItemGroupData {

	public String oid="";
	public String itemGroupRepeatKey="";
	public String transactionType="";
	public ItemGroup metaData;
	/**
	 * Each key maps to a list, so one key can hold several ItemData entries. toString walks every
	 * list and prints the oid of each entry whose item is set.
	 */
	public HashMap<String,ArrayList<ItemData>> itemDataMap = new HashMap<String,ArrayList<ItemData>>();
	public FormData formData;
	
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append("ItemGroupData \n");
		if (formData != null)
			buf.append("           formData.oid = " + formData.oid + "\n");
		buf.append("                    oid = " + oid + "\n");
		buf.append("     itemGroupRepeatKey = " + itemGroupRepeatKey + "\n");
		buf.append("        transactionType = " + transactionType + "\n");
		if (metaData != null) {
			buf.append("            orderNumber = " + metaData.orderNumber + "\n");
			buf.append("              mandatory = " + metaData.mandatory + "\n");
			buf.append("              repeating = " + metaData.repeating + "\n");
		}
		Set keys = itemDataMap.keySet();
		Iterator<String> keysIter = keys.iterator();
		while (keysIter.hasNext()){
			String oid = keysIter.next();
			ArrayList<ItemData> itemDataList = itemDataMap.get(oid);
			for (int i=0;i<itemDataList.size();i++){
				ItemData itemData = itemDataList.get(i);
				if (itemData.getItem() != null)
					buf.append("           itemData.oid = " + itemData.getItem().getOid() + "\n");
			}
		}
	
		return buf.toString();
	}
}
