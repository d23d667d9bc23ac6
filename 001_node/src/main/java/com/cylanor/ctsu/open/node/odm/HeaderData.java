/*
 * Holds captured header values as strings, defaulting to empty, plus the Header metadata that
 * locates them. toString prints every value.
 */
package com.cylanor.ctsu.open.node.odm;

public class HeaderData {
	public String initial = ""; 
	public String DOB = ""; 
	public String SSN = ""; 
	public String treatingSite = ""; 
	public String treatingPhysican = ""; 
	public Header metaData; 
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("HeaderData \n");
		buf.append("                initial = "+initial+"\n");
		buf.append("                    DOB = "+DOB+"\n");
		buf.append("                    SSN = "+SSN+"\n");
		buf.append("           treatingSite = "+treatingSite+"\n");
		buf.append("       treatingPhysican = "+treatingPhysican+"\n");
		// The Header is appended only when set, and its own toString adds the item oids.
		if (metaData!=null)
			buf.append(metaData.toString());
		return buf.toString();
	}
}
