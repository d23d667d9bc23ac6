/*
 * ItemData records one captured value for a subject, together with the study, metadata version,
 * study event, form, item group, group repeat key and item it belongs to. It also keeps
 * transaction types and creation details. Two Item references sit side by side: toString reads the
 * oid from item, while metaData supplies the descriptive fields it prints. metaData and
 * itemGroupData have no setters or constructor arguments, so they stay null until a caller assigns
 * the public fields. Nothing here checks that the references agree with each other.
 */
package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.DateTime;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Set;

public class ItemData {

	public long id;
	public String subjectKey;
	public Study study;
	public MetaDataVersion metaDataVersion;
	public StudyEvent studyEvent;
	public Form form;
	public ItemGroup itemGroup;
	/**
	 * Repeat key of the item group occurrence this value belongs to, held as a BigDecimal;
	 * ItemGroupData keeps its own repeat key as a String.
	 */
	public BigDecimal itemGroupRepeatKey;
	public Item item;
	public String igTransactionType;
	public String formTransactionType;
	public String createdUser="JAVA";
	public Timestamp createdDate=DateTime.getTimestamp();
	
	/**
	 * When this is null, toString prints a missing-metadata note in place of the descriptive
	 * fields and the value.
	 */
	public Item metaData;
	/**
	 * Defaults to an empty string, so toString prints an empty value rather than null unless a
	 * caller stores null.
	 */
	public String value="";
	public SubjectData subjectData;
	public ItemGroupData itemGroupData;

	public ItemData(){}
	
	public ItemData(long id){
		this.id = id;
	}
	
	/**
	 * Leaves metaData, subjectData and itemGroupData null; callers must assign them afterwards if
	 * toString or other code depends on them.
	 */
	public ItemData(long id, String subjectKey, Study study,
			MetaDataVersion metaDataVersion, StudyEvent studyEvent, Form form,
			ItemGroup itemGroup, BigDecimal itemGroupRepeatKey, Item item,
			String value, String igTransactionType, String formTransactionType,
			String createdUser, Timestamp createdDate) {
		super();
		this.id = id;
		this.subjectKey = subjectKey;
		this.study = study;
		this.metaDataVersion = metaDataVersion;
		this.studyEvent = studyEvent;
		this.form = form;
		this.itemGroup = itemGroup;
		this.itemGroupRepeatKey = itemGroupRepeatKey;
		this.item = item;
		this.value = value;
		this.igTransactionType = igTransactionType;
		this.formTransactionType = formTransactionType;
		this.createdUser = createdUser;
		this.createdDate = createdDate;
	}
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSubjectKey() {
		return subjectKey;
	}

	public void setSubjectKey(String subjectKey) {
		this.subjectKey = subjectKey;
	}

	public Study getStudy() {
		return study;
	}

	public void setStudy(Study study) {
		this.study = study;
	}

	public MetaDataVersion getMetaDataVersion() {
		return metaDataVersion;
	}

	public void setMetaDataVersion(MetaDataVersion metaDataVersion) {
		this.metaDataVersion = metaDataVersion;
	}

	public StudyEvent getStudyEvent() {
		return studyEvent;
	}

	public void setStudyEvent(StudyEvent studyEvent) {
		this.studyEvent = studyEvent;
	}

	public Form getForm() {
		return form;
	}

	public void setForm(Form form) {
		this.form = form;
	}

	public SubjectData getSubjectData() {
		return subjectData;
	}

	public void setSubjectData(SubjectData subjectData) {
		this.subjectData = subjectData;
	}

	public ItemGroup getItemGroup() {
		return itemGroup;
	}

	public void setItemGroup(ItemGroup itemGroup) {
		this.itemGroup = itemGroup;
	}

	public BigDecimal getItemGroupRepeatKey() {
		return itemGroupRepeatKey;
	}

	public void setItemGroupRepeatKey(BigDecimal itemGroupRepeatKey) {
		this.itemGroupRepeatKey = itemGroupRepeatKey;
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getIgTransactionType() {
		return igTransactionType;
	}

	public void setIgTransactionType(String igTransactionType) {
		this.igTransactionType = igTransactionType;
	}

	public String getFormTransactionType() {
		return formTransactionType;
	}

	public void setFormTransactionType(String formTransactionType) {
		this.formTransactionType = formTransactionType;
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
	 * Returns an empty string when item is null, because the whole block is gated on it. The value
	 * line is printed only inside the metaData branch, so a value without metadata is never shown;
	 * that branch names the item's cdePublicId instead. Code lists are appended in HashMap order.
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer();
		if (item != null){
		buf.append("ItemData \n");
		buf.append("                    oid = " + item.getOid() + "\n");
		if (itemGroupData != null)
			buf.append("      itemGroupData.oid = " + itemGroupData.oid + "\n");
		if (metaData != null) {
			buf.append("                   name = " + metaData.getName() + "\n");
			buf.append("            orderNumber = " + metaData.getOrderNumber() + "\n");
			buf.append("              mandatory = " + metaData.getMandatory() + "\n");
			buf.append("               dataType = " + metaData.getDataType() + "\n");
			buf.append("                version = " + metaData.getCdeVersion() + "\n");
			buf.append("            cdePublicId = " + metaData.getCdePublicId() + "\n");
			buf.append("             dictionary = " + metaData.dictionary + "\n");
			buf.append("                  value = " + value + "\n");
			Set keys = metaData.codeListMap.keySet();
			Iterator<String> keysIter = keys.iterator();
			while (keysIter.hasNext()){
				String oid = keysIter.next();
				CodeList codeList = metaData.codeListMap.get(oid);
				buf.append(codeList.toString());
			}
		} else {
			buf.append("Missing item metadata for " + item.getCdePublicId());
		}
		}
		return buf.toString();
	}
}
