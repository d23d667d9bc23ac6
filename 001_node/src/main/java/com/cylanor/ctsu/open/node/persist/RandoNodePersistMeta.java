/*
 * Stores parsed study metadata and checks whether it is already stored. metaPersisted looks for
 * Odm rows whose fileOid equals the current ODM's. persist saves the ODM, study, metadata
 * versions, study events, forms, item groups, items and expanded code list rows in one
 * transaction, committing only if every save succeeds. Because persist closes the session both
 * methods share in its finally block, metaPersisted has to be called before persist on the same
 * object.
 */
package com.cylanor.ctsu.open.node.persist;

import com.cylanor.ctsu.open.node.odm.CodeList;
import com.cylanor.ctsu.open.node.odm.CodeListItem;
import com.cylanor.ctsu.open.node.odm.Form;
import com.cylanor.ctsu.open.node.odm.Item;
import com.cylanor.ctsu.open.node.odm.ItemGroup;
import com.cylanor.ctsu.open.node.odm.MetaDataUtil;
import com.cylanor.ctsu.open.node.odm.MetaDataVersion;
import com.cylanor.ctsu.open.node.odm.Odm;
import com.cylanor.ctsu.open.node.odm.StudyEvent;
import com.cylanor.kjdk.app.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RandoNodePersistMeta extends RandoNodePersist {
	MetaDataUtil metaData;
	
	public RandoNodePersistMeta(MetaDataUtil metaData) {
		super();
		this.metaData = metaData;
	}

	public boolean metaPersisted() {
		boolean isPersisted = false;
		HibernateImpl impl = new HibernateImpl(session);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("fileOid", this.metaData.getOdm().getFileOid());
		// allEq turns the single map entry into one equality restriction on fileOid; any matching
		// row, one or many, makes the result true.
		List metaList = impl.findByNames(Odm.class, map);
		if(metaList.size() > 0)
			isPersisted = true;
		
		return isPersisted;
	}
	
    /**
     * Persist the MetaData and CodeList
     * 
	 * @return String -- errMsg 
     */
	public String persist() {
		String errMsg = "";

			try {
				HibernateImpl impl = new HibernateImpl(session);
				impl.openTransaction();

				// Persist odm
				impl.saveObject(metaData.odm);

				// Persist study
				impl.saveObject(metaData.study);

				// Persist metaDataVersion
				String oid;
				Set keys = metaData.metaDataVersionMap.keySet();
				Iterator<String> keysIter = keys.iterator();
				while (keysIter.hasNext()) {
					oid = keysIter.next();
					MetaDataVersion metaDataVersion = metaData.metaDataVersionMap.get(oid);
					impl.saveObject(metaDataVersion);
				}

				// Persist study Events
				keys = metaData.studyEventMap.keySet();
				keysIter = keys.iterator();
				while (keysIter.hasNext()) {
					oid = keysIter.next();
					StudyEvent studyEvent = metaData.studyEventMap.get(oid);
					impl.saveObject(studyEvent);
				}

				// Persist Forms
				keys = metaData.formMap.keySet();
				keysIter = keys.iterator();
				while (keysIter.hasNext()) {
					oid = keysIter.next();
					Form form = metaData.formMap.get(oid);
					impl.saveObject(form);
				}

				// Persist itemGroups
				keys = metaData.itemGroupMap.keySet();
				keysIter = keys.iterator();
				while (keysIter.hasNext()) {
					oid = keysIter.next();
					ItemGroup itemGroup = metaData.itemGroupMap.get(oid);
					impl.saveObject(itemGroup);
				}

				// Persist items
				keys = metaData.itemMap.keySet();
				keysIter = keys.iterator();
				ArrayList<Item> itemList;
				int idx;
				Item item;
				while (keysIter.hasNext()) {
					oid = keysIter.next();
					itemList = metaData.itemMap.get(oid);
					// Each key maps to a list of items, and every item in that list is saved
					// separately.
					for (idx = 0; idx < itemList.size(); idx++) {
						item = itemList.get(idx);
						impl.saveObject(item);
					}
				}

				// Persist codeLists, one row per code list item and referencing item
				keys = metaData.codeListMap.keySet();
				keysIter = keys.iterator();
				while (keysIter.hasNext()) {
					oid = keysIter.next();
					CodeList codeList = metaData.codeListMap.get(oid);
					// A code list is not saved as itself but as a cross product: one new CodeList
					// row per pair of code list item and referencing item. For example, 3 code
					// list items and 2 referencing items give 6 rows, and a list with no
					// referencing items writes nothing.
					int itemListSize = codeList.getCodeListItemList().size();
					for (int cntr = 0; cntr < itemListSize; cntr++) {
						CodeListItem codeListItem = codeList.getCodeListItemList().get(cntr);
						HashMap<String, Item> itemMap = codeList.itemMap;
						Set<String> itemKeySet = itemMap.keySet();
						if (itemKeySet != null && itemKeySet.size() > 0) {
							Iterator<String> iter = itemKeySet.iterator();
							while (iter.hasNext()) {
								// A fresh object per pair copies the coded value, rank and
								// translated text from the code list item and the oid, name and
								// data type from the parent list, then links it to the item for
								// that key.
								CodeList codeListObj = new CodeList();
								codeListObj.codedValue = codeListItem.getCodedValue();
								codeListObj.rank = codeListItem.getRank();
								codeListObj.translatedText = codeListItem.getTranslatedText();
								codeListObj.oid = codeList.oid;
								codeListObj.name = codeList.name;
								codeListObj.dataType = codeList.dataType;
								String itemOid = iter.next();
								item = itemMap.get(itemOid);
								codeListObj.item = item;
								impl.saveObject(codeListObj);
							}
						}						
					}
				}

				impl.commitTransaction();
			} catch (Exception e) {
                // The message of whatever failed is logged and returned, and the transaction is
                // left uncommitted.
                errMsg = e.getMessage();
				Logger.log("RandoNode", errMsg);
			}

			finally {
				this.closeSession();
			}
	
	    return errMsg;
	}

}
