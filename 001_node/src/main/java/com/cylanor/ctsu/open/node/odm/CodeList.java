/*
 * Describes a code list with an oid and name from Identifier, a data type and an ordered list of
 * CodeListItem entries. It also keeps single codedValue, translatedText and rank fields at list
 * level, but toString prints the per-entry values from the list instead. Each of the three short
 * constructors sets at most one field, and the full constructor sets everything except the entry
 * list, which starts empty.
 */
package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

public class CodeList extends Identifier {
	public long id;
	public String dataType = "";
	/**
	 * Keyed by string, and exposed through getItemMap and setItemMap. Nothing in this class reads
	 * it.
	 */
	public HashMap<String, Item> itemMap = new HashMap<String, Item>();
	public Item item;
	public String codedValue = "";
	/**
	 * The only private collection here. getCodeListItemList hands back this same list object, so
	 * entries a caller adds show up in toString.
	 */
	private ArrayList<CodeListItem> codeListItemList = new ArrayList<CodeListItem>();
	public String createdUser = "JAVA";
	public java.sql.Timestamp createdDate = DateTime.getTimestamp();
	public String translatedText = "";
	/**
	 * Left null unless a setter or the full constructor supplies it, unlike the string fields,
	 * which default to empty.
	 */
	public BigDecimal rank;
	
	public CodeList() {
		super();
	}
	
	/**
	 * Sets only the oid, so id stays 0, and the list and maps start empty.
	 */
	public CodeList(String oid) {
		super();
		this.oid = oid;
	}
	
	/**
	 * Sets only the id, so oid and name keep Identifier's empty-string defaults.
	 */
	public CodeList(long id) {
		super();
		this.id = id;
	}
	
	/**
	 * Replaces itemMap with the argument, which may be null, while codeListItemList keeps its new
	 * empty list.
	 */
	public CodeList(long id, String oid,
			HashMap<String, Item> itemMap, String name, String dataType, 
			String codedValue, String createdUser, java.sql.Timestamp createdDate, String translatedText, 
			BigDecimal rank, Item item) {
		super();
		this.id = id;
		this.oid = oid;
		this.itemMap = itemMap;
		this.name = name;
		this.dataType = dataType;
		this.codedValue = codedValue;
		this.createdUser = createdUser;
		this.createdDate = createdDate;
		this.translatedText = translatedText;
		this.rank = rank;
		this.item = item;
	}
	
	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public HashMap<String, Item> getItemMap() {
		return itemMap;
	}

	public void setItemMap(HashMap<String, Item> itemMap) {
		this.itemMap = itemMap;
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getCodedValue() {
		return codedValue;
	}

	public void setCodedValue(String codedValue) {
		this.codedValue = codedValue;
	}

	public String getTranslatedText() {
		return translatedText;
	}

	public void setTranslatedText(String translatedText) {
		this.translatedText = translatedText;
	}

	public BigDecimal getRank() {
		return rank;
	}

	public void setRank(BigDecimal rank) {
		this.rank = rank;
	}

	public String getCreatedUser() {
		return createdUser;
	}

	public void setCreatedUser(String createdUser) {
		this.createdUser = createdUser;
	}

	public java.sql.Timestamp getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(java.sql.Timestamp createdDate) {
		this.createdDate = createdDate;
	}

	public ArrayList<CodeListItem> getCodeListItemList() {
		return codeListItemList;
	}

	/**
	 * Replaces the list object outright. A null argument makes the loop in toString throw on
	 * size().
	 */
	public void setCodeListItemList(ArrayList<CodeListItem> codeListItemList) {
		this.codeListItemList = codeListItemList;
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("CodeList \n");
		buf.append("                 oid = "+oid+"\n");
		buf.append("                name = "+name+"\n");
		buf.append("            dataType = "+dataType+"\n");
		// Prints three lines per entry in list order. An empty list yields only the oid, name and
		// dataType lines.
		for (int i = 0; i < codeListItemList.size(); i++) {
			buf.append("      codedValue = "+codeListItemList.get(i).getCodedValue()+"\n");
			buf.append("  translatedText = "+codeListItemList.get(i).getTranslatedText()+"\n");
			buf.append("            rank = "+codeListItemList.get(i).getRank()+"\n");
		}

		return buf.toString();
	}
}
