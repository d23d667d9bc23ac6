/*
 * Item holds one data item's definition: an id, a code with its CDE version and public id, order
 * number, mandatory flag, data type, SAS field name, length, significant digits and origin. It
 * also holds a map of code lists, the owning ItemGroup, and the user and time of creation. The oid
 * and name that it reads and writes are declared in Identifier, not here. Every field except
 * significantDigits is public, so callers may set values directly or through the paired getters
 * and setters. toString prints the definition followed by each attached code list.
 */
package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class Item extends Identifier{

	public long id;
	public String code="";
	public BigDecimal orderNumber;
	public String mandatory="";
	public String dataType="";
	public String sasFieldName="";
	public BigDecimal length;
	public String cdeVersion="";
	public String cdePublicId="";
	public String dictionary="";
	public ItemGroup itemGroup;
	/**
	 * Code lists are keyed by a String, which toString treats as an oid. The map starts empty and
	 * no constructor fills it, so callers add entries themselves.
	 */
	public HashMap<String,CodeList> codeListMap = new HashMap<String,CodeList>();
	/**
	 * createdUser defaults to "JAVA", and createdDate takes DateTime.getTimestamp() when the
	 * object is built; the full constructor overwrites both, with null if null is passed.
	 */
	public String createdUser="JAVA";
	public Timestamp createdDate=DateTime.getTimestamp();
	private BigDecimal significantDigits;
	public String origin;
	
	public Item(){}
	
	public Item(String oid){
		this.oid = oid;
	}
	
	public Item(long id){
		this.id = id;
	}
	
	/**
	 * Sets every stored field except cdePublicId, dictionary and codeListMap, which keep their
	 * empty-string and empty-map defaults.
	 */
	public Item(long id, String oid, ItemGroup itemGroup, String code,
			String cdeVersion, BigDecimal orderNumber, String mandatory,
			String name, String sasFieldName, String dataType,
			BigDecimal length, BigDecimal significantDigits, String origin, String createdUser,
			Timestamp createdDate) {
		this.oid = oid;
		this.id = id;
		this.code = code;
		this.cdeVersion = cdeVersion;
		this.orderNumber = orderNumber;
		this.mandatory = mandatory;
		this.name = name;
		this.sasFieldName = sasFieldName;
		this.dataType = dataType;
		this.length = length;
		this.createdUser = createdUser;
		this.createdDate = createdDate;
		this.itemGroup = itemGroup;
		this.significantDigits = significantDigits;
		this.origin = origin;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public ItemGroup getItemGroup() {
		return itemGroup;
	}

	public void setItemGroup(ItemGroup itemGroup) {
		this.itemGroup = itemGroup;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCdeVersion() {
		return cdeVersion;
	}

	public void setCdeVersion(String version) {
		this.cdeVersion = version;
	}

	public BigDecimal getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(BigDecimal orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getMandatory() {
		return mandatory;
	}

	public void setMandatory(String mandatory) {
		this.mandatory = mandatory;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSasFieldName() {
		return sasFieldName;
	}

	public void setSasFieldName(String sasFieldName) {
		this.sasFieldName = sasFieldName;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public BigDecimal getSignificantDigits() {
		return significantDigits;
	}

	public void setSignificantDigits(BigDecimal significantDigits) {
		this.significantDigits = significantDigits;
	}
	
	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getCdePublicId() {
		return cdePublicId;
	}

	public void setCdePublicId(String cdePublicId) {
		this.cdePublicId = cdePublicId;
	}

	public BigDecimal getLength() {
		return length;
	}

	public void setLength(BigDecimal length) {
		this.length = length;
	}

	public String getCreatedUser() {
		return createdUser;
	}

	public void setCreatedUser(String createdUser) {
		this.createdUser = createdUser;
	}

	public Timestamp getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}
	
	/**
	 * Labels are padded so the values line up, and cdeVersion is printed under the label
	 * "version". The itemGroup line appears only when a group is attached. Code lists follow in
	 * HashMap order, which is not fixed, and null entries are skipped.
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append("Item \n");
		if (itemGroup != null)
			buf.append("          itemGroup.oid = " + itemGroup.oid + "\n");
		buf.append("                    oid = " + oid + "\n");
		buf.append("                   name = " + name + "\n");
		buf.append("            orderNumber = " + orderNumber + "\n");
		buf.append("              mandatory = " + mandatory + "\n");
		buf.append("               dataType = " + dataType + "\n");
		buf.append("                version = " + cdeVersion + "\n");
		buf.append("            cdePublicId = " + cdePublicId + "\n");
		buf.append("             dictionary = " + dictionary + "\n");
		Set keys = codeListMap.keySet();
		if (keys != null) {
		Iterator<String> keysIter = keys.iterator();
		while (keysIter.hasNext()){
			String oid = keysIter.next();
			CodeList codeList = codeListMap.get(oid);
			if (codeList != null)
				buf.append(codeList.toString());
		}
		}
		return buf.toString();
	}
}
