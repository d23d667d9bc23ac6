/*
 * Parses an ODM-style metadata XML file into linked in-memory beans (study, metadata versions,
 * study events, forms, item groups, items, code lists) and indexes them in public maps keyed by
 * OID, so that later lookups can answer questions about them. loadMetaData drives a fixed order:
 * study first, then metadata versions, which cascade into study events, forms and item groups
 * (building itemMap), then ItemDef attributes, and last the code lists. The code lists depend on
 * the item-to-code-list references recorded while the items load. Most lookup methods filter
 * itemMap by item group name and by item group Purpose, which they treat as a study name, and they
 * catch exceptions, log them and return null, an empty string or an empty result. Header items are
 * taken from an item group named "header" and placed into header by item name.
 */
package com.cylanor.ctsu.open.node.odm;

import com.cylanor.ctsu.open.node.OpenRegistration;
import com.cylanor.ctsu.open.node.framework.ZString;
import com.cylanor.ctsu.open.node.persist.RandoNodePersistMeta;
import com.cylanor.kjdk.app.KAppConfig;
import com.cylanor.kjdk.app.Logger;
import com.cylanor.kjdk.xml.XMLHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * MetaDataUtil is a wrapper class used to populate the odm data beans from the meta data file.
 */

public class MetaDataUtil {

	public MetaDataUtil() {
	}
	/**
	 * Starts true and is set false only when the file is missing, so a parse failure of an
	 * existing file leaves it true.
	 */
	private boolean isMetaFileAvail = true;
    /**
     * Set from the argument of loadMetaData and combined with metaFilePath by
     * getMetaFilePathWithFileName.
     */
    private String metaFileName = "";
    /**
     * Directory read from the "MetaDataFileDir" config key, or the default meta directory when
     * that key is absent.
     */
    private String metaFilePath = "";

	/**
	 * Command-line entry that loads the file named by the first argument, relative to the
	 * configured meta directory, and builds nothing further from it.
	 */
	public static void main(String[] args) {
		try {
			// With no argument, args[0] would throw in both the load call and the catch block, so
			// the process exits with a usage line first.
			if(args.length < 1) {
				System.out.println("usage: MetaDataUtil metaDataFile");
				System.exit(0);
			}
			MetaDataUtil metaDataUtil = new MetaDataUtil();
			metaDataUtil.loadMetaData(args[0]);
  		} catch (Exception e) {
			Logger.log("RandoNode", "Error loading meta data with name " + args[0]);
			e.printStackTrace();
		}
	}

	/**
	   * Saving the references to code list. Problem with parsing is the fact that item defs are
	   * coming after the code list. To make it easier to parse temporarily saving the
	   * codelist and item oid references.
	   */
	public HashMap<String, ArrayList<String>> codeOidItemOidHM = new HashMap<String, ArrayList<String>>();
	/**
	   * Map for holding all the header item oids
	   */
	public  HashSet<String>       headerItemSet                = new HashSet<String>();
	/**
	 * odm and study are filled in place by the loaders, so callers holding these references see
	 * the loaded data.
	 */
	public Odm odm                  = new Odm();
	public Study study                = new Study();
	/**
	 * Keyed by item OID; a list is needed because every ItemRef creates its own Item, and the same
	 * OID can be referenced from several item groups.
	 */
	public HashMap<String, ArrayList<Item>>      itemMap                = new HashMap<String, ArrayList<Item>>();
	/**
	 * Keyed by item group OID; entries come from ItemGroupDef elements, and placeholders come from
	 * ItemGroupRef elements that have no definition.
	 */
	public HashMap<String, ItemGroup>     itemGroupMap           = new HashMap<String, ItemGroup>();
	public HashMap<String, CodeList>   codeListMap            = new HashMap<String, CodeList>();
	public HashMap<String, MetaDataVersion> metaDataVersionMap  = new HashMap<String, MetaDataVersion>();
	public HashMap<String, StudyEvent> studyEventMap          = new HashMap<String, StudyEvent>();
	public HashMap<String, Form>       formMap                = new HashMap<String, Form>();
	/**
	 * Receives the header item group and up to five named header items during loading.
	 */
	public Header header               = new Header();
	

	/**
	   * This method loads ODM object heirarchy by calling corresponding functions to load the
	   * subject objects.
	   */

	public void loadMetaData(String fileName) {
		// Stays null when the file is missing or cannot be parsed, which skips every loader below
		// and leaves all maps empty.
		XMLHelper helper = null;
		try {
			metaFileName = fileName;
			KAppConfig kAppConfig = KAppConfig.getInstance("RandoNode");
			// The second argument is the fallback directory used when the config key is not set.
			metaFilePath = kAppConfig.get("MetaDataFileDir", KAppConfig.getDirectory("meta/"));
			File metaFile = new File(metaFilePath, fileName);
			if (metaFile.exists()) {
				isMetaFileAvail = true;
				helper = new XMLHelper(metaFile);
			} else {
				isMetaFileAvail = false;
			}
		} catch (FileNotFoundException fnf){
			isMetaFileAvail = false;
		}  catch (Exception e) {		
			// This exception could be due to incorrect xml format or file not exist
			Logger.log("RandoNode", "Problem parsing the meta data file " + fileName + " located under " + metaFilePath +
						". Either file not exist or incorrect xml format." +
				    	" The meta data file directory is determined by CTSU_HOME " +
				    	" if the env is set. If not, default to either d drive or " +
				    	" c drive with the path = CTSU/Applications/RandoNdeode/meta.");
		}
		// The order matters: versions copy study.oid, so loadStudy runs first; loadItem only fills
		// items that loadItemGroup already put in itemMap; loadCodeList reads codeOidItemOidHM,
		// which only loadItem fills.
		if(helper != null) {
			// load the ODM object from the xmlhelper
			OdmUtil.loadODM(helper, odm, study);
			// load the subject study object
			loadStudy(helper, fileName);
			//load the metadataversion elements
			loadMetaDataVersion(helper, fileName);
			// load the items
			loadItem(helper, fileName);
			// Load the code list
			loadCodeList(helper, fileName);
		}
	}

