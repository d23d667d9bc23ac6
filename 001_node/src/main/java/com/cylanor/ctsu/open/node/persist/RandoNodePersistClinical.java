/*
 * Writes one parsed clinical data set to the database in a single transaction, using the thread's
 * session taken by the RandoNodePersist constructor. persist hands objects to the session in a
 * fixed order: the ODM record, locations, users, the clinical and subject data, every item data
 * list, then each override approval followed by its override items. It then commits and closes the
 * thread's session in every case. It returns an empty string on success, or the exception's
 * message, which may be null, on failure.
 */
package com.cylanor.ctsu.open.node.persist;

import com.cylanor.ctsu.open.node.odm.ClinicalDataUtil;
import com.cylanor.ctsu.open.node.odm.ItemData;
import com.cylanor.ctsu.open.node.odm.Location;
import com.cylanor.ctsu.open.node.odm.OverrideApproval;
import com.cylanor.ctsu.open.node.odm.OverrideItems;
import com.cylanor.ctsu.open.node.odm.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class RandoNodePersistClinical extends RandoNodePersist {
	ClinicalDataUtil clinicalData;
	
	public RandoNodePersistClinical(ClinicalDataUtil clinicalData) {
		super();
		this.clinicalData = clinicalData;
	}

	/**
     * Persist the clinical data
     * 
	 * @return String -- errMsg 
     */
	public String persist() {
		String errMsg = "";

			try {
				int idx = 0;
				HibernateImpl impl = new HibernateImpl(session);
				// A new HibernateImpl holds no transaction yet, so this always begins one; nothing
				// is committed until the end, so an exception part way through leaves the saves
				// uncommitted.
				impl.openTransaction();

					// Persist odm
					impl.saveObject(clinicalData.odm);
					String oid;
					Set keys;
					Iterator<String> keysIter;

					// Persist locations
					keys = clinicalData.locationMap.keySet();
					keysIter = keys.iterator();
					while (keysIter.hasNext()) {
						oid = keysIter.next();
						Location location = clinicalData.locationMap.get(oid);
						impl.saveObject(location);
					}

					// Persist users
					keys = clinicalData.userMap.keySet();
					keysIter = keys.iterator();
					while (keysIter.hasNext()) {
						oid = keysIter.next();
						User user = clinicalData.userMap.get(oid);
						impl.saveObject(user);
					}

					// Persist clinicalData
					impl.saveObject(clinicalData.clinicalData);

					// Persist subjectData
					impl.saveObject(clinicalData.subjectData);

					// Persist itemData
					keys = clinicalData.itemDataMap.keySet();
					keysIter = keys.iterator();
					while (keysIter.hasNext()) {
						oid = keysIter.next();
						ArrayList<ItemData> itemDataList =  clinicalData.itemDataMap.get(oid);
						for (idx = 0; idx < itemDataList.size(); idx++) {
							ItemData itemData = itemDataList.get(idx);
							impl.saveObject(itemData);
						}
					}

					// Persist overrideApproval
					if(clinicalData.overrideApprovalList.size() > 0) {
						for(idx = 0; idx < clinicalData.overrideApprovalList.size(); idx++) {
							OverrideApproval override = clinicalData.overrideApprovalList.get(idx);
							impl.saveObject(override);
							Iterator<OverrideItems> overItr = override.getOverrideItemses().iterator();
							while(overItr.hasNext()) {
							    OverrideItems overrideItems = overItr.next();
								impl.saveObject(overrideItems);
							}
						}
					}

				impl.commitTransaction();
			}
			catch (Exception e) {
        		// Any failure, including a null map, list or field inside clinicalData, ends up
        		// here; the commit is skipped and the message becomes the return value.
        		errMsg = e.getMessage();
			}

			finally {
				this.closeSession();
			}
	
	    return errMsg;
	}

}
