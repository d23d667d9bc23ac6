/*
 * Points to the item group and items that carry a form's header fields: initials, date of birth,
 * SSN, treating site and treating doctor. toString prints the oid of each one that is set.
 */
package com.cylanor.ctsu.open.node.odm;

public class Header {
	public ItemGroup headerItemGroup; 
	public Item initialItem; 
	public Item DOBItem; 
	public Item SSNItem;
	public Item treatingSiteItem;
	public Item treatingDrItem;
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Header \n");
		// Each reference is checked separately, so a partly filled header prints only its present
		// oids.
		if (headerItemGroup != null)
			buf.append("    headerItemGroup.oid = "+headerItemGroup.oid+"\n");
		if (initialItem != null)
			buf.append("        initialItem.oid = "+initialItem.oid+"\n");
		if (DOBItem != null)
			buf.append("            DOBItem.oid = "+DOBItem.oid+"\n");
		if (SSNItem != null)
			buf.append("            SSNItem.oid = "+SSNItem.oid+"\n");
		if (treatingSiteItem != null)
			buf.append("   treatingSiteItem.oid = "+treatingSiteItem.oid+"\n");
		if (treatingDrItem != null)
			buf.append("     treatingDrItem.oid = "+treatingDrItem.oid+"\n");
		return buf.toString();
	}
}