	/**
	   * Loads the code lists&code list items into maps against item keys.
	   */
	public void loadCodeList(XMLHelper helper, String fileName) {

		// itemOid and value are reused across iterations; only the most recent values are live at
		// any time.
		String itemOid           = "";
		String value             = "";
		ArrayList<CodeListItem> codeListItemList = null;
		try {
			// Must run after loadItem, because the item OIDs that each code list is linked to come
			// from codeOidItemOidHM.
			NodeList codeListNodeList   = helper.getElementsByTagName("CodeList");
			if (codeListNodeList != null) {
				// The initial list and item are placeholders that get overwritten before first use
				// inside the linking loop.
				ArrayList<Item> itemList  = new ArrayList<Item>();
				Item            item      = new Item();
				for (int i = 0; i < codeListNodeList.getLength(); i++) {
					Element codeListElement  = (Element) codeListNodeList.item(i);
					CodeList codeList        = new CodeList();
					codeListItemList         = codeList.getCodeListItemList();
					NodeList codeListItemNodeList = codeListElement.getElementsByTagName("CodeListItem");
					codeList.oid         = helper.getAttribute(codeListElement, "OID");
					codeList.name        = helper.getAttribute(codeListElement, "Name");
					codeList.dataType    = helper.getAttribute(codeListElement, "DataType");
					// Null when no ItemDef referenced this code list, in which case the list is
					// only stored in codeListMap and no item is linked to it.
					ArrayList<String> itemOidList = codeOidItemOidHM.get(codeList.oid);
					if (codeListItemNodeList != null) {
						for (int j = 0; j < codeListItemNodeList.getLength(); j++) {
							CodeListItem codeListItem = new CodeListItem();
							Element codeListItemElement = (Element) codeListItemNodeList.item(j);
							value = helper.getAttribute(codeListItemElement, "CodedValue");
							codeListItem.setCodedValue(value);
							// A missing or non-numeric Rank makes the BigDecimal constructor
							// throw; the error is logged and the rank stays unset, while the coded
							// value is still kept.
							String rank = helper.getAttribute(codeListItemElement, "Rank");
							try {
								codeListItem.setRank(new BigDecimal(rank));
							} catch(Exception ex) {
								Logger.log("RandoNode","Error loading rank in code list. Metadata file " + fileName + " oid " + codeList.oid);
							}
							// Map translated text
							NodeList decodeList = codeListItemElement
									.getElementsByTagName("Decode");

							// With several Decode children, each one overwrites the translated
							// text, so the last one wins.
							for (int cnt = 0; cnt < decodeList.getLength(); cnt++) {
								Element decodeEle = (Element) decodeList
										.item(cnt);
								codeListItem.setTranslatedText(helper
										.getNodeValue(decodeEle,
												"TranslatedText"));

							}

							// The list is re-read from the code list on each item and created when
							// the getter gives null, so the new item always has a list to go into.
							codeListItemList = codeList.getCodeListItemList();
							if (codeListItemList == null) {
								codeListItemList = new ArrayList<CodeListItem>();
							}

							codeListItemList.add(codeListItem);
						}
					}
					// If the code list has no CodeListItem children, this stores whatever list was
					// read at the start of this code list.
					codeList.setCodeListItemList(codeListItemList);
					// Place code list reference into corresponding item map
					// To place this into item map iterate through all the item oid places in the
					// code oid itemloid map
					if (itemOidList != null) {
						// An item OID can appear more than once in itemOidList when several item
						// groups reference it; the repeat is harmless because the puts below write
						// the same key and value again.
						for (int k = 0; k < itemOidList.size(); k++) {
							itemOid        = itemOidList.get(k);
							// Never null here, because loadItem records only OIDs it found in
							// itemMap, and it replaces their lists with non-empty ones.
							itemList       = itemMap.get(itemOid);
							for (int m = 0; m < itemList.size(); m++) {
								item = itemList.get(m);
								if (item != null) {
									// Links both ways: each item knows its code lists by code list
									// OID, and each code list knows its items by item OID.
									item.codeListMap.put(codeList.oid, codeList);
									codeList.itemMap.put(itemOid, item);
								}
							}
						}
					}
					codeListMap.put(codeList.oid, codeList);

				}
			}
		} catch (Exception e) {
			Logger.log("RandoNode", " Error Loading code list. File name " + fileName);
			Logger.log("RandoNode", e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	   * Loads the study object(more or less the initial xml node with oid and name)
	   */

	private void loadStudy(XMLHelper helper, String fileName) {
		// The Study element must exist; its child values are read by tag name from the whole
		// document, not from within this element.
		Element         studyElement   = helper.getElement("Study");
		if (studyElement != null) {
			study.name                  = helper.getNodeValue("StudyName");
			study.description           = helper.getNodeValue("StudyDescription");
			study.protocolName          = helper.getNodeValue("ProtocolName");
			study.oid                   = helper.getAttribute(studyElement, "OID");
			// Back-link so a study can reach the ODM root that OdmUtil.loadODM filled.
			study.odm             = odm;
		}
	}

	/**
	   * Loads the metaDataversion object and places the metadataversion into map against study object
	   */

	private void loadMetaDataVersion(XMLHelper helper,
	                                 String fileName) {
		// Each MetaDataVersion element becomes its own bean and then triggers loading of study
		// events, which cascades down to forms and item groups.
		NodeList  metaDataVersionNodeList   = helper.getElementsByTagName("MetaDataVersion");
		if (metaDataVersionNodeList != null) {
			for (int i = 0; i < metaDataVersionNodeList.getLength(); i++) {
				MetaDataVersion metaDataVersion = new MetaDataVersion();
				Element   metaElement = (Element) metaDataVersionNodeList.item(i);
				metaDataVersion.oid             = helper.getAttribute(metaElement,
				          "OID");
				metaDataVersion.name            = helper.getAttribute(metaElement,
				          "Name");
				metaDataVersion.description     = helper.getAttribute(metaElement,
				          "Description");
				// Registered both in the study's own map and in this class's map, under the same
				// OID.
				study.metaDataVersionMap.put(metaDataVersion.oid, metaDataVersion);
				metaDataVersion.study           = study;
				// Copies study.oid, so loadStudy must already have run.
				metaDataVersion.studyOid        = study.oid;
				metaDataVersionMap.put(metaDataVersion.oid, metaDataVersion);
				loadStudyEvent(helper, metaDataVersion, fileName);				
			}
		}
	}

	/**
    * Loads events and form refs to the study event object and
    * forms to the formMap. Set study event object against the
    * metaDataVersion object as well.
    *
    */
	private void loadStudyEvent(XMLHelper helper, MetaDataVersion metaDataVersion,
	                            String fileName) {
		// The tag lookups here cover the whole document held by helper, not only the current
		// version's element.
		NodeList  seRefNodeList  = helper.getElementsByTagName("StudyEventRef");
		StudyEvent studyEvent   = null;
		String     oid          = "";
		if (seRefNodeList != null) {
			// The refs are read before the defs, so a Mandatory value from a ref is kept on the
			// same object that the def later completes.
			for (int i = 0; i < seRefNodeList.getLength(); i++) {
				Element   seRefElement = (Element) seRefNodeList.item(i);
				studyEvent             = new StudyEvent();
				studyEvent.mandatory   = helper.getAttribute(seRefElement, "Mandatory");
				studyEvent.oid         = helper.getAttribute(seRefElement, "StudyEventOID");
				studyEvent.study       = study;
				// A later ref with the same StudyEventOID replaces the earlier object in the map.
				studyEventMap.put(studyEvent.oid, studyEvent);
			}
		}
		NodeList seDefNodeList = helper.getElementsByTagName("StudyEventDef");
		if (seDefNodeList != null) {
			for (int i = 0; i < seDefNodeList.getLength(); i++) {
				Element studyEventDefElement = (Element) seDefNodeList.item(i);
				oid                          = helper.getAttribute(studyEventDefElement, "OID");
				studyEvent                   = studyEventMap.get(oid);
				// A def without a matching ref still gets an event object; its mandatory stays
				// unset.
				if (studyEvent == null) {
					studyEvent       = new StudyEvent();
					studyEvent.oid   = oid;
					studyEventMap.put(studyEvent.oid, studyEvent);
				}
				studyEvent.name                    = helper.getAttribute(studyEventDefElement,
				                                  "Name");
				studyEvent.repeating               = helper.getAttribute(studyEventDefElement,
				          "Repeating");
				studyEvent.type                    = helper.getAttribute(studyEventDefElement,
				                                  "Type");
				studyEvent.category                = helper.getAttribute(studyEventDefElement,
				                                  "Category");
				metaDataVersion.studyEventMap.put(studyEvent.oid, studyEvent);
				studyEvent.metaDataVersion = metaDataVersion;
				// Forms are loaded once for every StudyEventDef, each time against the whole
				// document.
				loadForm(helper, studyEvent, fileName);
			}
		}
	}

	/**
    * Loads the form and item group refs to the form object and item groups to the item group map.
    * Refer the item group objects to the formMap.
    *
    */

	private void loadForm(XMLHelper helper, StudyEvent studyEvent, String fileName) {
		String oid = "";
		Form   form=null;
		// FormRef elements build new Form objects keyed by FormOID; a repeated OID replaces the
		// earlier object.
		NodeList fRefNodeList = helper.getElementsByTagName("FormRef");
		if (fRefNodeList != null) {
			for (int i = 0; i < fRefNodeList.getLength(); i++) {
				form                = new Form();
				form.studyEvent     = studyEvent;
				Element formRef     = (Element) fRefNodeList.item(i);
				form.oid            = helper.getAttribute(formRef, "FormOID");
				form.mandatory      = helper.getAttribute(formRef, "Mandatory");
				// Requires a version name of at least eight characters, or substring throws; for
				// example, a name "ABCDEFGH12" gives version "12".
				form.version        = studyEvent.metaDataVersion.name.substring(8);
				formMap.put(form.oid, form);
			}
		}
		NodeList  fDefNodeList  = helper.getElementsByTagName("FormDef");		
		if (fDefNodeList != null) {
			for (int i = 0; i < fDefNodeList.getLength(); i++) {
				Element formDefElement = (Element) fDefNodeList.item(i);
				oid                    = helper.getAttribute(formDefElement, "OID");
				// A FormDef with no matching FormRef creates a bare form, so its mandatory and
				// version stay unset.
				form                   = formMap.get(oid);
				if (form == null) {
					form        = new Form();
					form.oid    = oid;
					formMap.put(form.oid, form);
				}
				form.name              = helper.getAttribute(formDefElement, "Name");
				// publicId is derived from the form OID by OdmUtil, not read from an attribute.
				form.publicId          = OdmUtil.getPublicId(form.oid);
				form.repeating         = helper.getAttribute(formDefElement, "Repeating");
				studyEvent.formMap.put(form.oid, form);
				form.studyEvent = studyEvent;
				// Item groups load once for every FormDef, and each call adds a new Item to
				// itemMap for every ItemRef it meets.
				loadItemGroup(helper, form, fileName);
			}
		}
	}

	/**
	   * Loads the itemgroup and itemgroup refs to the forms object and ItemGroup objects to the
	   * ItemGroup map. Refer the ItemGroup objects to the formMap.
	   */
	private void loadItemGroup(XMLHelper helper, Form form, String fileName) {

		NodeList  itemGroupDefNodeList  = helper.getElementsByTagName("ItemGroupDef");
		// Marks whether the group now being read is the header group; it is reset after each group
		// so that only that group's items go into headerItemSet.
		boolean           isHeader      = false;
		if (itemGroupDefNodeList != null) {
			for (int i = 0; i < itemGroupDefNodeList.getLength(); i++) {
				ItemGroup   itemGroup = new ItemGroup();
				itemGroup.form        = form;
				Element   itemGroupDefElement = (Element)
				               itemGroupDefNodeList.item(i);
				itemGroup.name                = helper.getAttribute(itemGroupDefElement,
				                "Name");
				itemGroup.oid                 = helper.getAttribute(itemGroupDefElement,
				        "OID");
				itemGroup.repeating           = helper.getAttribute(itemGroupDefElement,
				        "Repeating");
				itemGroup.setPurpose(helper.getAttribute(itemGroupDefElement, "Purpose"));
				itemGroupMap.put(itemGroup.oid, itemGroup);
				itemGroup.form                = form;
				form.itemGroupMap.put(itemGroup.oid, itemGroup);
				// Matching is by the Name attribute, case-insensitively, so a group named "HEADER"
				// qualifies; a group without a Name would fail here.
				if (itemGroup.name.equalsIgnoreCase("header")) {
					header.headerItemGroup   = itemGroup;
					isHeader                 = true;
				}
				NodeList  itemRefNodeList = itemGroupDefElement.
				              getElementsByTagName("ItemRef");
				if (itemRefNodeList != null) {
					ArrayList<Item> itemList = new ArrayList<Item>();
					for (int j = 0; j < itemRefNodeList.getLength(); j++) {
						Element itemRefElement = (Element) itemRefNodeList.item(j);
						if (itemRefElement != null) {
							String itemOid = helper.getAttribute(itemRefElement, "ItemOID");
							Item   item    = new Item();
							item.oid                = itemOid;
							String orderNumber = helper.getAttribute(itemRefElement, "OrderNumber");
							try {
								// A missing or non-numeric OrderNumber falls back to 0 rather than
								// failing the item.
								item.orderNumber    = new BigDecimal(orderNumber);
							} catch (Exception e1) {
								item.orderNumber    = new BigDecimal(0);
							}
							item.mandatory          = helper.getAttribute(itemRefElement, "Mandatory");
							// The new item is appended to any list already stored for this OID, so
							// an OID referenced by two groups ends with two Item objects.
							itemList                = itemMap.get(item.oid);
							if (itemList == null) {
								itemList            = new ArrayList<Item>();
							}
							itemList.add(item);
							itemMap.put(item.oid, itemList);
							// The item group's map shares the same list object as itemMap at this
							// point.
							itemGroup.itemMap.put(item.oid, itemList);
							item.itemGroup          = itemGroup;
							if (isHeader) {
								headerItemSet.add(item.oid);
							}
						}
					}
				}
				isHeader = false;
			}
		}
		// Refs are processed after defs, so they normally find an existing group and only add
		// mandatory and order information to it.
		NodeList itemGroupRefNodeList = helper.getElementsByTagName("ItemGroupRef");
		ItemGroup itemGroup           = null;
		if (itemGroupRefNodeList != null) {
			for (int i = 0; i < itemGroupRefNodeList.getLength(); i++) {
				Element itemGroupRefElement = (Element) itemGroupRefNodeList.item(i);
				String oid = helper.getAttribute(itemGroupRefElement, "ItemGroupOID");
				itemGroup  = itemGroupMap.get(oid);
				// A ref to an undefined group creates a placeholder attached to the current form,
				// with no name or purpose set.
				if (itemGroup == null) {
					itemGroup          = new ItemGroup();
					itemGroup.oid      = oid;
					itemGroupMap.put(itemGroup.oid, itemGroup);
					form.itemGroupMap.put(itemGroup.oid, itemGroup);
					itemGroup.form     = form;
				}
				itemGroup.mandatory    = helper.getAttribute(itemGroupRefElement, "Mandatory");
				String orderNumber     = helper.getAttribute(itemGroupRefElement, "OrderNumber");
				try {
					itemGroup.orderNumber      = new BigDecimal(orderNumber);
				} catch (Exception e1) {
					Logger.log("RandoNode", "Missing order number. File name " + fileName);
					if (itemGroup != null) {
						Logger.log("RandoNode", " Item group oid " + itemGroup.oid);
					}
					// A missing or non-numeric order number is logged and set to 0.
					itemGroup.orderNumber      = new BigDecimal(0);
				}
			}
		}
	}

	/**
	   * Loads the codeList refs and Item properties/attributes to the itemMap(identifying
	   * appropriate item from the itemMap before setting the attributes); keyed on item oid.
	   */

	private void loadItem(XMLHelper helper, String fileName) {

		// Only ItemDefs whose OID already has Items from an ItemRef are applied; an ItemDef with
		// no matching ItemRef is ignored.
		NodeList  itemDefNodeList  = helper.getElementsByTagName("ItemDef");
		Item      item=null;
		if (itemDefNodeList != null) {
			for (int i = 0; i < itemDefNodeList.getLength(); i++) {
				// get a reference to item
				Element itemDefElement  = (Element) itemDefNodeList.item(i);
				String itemOid          = helper.getAttribute(itemDefElement, "OID");
				ArrayList<Item> itemList          = itemMap.get(itemOid);
				ArrayList<Item> itemPopulationList = new ArrayList<Item>();
			
				// set the corresponding item properties/attributes on every item
				// referenced under this oid; the same item oid can be referenced
				// by several item groups
				if (itemList != null) {
					if (itemList.size() > 0) {
						for (int m = 0; m < itemList.size(); m++) {
							item = itemList.get(m);
							item.oid         = itemOid;
							// The same definition attributes are copied onto every Item under this
							// OID, one for each referencing group.
							item.name        = helper.getAttribute(itemDefElement, "Name");
							item.dataType    = helper.getAttribute(itemDefElement, "DataType");
							try {
								// A missing or non-numeric Length is logged and leaves length
								// unset; loading still goes on with the next attribute.
								item.length = new BigDecimal(helper.getAttribute(itemDefElement, "Length"));
							} catch (Exception ex) {
								Logger.log("RandoNode", "Item length is not numeric. File name " + fileName);
								if (item != null) {
									Logger.log("RandoNode", "Item oid " + item.oid);
								}
							}
							try {
								String significantDigitsStr = helper.getAttribute(itemDefElement, "SignificantDigits");
								// SignificantDigits is optional: an empty or absent value is
								// skipped without logging, and only a non-numeric value reaches
								// the catch.
								if (significantDigitsStr != null && significantDigitsStr.length() > 0) {
									item.setSignificantDigits(new BigDecimal(significantDigitsStr));
								}
							} catch (Exception ex) {
								if (item != null) {
									Logger.log("RandoNode", "Could not set SignificantDigits. itemOID= " + item.oid+", File name " + fileName);
								}else {
									Logger.log("RandoNode", "Could not set SignificantDigits. item is null. File name " + fileName);
								}
							}
							NodeList extQue = itemDefElement.getElementsByTagName("ExternalQuestion");

							if (extQue != null) {
								// With several ExternalQuestion children, the last one's Version,
								// Code and Dictionary win.
								for (int k = 0; k < extQue.getLength(); k++) {
									Element extQueEle = (Element) extQue.item(k);
									item.cdeVersion = helper.getAttribute(extQueEle, "Version");
									item.cdePublicId = helper.getAttribute(extQueEle, "Code");
									item.dictionary = helper.getAttribute(extQueEle, "Dictionary");
								}
							}

							NodeList codeListRefList = itemDefElement.
							                               getElementsByTagName("CodeListRef");
							if (codeListRefList != null) {
								for (int j = 0; j < codeListRefList.getLength(); j++) {
									Element codeListRefElement = (Element) codeListRefList.
											item(j);
									String  codeListOID        = helper.
									                   getAttribute(codeListRefElement, "CodeListOID");
									// Records which item OIDs point to each code list, because
									// CodeList elements are linked only later by loadCodeList.
									ArrayList<String> itemOidList = codeOidItemOidHM.get(codeListOID);
									if (itemOidList == null) {
										itemOidList = new ArrayList<String>();
										codeOidItemOidHM.put(codeListOID, itemOidList);
									}
									itemOidList.add(item.oid);
								}
							}
							itemPopulationList.add(item);
							// Header items can only be recognised here, because names are set by
							// the ItemDef while membership in the header group was recorded
							// earlier.
							if (headerItemSet.contains(item.oid)) {
								loadHeaderItem(item);
							}
						}
						// Replaces the stored list with one holding the same Item objects, so
						// lookups through itemMap see the populated items.
						itemMap.put(item.oid, itemPopulationList);
					}
				}
			}
		}
	}

	/**
	 * Fills the matching header slot by the item's name, compared case-insensitively; a name
	 * matching none of the five labels leaves header unchanged.
	 */
	private void loadHeaderItem(Item item) {

		if (item.name.equalsIgnoreCase("Patient Initials")) {
			header.initialItem          = item;
		}
		if (item.name.equalsIgnoreCase("Site Name")) {
			header.treatingSiteItem     = item;
		}
		if (item.name.equalsIgnoreCase("Treating physician")) {
			header.treatingDrItem       = item;
		}
		if (item.name.equalsIgnoreCase("Patient Birth Date")) {
			header.DOBItem              = item;
		}
		if (item.name.equalsIgnoreCase("Patient Social Security Number")) {
			header.SSNItem              = item;
		}
	}

	public Odm getOdm() {
		return odm;
	}

	public Study getStudy() {
		return study;
	}

	public MetaDataVersion getMetaDataVersion(String oid) {
		return metaDataVersionMap.get(oid);

	}

	public StudyEvent getStudyEvent(String oid) {
		return studyEventMap.get(oid);

	}

	public Form getForm(String oid) {
		return formMap.get(oid);

	}

	/**
	 * Returns the live formMap, so changes made through it change this object's own state.
	 */
	public HashMap getForm() {
		return formMap;
	}

	public ItemGroup getItemGroup(String oid) {
		return itemGroupMap.get(oid);

	}

	public CodeList getCodeList(String oid) {
		return codeListMap.get(oid);
	}

	public Header getHeader() {
		return header;
	}

	// persist the meta data through RandoNodePersistMeta
	public String persist() {
		// Persistence is handed off to RandoNodePersistMeta, which receives this whole object,
		// maps included.
		RandoNodePersistMeta  persistMeta = new RandoNodePersistMeta(this);
		return persistMeta.persist();
	}

	public boolean isMetaFileAvail() {
		return isMetaFileAvail;
	}

	public String getMetaFileName() {
		return metaFileName;
	}
	/**
	 * Matches on the item group's Name, not its OID, after stripping a leading "IG."; for example,
	 * "IG.Header" becomes "Header" and matches a group named "header".
	 */
	public ArrayList<Item> getItemByMNameQId(String itemgroupId, String itemOid) throws NullPointerException {

		// itemgroupId must not be null, because startsWith is called before the null check below.
		if (itemgroupId.startsWith("IG.")) {
			itemgroupId = itemgroupId.substring(3);
		}

		// Get list of items keyed by itemOid
		ArrayList<Item> itemList = itemMap.get(itemOid);
		ArrayList<Item> retList = new ArrayList<Item>();

		// An unknown item OID is reported by throwing NullPointerException, not by returning an
		// empty list.
		if (itemList == null) {
			throw new NullPointerException();
		}
		// A blank group id gives an empty list even when the item OID exists.
		if (itemgroupId != null && itemgroupId.trim().length() > 0) {
			for (int index = 0; index < itemList.size(); index++) {
				Item tmpItem = itemList.get(index);
				if (tmpItem.itemGroup != null) {
					if (tmpItem.itemGroup.name != null && tmpItem.itemGroup.name.trim().equalsIgnoreCase(itemgroupId.trim())) {
						retList.add(tmpItem);
					}
				}
			}
		}
		return retList;
	}

		 
		 public String getMetaFilePath() {
			 return metaFilePath;
		 }
		 public String getMetaFilePathWithFileName() {
			 // Joins the two strings with no separator, so the path must end with one; for
			 // example, "meta/" and "a.xml" give "meta/a.xml".
			 String metaPathNFileName = metaFilePath + metaFileName;
			 return metaPathNFileName;
		 }
		 
		/*
		 * Return true if the ID.CDEPublicId String is part of more than one
		 * key in the itemMap, or a matching key holds more than one item
		 * */
		 public boolean isRecurringItem(String cdePublicId) {

			// The key test is case-insensitive: it matches a key equal to "ID." plus the id, or
			// any key containing "id.", the id and a dot. For example, with id 123, keys
			// "ID.123.A" and "ID.123.B" give count 2 and true. A single key "ID.123" whose list
			// holds two items also gives true.
			boolean isRecurring = false;
			try {
				int count =0;
				Set<String> itemKeySet = itemMap.keySet();
				if (itemKeySet != null && itemKeySet.size() > 0) {
					Iterator iterator = itemKeySet.iterator();
					String itemStr = "";
					while (iterator.hasNext()) {
						itemStr = (String)iterator.next();
						if (itemStr.toLowerCase().contains("id." + cdePublicId.toLowerCase()+".") || itemStr.equalsIgnoreCase("ID." + cdePublicId)) {
							// A matching key whose list holds two or more items is already
							// recurring, whatever the count.
							if (itemMap.get(itemStr).size() > 1) { 
								isRecurring = true;
								break;
							}
							count++;
							if (count > 1) {
								isRecurring = true;
								break;
							}
						}
					}
				}
			}catch(Exception ex) {
				// Any exception, such as a null cdePublicId, is logged and the result stays false.
				Logger.log("RandoNode", "isRecurringItem: " + ex.getMessage());				
			}
			 return isRecurring;
		}
		 public BigDecimal getSignificantDigitsByItem(String itemgroupId, String itemOid){
			 BigDecimal significantDigits = null;
			 try {
				 // Uses the first item matched by group name; an empty match makes get(0) throw,
				 // so the method logs and returns null, as it also does for an unknown item OID.
				 Item item = getItemByMNameQId(itemgroupId, itemOid).get(0);
				 if (item != null) {					
					 significantDigits = item.getSignificantDigits();
				 }
			 }catch(Exception ex) {
				 Logger.log("RandoNode", "getSignificantDigitsByItem: " + ex.getMessage());				 				
			 }
			 return significantDigits;
		 }
		 
		 /**
		  * Uses the first item matched by group name and searches every code list linked to it.
		  * The break only leaves the inner loop, so a match in a later code list overwrites an
		  * earlier one.
		  */
		 public String getTranslatedTextByItemNCodedValue(String itemgroupOid, String itemOid, String codedValue){
			 String translatedText = "";
			 try {
				 Item item = getItemByMNameQId(itemgroupOid, itemOid).get(0);
				 Collection <CodeList> codeListCollection = item.codeListMap.values();
				 if (codeListCollection != null && codeListCollection.size() > 0) {
					 ArrayList<CodeListItem> codeListItemList = new ArrayList<CodeListItem>();
					 String value = "";
					 Iterator<CodeList> itr = codeListCollection.iterator();
					 while(itr.hasNext()){
						CodeList codeList = itr.next(); 
						codeListItemList = codeList.getCodeListItemList();
						for (int cnt = 0; cnt < codeListItemList.size(); cnt++) {
							value = codeListItemList.get(cnt).getCodedValue();
							
							if (value != null && value.equalsIgnoreCase(codedValue)) {
								translatedText = codeListItemList.get(cnt).getTranslatedText();
								break;
							}
						}
					 }
				 }
			 }catch(Exception ex) {
				 Logger.log("RandoNode", "getTranslatedTextByItemNCodedValue: " + ex.getMessage());				 				
			 }
			 // Empty string when nothing matches or when an exception was caught.
			 return translatedText;
		 }
		 
		 public String getTranslatedTextByCodeList(String codeListOid, String codedValue){
			 String translatedText = "";
			 try {
				 
	         ArrayList<CodeListItem> codeListItemList = new ArrayList<CodeListItem>();
	         String value = "";
	         // An unknown code list OID gives null here, and the next line throws; the exception
	         // is caught and an empty string is returned.
	         CodeList codeList = codeListMap.get(codeListOid);
             codeListItemList = codeList.getCodeListItemList();
             for (int cnt = 0; cnt < codeListItemList.size(); cnt++) {
					value = codeListItemList.get(cnt).getCodedValue();
					
					if (value != null && value.equalsIgnoreCase(codedValue)) {
						translatedText = codeListItemList.get(cnt).getTranslatedText();
						break;
					}
             }
			 }catch(Exception ex) {
				 Logger.log("RandoNode", "getTranslatedTextByCodeList: " + ex.getMessage());				 				
			 }
			 return translatedText;
		 }
		 
		 /**
		  * Returns the first item whose coded value equals codedValue, ignoring case, or null when
		  * there is none or the code list OID is unknown.
		  */
		 public CodeListItem getCodeListItemByCodedValue(String codeListOid, String codedValue){
			 CodeListItem codeListItem = null;
			 String value = "";
			 try {
				 
	         CodeList codeList = codeListMap.get(codeListOid);
             ArrayList<CodeListItem>  codeListItemList = codeList.getCodeListItemList();
             if (codeListItemList != null) {
	             for (int cnt = 0; cnt < codeListItemList.size(); cnt++) {
						value = codeListItemList.get(cnt).getCodedValue();
						
						if (value != null && value.equalsIgnoreCase(codedValue)) {
							codeListItem = codeListItemList.get(cnt);
							break;
						}
	             }
             }
			 }catch(Exception ex) {
				 Logger.log("RandoNode", "getCodeListItemByCodedValue: " + ex.getMessage());				 				
			 }
			 return codeListItem;
		 }
		 
		 /**
		  * The study argument is compared with each group's Purpose attribute, ignoring case. The
		  * result is null when no groups are loaded, and a possibly empty list otherwise.
		  */
		 public ArrayList<ItemGroup> getItemGroupsByStudy(String study) {
			 ArrayList<ItemGroup> itemGroupList = null;
			 try {
				// This method is used to get the item group by study.
					Collection allItemGroups = itemGroupMap.values();
					ItemGroup itemGroup = null;

					if (allItemGroups != null && !allItemGroups.isEmpty()) {
						
						itemGroupList = new ArrayList<ItemGroup>();
						Iterator itr = allItemGroups.iterator();
						while(itr.hasNext()) {
							itemGroup = (ItemGroup)itr.next();
							
							if (itemGroup!= null && itemGroup.getPurpose() != null && itemGroup.getPurpose().equalsIgnoreCase(study)) {
								itemGroupList.add(itemGroup);
							}
						}
					}
			 }catch(Exception ex) {
				 Logger.log("RandoNode", "getItemGroupsByStudy: " + ZString.getStackTraceAsString(ex));				 				
			 }
			 return itemGroupList;
		 }
		 
		 /**
		  * Matches moduleName against either the group's name or its OID, ignoring case, among the
		  * groups whose purpose equals the study.
		  */
		 public ItemGroup getItemGroupByModNameStudy(String moduleName, String study) {

			 ItemGroup itemGroup = null;
			 boolean isFound = false;
			 try {
				 ArrayList<ItemGroup> itemGroupList = getItemGroupsByStudy(study);
				 if (itemGroupList != null && !itemGroupList.isEmpty()) {
				 		for (int i=0; i < itemGroupList.size(); i++) {
			
				 			itemGroup = itemGroupList.get(i);
			
				 			if (itemGroup != null && (itemGroup.name.equalsIgnoreCase(moduleName) || itemGroup.oid.equalsIgnoreCase(moduleName))) {
				 				isFound = true;
				 				break;
				 			}
				 		}
				 	}
				 	// Needed because itemGroup still holds the last group looked at when the loop
				 	// ends without a match.
				 	if (!isFound) {
				 		itemGroup = null;
				 	}
			 }catch(Exception ex) {
				 Logger.log("RandoNode", "getItemGroupByModNameStudy: " + ex.getMessage());				 				
			 }
				 	return itemGroup;
		 }
		 
		 
		 /**
		  * Returns null for a blank group id or an unknown item OID; the thrown
		  * NullPointerException is caught before retList is assigned. Otherwise it returns the
		  * items whose group name and purpose both match, which may be none.
		  */
		 public ArrayList<Item> getItemsByItemOidItemGroupStudy(String itemOid, String itemgroupId, String study){
			 ArrayList<Item> retList = null;
			 try {
				if (itemgroupId != null && itemgroupId.trim().length() > 0) {
					if (itemgroupId.startsWith("IG.")) {
						itemgroupId = itemgroupId.substring(3);
					}
	
					// Get list of items keyed by itemOid
					ArrayList<Item> itemList = itemMap.get(itemOid);
	
	
					if (itemList == null) {
						throw new NullPointerException();
					}
					Item tmpItem = null;
					ItemGroup itemGroup = null;
					retList = new ArrayList<Item>();
					for (int index = 0; index < itemList.size(); index++) {
						tmpItem = itemList.get(index);
						if (tmpItem != null ) {
							itemGroup = tmpItem.itemGroup;
							if ( itemGroup != null) {
								if (itemGroup.name != null && itemGroup.name.trim().equalsIgnoreCase(itemgroupId.trim()) && (itemGroup.getPurpose() != null && itemGroup.getPurpose().equalsIgnoreCase(study))) {
									retList.add(tmpItem);
								}
							}
						}
					}
				}
			 }catch(Exception ex) {
				 Logger.log("RandoNode", "getItemsByItemOidItemGroupStudy: " + ex.getMessage());				 				
			 }
				return retList;
		 }
		 
		 /**
		  * Scans every item in itemMap, not a single OID, and keeps those whose group name (after
		  * stripping "IG.") and purpose match, ignoring case.
		  */
		 public ArrayList<Item> getItemsByItemGroupStudy(String itemgroupId, String study){
			 ArrayList<Item> retList = null;
			 try {
				if (itemgroupId != null && itemgroupId.trim().length() > 0) {
					if (itemgroupId.startsWith("IG.")) {
						itemgroupId = itemgroupId.substring(3);
					}
	
					// Walk all item lists in the itemMap
					Collection itemMapEntries = itemMap.values();
                    
	
					if (itemMapEntries == null) {
						throw new NullPointerException();
					}
					Item tmpItem = null;
					ArrayList<Item> itemList = null;
					ItemGroup itemGroup = null;
					retList = new ArrayList<Item>();
					Iterator itr = itemMapEntries.iterator();
					while(itr.hasNext()) {
					itemList = (ArrayList<Item>)itr.next();
					if ( itemList != null && !itemList.isEmpty()) {
						for (int j = 0; j < itemList.size(); j++ ) {
							tmpItem = itemList.get(j);
							if (tmpItem != null ) {
								itemGroup = tmpItem.itemGroup;
								if ( itemGroup != null) {
									if (itemGroup.name != null && itemGroup.name.trim().equalsIgnoreCase(itemgroupId.trim()) && (itemGroup.getPurpose() != null && itemGroup.getPurpose().equalsIgnoreCase(study))) {
										retList.add(tmpItem);
									}
								}
							}
						}
					}
					}
				}
			 }catch(Exception ex) {
				 Logger.log("RandoNode", "getItemsByItemGroupStudy: " + ex.getMessage());				 				
			 }
				return retList;
		 }
		 
		 /**
		  * Keeps every item whose group's purpose equals study, ignoring case; an item OID shared
		  * by several such groups appears once for each Item object.
		  */
		 public ArrayList<Item> getItemsByStudy(String study) {
			 ArrayList<Item> retList = null;
			 try {
			// Walk all item lists in the itemMap
				Collection itemMapEntries = itemMap.values();
                
				if (itemMapEntries == null) {
					throw new NullPointerException();
				}
				Item tmpItem = null;
				ArrayList<Item> itemList = null;
				ItemGroup itemGroup = null;
				retList = new ArrayList<Item>();
				Iterator itr = itemMapEntries.iterator();
				while(itr.hasNext()) {
					itemList = (ArrayList<Item>)itr.next();
					if ( itemList != null && !itemList.isEmpty()) {
						for (int j = 0; j < itemList.size(); j++ ) {
							tmpItem = itemList.get(j);
							if (tmpItem != null ) {
							itemGroup = tmpItem.itemGroup;
							if ( itemGroup != null) {
									if ((itemGroup.getPurpose() != null && itemGroup.getPurpose().equalsIgnoreCase(study))) {
										retList.add(tmpItem);
									}
								}
							}
						}
					}
				}
			 }catch(Exception ex) {
				 Logger.log("RandoNode", "getItemsByStudy: " + ex.getMessage());				 				
			 }
				return retList;
		 }
		 
		 /**
		  * Looks the group up by OID and returns its Purpose, which may be null, or an empty
		  * string when the OID is unknown.
		  */
		 public String getStudyByItemGroup(String itemGroupOid) {
			 String studyName = "";
			 try {
				 ItemGroup itemGroup = itemGroupMap.get(itemGroupOid);
					if (itemGroup != null) {
						studyName = itemGroup.getPurpose();
					}
			 }catch(Exception ex) {
				 Logger.log("RandoNode", "getStudyByItemGroup: " + ex.getMessage());				 				
			 }
			 return studyName;
		 }
		 
		 /**
		  * Looks the group up by itemGroupOid and returns its Purpose, or an empty string when no
		  * group has that OID.
		  */
		 public String getStudyByItemItemGroup(String itemOid, String itemGroupOid) {
			 String studyName = "";
			 try {
				 ItemGroup itemGroup = itemGroupMap.get(itemGroupOid);
					if (itemGroup != null) {
						studyName = itemGroup.getPurpose();
					}
			 }catch(Exception ex) {
				 Logger.log("RandoNode", "getStudyByItemItemGroup: " + ex.getMessage());				 				
			 }
			 return studyName;
		 }
		 
		 /**
		  * Gives one entry for each Item under the OID whose group has a non-empty purpose, so
		  * repeated study names are possible; an unknown OID yields null.
		  */
		 public ArrayList<String> getStudiesByItem(String itemOid){			 
			 ArrayList<String> studyList = null;
			 try {
				// Get list of items keyed by itemOid
				ArrayList<Item> itemList = itemMap.get(itemOid);
	
	
				if (itemList == null) {
					throw new NullPointerException();
				}
				Item tmpItem = null;
				ItemGroup itemGroup = null;
				studyList = new ArrayList<String>();
				for (int i=0; i < itemList.size(); i++) {
					tmpItem = itemList.get(i);
					if (tmpItem != null ) {
						itemGroup = tmpItem.itemGroup;
						if ( itemGroup != null) {
							if (ZString.convertNull(itemGroup.getPurpose()).length() > 0) {
							studyList.add(itemGroup.getPurpose());	
							}						
						}
					}
				}
			 }catch(Exception ex) {
				 Logger.log("RandoNode", "getStudisByItem: " + ex.getMessage());				 				
			 }
			 return studyList;
		 }
		 
		 /**
		  * Reads the protocol number from the registration; a failure such as a null openReg is
		  * logged and an empty string is returned.
		  */
		 public String getMainStudyName(OpenRegistration openReg) {
			 String mainStudy = "";
			 try {
				 mainStudy = openReg.getProtocolNbr();
			 }catch(Exception ex) {
				Logger.log("RandoNode", ZString.getStackTraceAsString(ex)); 
			 }
			 return mainStudy;
		 }
	 }
