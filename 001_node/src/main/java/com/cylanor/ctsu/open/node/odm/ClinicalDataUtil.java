/*
 * Parses one clinical data XML document into linked in-memory objects, answers lookups on them,
 * and builds a demographics record from the loaded items. loadClinicalData gets a metadata file
 * name from the ClinicalData element and loads it through MetaDataUtil. It then fills the shared
 * odm, clinicalData, subjectData, studyEventData and formData fields and the user, location, item
 * data and override approval collections, in an order where each step reads what earlier steps
 * stored. The query methods afterwards only read these fields, chiefly itemDataMap, which is keyed
 * by item OID. The constructor reads a mapping file that ties demographic attribute names to
 * public ids, and getStandardDemographyObject uses it to find item values under "ID." keys.
 */
package com.cylanor.ctsu.open.node.odm;

import com.cylanor.ctsu.open.node.Demography;
import com.cylanor.ctsu.open.node.OdmData;
import com.cylanor.ctsu.open.node.OpenRegistration;
import com.cylanor.ctsu.open.node.framework.ZAppBlock;
import com.cylanor.ctsu.open.node.framework.ZString;
import com.cylanor.ctsu.open.node.persist.RandoNodePersistClinical;
import com.cylanor.kjdk.app.KAppConfig;
import com.cylanor.kjdk.app.Logger;
import com.cylanor.kjdk.xml.XMLHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Scanner;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Each instance keeps the result of its loads in public fields; a second load into the same
 * instance appends to the itemDataMap lists and overrideApprovalList and merges users by OID,
 * instead of starting fresh.
 */
public class ClinicalDataUtil
{
  /**
   * Command-line entry: reads the file named by the first argument into one string, wraps it in an
   * OdmData and loads it. With no argument it prints usage and exits with status 0 before anything
   * is read. A missing file makes the FileReader throw FileNotFoundException, which the catch
   * below logs together with the file name.
   */
  public static void main( String args[] )
  {
    try
    {
    // get xml data here
      OdmData odmData = new OdmData();
      if(args.length < 1)
      {
        System.out.println("usage: ClinicalDataUtil clinicalDataFile");
        System.exit(0);
      }
      FileReader clinicalDataFile = new FileReader(args[0]);
      Scanner in = new Scanner(clinicalDataFile);

      StringBuffer clinicalDataBuf = new StringBuffer();
      while (in.hasNextLine())
      {
          // nextLine strips line terminators, so a line break is put back after each line.
          clinicalDataBuf.append(in.nextLine()).append("\n");
      }
      in.close();
      odmData.setOpenClinicalData(clinicalDataBuf.toString());

      // loadClinicalData(OdmData) reads only the clinical data string, so this metadata text is
      // carried on the OdmData but not used by the load; the metadata file is found from the XML
      // itself.
      odmData.setOpenMetadata("Please get the meta data file from OPEN download site");
      // Construction already reads the demographics mapping file, before any clinical data is
      // parsed.
      ClinicalDataUtil checklist = new ClinicalDataUtil();
      checklist.loadClinicalData(odmData);
    }
    catch(Exception ex)
    {
      Logger.log("RandoNode","Error loading clinical data with name " + args[0]);
      ex.printStackTrace();
    }
  }

  /**
   * Holds the raw XML of the last load through loadClinicalData(OdmData), or whatever
   * setOpenClinicalData stored; the parser works on its own string argument, not on this field.
   */
  public String openClinicalData;

  /**
   * Written only by setOpenMetadata; no method here reads it.
   */
  public String openMetadata;

  /**
   * Loads demographyNameToIdMap at construction. If the mapping file is missing or malformed, the
   * failure is logged and the map stays empty, so demographic lookups later yield empty strings or
   * null arrays.
   */
  public ClinicalDataUtil()
  {
    loadDemographyNameToIdMap();
  }

  /**
   * Filled by OdmUtil.loadODM; its fileOid is copied onto clinicalData during the load.
   */
  public Odm odm = new Odm();

  /**
   * subjectData, clinicalData, studyEventData, formData and headerData are single shared
   * instances. The load steps set their fields and link them to each other rather than creating
   * new objects, so one load describes one subject, one study event and one form object.
   */
  public SubjectData subjectData = new SubjectData();

  public ClinicalData clinicalData = new ClinicalData();

  public StudyEventData studyEventData = new StudyEventData();

  public FormData formData = new FormData();

  public HeaderData headerData = new HeaderData();

  /**
   * Replaced by a fresh instance on every loadClinicalData(String) call, so metadata from an
   * earlier load is not kept.
   */
  public MetaDataUtil metaDataUtil = new MetaDataUtil();

  /**
   * Keyed by ItemOID. Each list holds every ItemData with that OID across all forms and item
   * groups, in the order met in the document, so a repeated item group gives lists longer than
   * one.
   */
  public HashMap<String, ArrayList<ItemData>> itemDataMap =
    new HashMap<String, ArrayList<ItemData>>();

  /**
   * Keyed by the user's OID attribute; a user listed more than once keeps one entry whose type
   * list grows with each listing.
   */
  public HashMap<String, User> userMap = new HashMap<String, User>();

  /**
   * Keyed by Location OID; filled before users so that LocationRef elements can be resolved.
   */
  public HashMap<String, Location> locationMap =
    new HashMap<String, Location>();

  /**
   * One entry per OverrideApproval element read from the first FormData, in document order.
   */
  public ArrayList<OverrideApproval> overrideApprovalList =
    new ArrayList<OverrideApproval>();


  /**
   * Maps a demographic attribute name to its public ids in mapping-file order; an item OID is
   * formed as "ID." plus a public id.
   */
  private HashMap<String, ArrayList<String>> demographyNameToIdMap =
    new HashMap<String, ArrayList<String>>();

  /**
   * Stores the raw XML in openClinicalData, then parses it with the string overload.
   */
  public void loadClinicalData( OdmData odmData)
  {
    openClinicalData = odmData.getOpenClinicalData();
    loadClinicalData(odmData.getOpenClinicalData());
  }

  /**
   * Parses the XML and fills all state. The admin data, item data and override loaders log and
   * continue on their own. A failure in the metadata load, the ODM header, or the clinical data,
   * subject, study event or form steps escapes here, is logged and is rethrown as a
   * RuntimeException, leaving fields filled up to that point.
   */
  public void loadClinicalData( String xmlContent)
  {
    // Any exception ends the remaining load steps, is logged and is thrown on to the caller.
    try
    {
      XMLHelper helper = new XMLHelper(xmlContent);
      String metaDataFileName = loadMetaDataFileName(helper);
      metaDataUtil = new MetaDataUtil();
      metaDataUtil.loadMetaData(metaDataFileName);
      // headerData.metaData must be set before loadItemData, which copies header values only when
      // it is non-null.
      headerData.metaData = metaDataUtil.getHeader();

      // The order matters. Users and locations come before the subject so audit and site
      // references resolve, and clinical data comes before the subject so its metaDataVersion can
      // be copied. The study event comes before the form and item data that hang off it, and item
      // data comes before override approvals, which look up loaded ItemData.
      OdmUtil.loadODM(helper, odm, metaDataUtil.study);
      loadAdminData(helper);
      loadClinicalData(helper);
      loadSubjectData(helper);
      loadStudyEventData(helper);
      loadFormData(helper);
      loadItemData(helper);
      loadOverrideApproval(helper);
    }
    catch(Exception ex)
    {
      Logger.log("RandoNode","Exception occus loading clinical data. ");
      ex.printStackTrace();
      throw new RuntimeException("Error loading clinical data", ex);
    }
  }

  /**
   * Takes the MetaDataVersionOID attribute of ClinicalData and drops its first two characters to
   * get the metadata file name; "XYfile1" becomes "file1". Without a ClinicalData element an empty
   * name is passed on. A value shorter than two characters throws, which ends the whole load.
   */
  private String loadMetaDataFileName(XMLHelper helper)
  {
    Element clinicalData = helper.getElement("ClinicalData");
    String metaDataFileName = "";
    if (clinicalData != null)
    {
      String clinicalFileName = helper.getAttribute(clinicalData, "MetaDataVersionOID");
      metaDataFileName = clinicalFileName.substring(2);
    }

    return metaDataFileName;
  }

  /**
   * Reads Location and then User elements from AdminData. Locations are read only when a User list
   * is present, and they are stored first so that each user's LocationRef can be resolved from
   * locationMap. Any exception is logged by message and the method returns, keeping whatever was
   * already stored.
   */
  private void loadAdminData(XMLHelper helper)
  {
    Node adminDataEle = helper.getNode("AdminData");
    String userOid = "";
    String openUserType = "";

    ArrayList<String> openUserTypeList = null;

    try
    {
      if (adminDataEle != null)
      {
        ArrayList<Node> userList = helper.getNodeList(adminDataEle, "User");
        if (userList != null)
        {
          ArrayList<Node> locationList = helper.getNodeList(adminDataEle, "Location");
          if (locationList != null)
          {
            for (int i = 0; i < locationList.size(); i++)
            {
              Location loc = new Location();
              Node locNode = locationList.get(i);
              loc.oid  = helper.getAttribute(locNode, "OID");
              loc.ctepId  = helper.getAttribute(locNode, "CTEPID");
              loc.name = helper.getAttribute(locNode, "Name");
              loc.locationType = helper.getAttribute(locNode, "LocationType");
              loc.openLocationType = helper.getAttribute(locNode, "OPENLocationType");
              locationMap.put(loc.oid, loc);
            }
          }
          // A User OID seen again is merged: the profile fields come from its first element, and
          // each later element only adds its OPENUserType. Two elements with OID U1 and types A
          // then B give the list [A, B] and the comma string "A,B".
          for (int i = 0; i < userList.size(); i++)
          {
            Node userNode = userList.get(i);
            userOid = helper.getAttribute(userNode, "OID");
            User user = userMap.get( userOid );
            if(user == null)
            {
              user = new User();
              openUserTypeList = new ArrayList<String>();
              user.ctepId = helper.getAttribute(userNode, "CTEPID");
              user.userType = helper.getAttribute(userNode, "UserType");
              user.fullName = helper.getNodeValue(userNode, "FullName");
              user.firstName = helper.getNodeValue(userNode, "FirstName");
              user.lastName = helper.getNodeValue(userNode, "LastName");
              user.email = helper.getNodeValue(userNode, "Email");
              user.phone = helper.getNodeValue(userNode, "Phone");
              user.streetName = helper.getNodeValue(userNode, "StreetName");
              user.city = helper.getNodeValue(userNode, "City");
              user.stateProv = helper.getNodeValue(userNode, "StateProv");
              user.country = helper.getNodeValue(userNode, "Country");
              user.postalCode = helper.getNodeValue(userNode, "PostalCode");
              user.otherText = helper.getNodeValue(userNode, "OtherText");
              user.setFax(helper.getNodeValue(userNode, "Fax"));
              //get location oid
              Node locationRefNode = helper.getNode(userNode, "LocationRef");
              if (locationRefNode != null)
              {
                user.locationOid = helper.getAttribute(locationRefNode, "LocationOID");
                //get location object from the location map
                user.location = locationMap.get(user.locationOid);
              }
            }
            else
            {
              // An existing user may carry a null list; the check below then starts a new one.
              openUserTypeList = user.getOpenUserTypeList();
            }
            if (openUserTypeList == null || openUserTypeList.isEmpty())
            {
              openUserTypeList = new ArrayList<String>();
            }

            openUserType = helper.getAttribute(userNode, "OPENUserType");

            openUserTypeList.add(openUserType);
            user.setOpenUserTypeList(openUserTypeList);
            // A comma goes before the new type only when the comma string already has content, so
            // the first type is stored without one.
            if(ZString.convertNull(user.getOpenUserType_CSL()).length() > 0)
            {
              openUserType = "," + openUserType;
            }
            user.setOpenUserType_CSL(user.getOpenUserType_CSL() + openUserType);

            // The OID is set on every pass because a newly created user has not been given it yet.
            user.oid = userOid;
            userMap.put( user.oid, user );
          }
        }
      }
    }
    catch(Exception ex)
    {
      Logger.log("RandoNode",ex.getMessage());
    }

  }

  /**
   * Copies StudyOID and MetaDataVersionOID and links the ODM header and study. metaDataVersion is
   * looked up by that OID, so it depends on the metadata loaded just before.
   */
  private void loadClinicalData(XMLHelper helper)
  {
    Element cDataEle = helper.getElement("ClinicalData");

    if (cDataEle != null)
    {
      clinicalData.studyOid = helper.getAttribute(cDataEle, "StudyOID");
      clinicalData.metaDataVersionOid = helper.getAttribute(cDataEle, "MetaDataVersionOID");
      clinicalData.fileOid = odm.fileOid;
      clinicalData.study = metaDataUtil.study;
      clinicalData.metaDataVersion = metaDataUtil.getMetaDataVersion(clinicalData.
          metaDataVersionOid);
      clinicalData.odm = odm;
    }
  }

  /**
   * Reads the subject key, audit records, investigator and site. Each AuditRecord replaces
   * subjectData.auditRecord, so when several are present the last one supplies the data-entry
   * user, location, source id and registration time. There is no catch here, so a failure, such as
   * one while converting the timestamp, stops the whole load.
   */
  private void loadSubjectData(XMLHelper helper)
  {
    Node subjectDataNode = helper.getNode("SubjectData");

    if (subjectDataNode != null)
    {
      subjectData.subjectKey = helper.getAttribute(subjectDataNode, "SubjectKey");
      subjectData.creditRecipient = helper.getAttribute(subjectDataNode, "CreditRecipient");

      ArrayList<Node> auditNodeList = helper.getNodeList(subjectDataNode, "AuditRecord");

      if (auditNodeList != null)
      {
        for (int i = 0; i < auditNodeList.size(); i++)
        {
          Node auditNode = auditNodeList.get(i);
          AuditRecord auditRecord = new AuditRecord();
          subjectData.auditRecord = auditRecord;

          Node userRefNode = helper.getNode(auditNode, "UserRef");
          if (userRefNode != null)
          {
            String userOid = helper.getAttribute(userRefNode, "UserOID");
            // getUser returns null for an OID not in userMap, so admin data must already be
            // loaded.
            subjectData.auditRecord.person = getUser(userOid);
          }
          Node locRef = helper.getNode(auditNode,"LocationRef");
          if(locRef != null)
          {
              String locOid = helper.getAttribute(locRef,"LocationOID");
              subjectData.auditRecord.location = locationMap.get(locOid);
          }

          subjectData.auditRecord.dateTimeStamp = helper.getNodeValue(auditNode,
              "DateTimeStamp");
          subjectData.auditRecord.dateTimeStamp.replaceFirst("T", " ");

          subjectData.auditRecord.sourceId = helper.getNodeValue(auditNode,
              "SourceID");
          subjectData.sourceId = subjectData.auditRecord.sourceId;
          subjectData.study = metaDataUtil.study;
          subjectData.metaDataVersion = clinicalData.metaDataVersion;

          // The DateTimeStamp text is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss and kept as a
          // SQL Timestamp.
          Date registrationDate = new OdmUtil().
              stringToDate(subjectData.
                           auditRecord.dateTimeStamp,
                           "yyyy-MM-dd'T'HH:mm:ss");
         subjectData.setRegistrationTs( new java.sql.Timestamp(registrationDate.getTime()));        }
      }

      Node invest = helper.getNode(subjectDataNode, "InvestigatorRef");
      if (invest != null)
      {
        String investOid = helper.getAttribute(invest, "UserOID");
        subjectData.investigator = getUser(investOid);
      }

      // The site is resolved through locationMap; an unknown LocationOID leaves location null
      // while locationOid still records the raw value.
      Node siteRef = helper.getNode(subjectDataNode, "SiteRef");
      if (siteRef != null)
      {
        String siteOid = helper.getAttribute(siteRef, "LocationOID");
        subjectData.location = locationMap.get(siteOid);
        subjectData.locationOid = siteOid;
        subjectData.metaDataVersion = clinicalData.metaDataVersion;
        subjectData.study = clinicalData.study;
      }
    }
    // Runs even when no SubjectData node exists, registering the shared subjectData under its
    // current key.
    clinicalData.subjectDataMap.put(subjectData.subjectKey, subjectData);
  }

  /**
   * As in the subject step, the put and the metadata lookup run even without a StudyEventData
   * element, using whatever oid the shared object already has.
   */
  private void loadStudyEventData(XMLHelper helper)
  {
    Element sEventData = helper.getElement("StudyEventData");

    if (sEventData!=null)
    {
      studyEventData.oid = helper.getAttribute(sEventData, "StudyEventOID");
    }
    subjectData.studyEventDataMap.put(studyEventData.oid, studyEventData);
    studyEventData.metaData = metaDataUtil.getStudyEvent(studyEventData.oid);
  }

  /**
   * Sets the form's attributes and links it under the study event, to the header data and back to
   * the study event; item groups are added to it later by loadItemData.
   */
  private void loadFormData(XMLHelper helper)
  {
    Node formDataNode = helper.getNode("FormData");

    if (formDataNode != null)
    {
      formData.oid = helper.getAttribute(formDataNode, "FormOID");
      formData.transactionType = helper.getAttribute(formDataNode, "TransactionType");
      formData.newPatient = helper.getAttribute(formDataNode, "NewPatient");
    }
    studyEventData.formDataMap.put(formData.oid, formData);
    formData.metaData = metaDataUtil.getForm(formData.oid);
    formData.headerData = headerData;
    formData.studyEventData = studyEventData;
  }

  /**
   * Walks every FormData under StudyEventData, every ItemGroupData in it and every ItemData in
   * that. All item groups go into the one formData.itemGroupDataMap, whichever form they came
   * from. Any exception, such as an item OID with no metadata match, stops the walk, keeps the
   * items stored so far and logs a hint about the metadata file.
   */
  private void loadItemData(XMLHelper helper)
  {
    try
    {
      Node studyEventData = helper.getNode("StudyEventData");
      if (studyEventData != null)
      {
        ArrayList<Node> formList = helper.getNodeList(studyEventData, "FormData");
        if (formList != null)
        {
          for (int i = 0; i < formList.size(); i++)
          {
            Node form = formList.get(i);
            ArrayList<Node> itemGroupDataList = helper.getNodeList(form, "ItemGroupData");
            if (itemGroupDataList != null)
            {
              for (int j = 0; j < itemGroupDataList.size(); j++)
              {
                Node igDataNode = itemGroupDataList.get(j);
                ItemGroupData igData = new ItemGroupData();
                igData.itemGroupRepeatKey = helper.getAttribute(igDataNode,
                    "ItemGroupRepeatKey");
                // A blank repeat key is read as "1", so a non-repeating group still has a numeric
                // key.
                if(igData.itemGroupRepeatKey.trim().length() == 0)
                {
                  igData.itemGroupRepeatKey = "1";
                }
                igData.transactionType = helper.getAttribute(igDataNode,
                    "TransactionType");
                igData.oid = helper.getAttribute(igDataNode, "ItemGroupOID");
                // Groups with the same OID share one list that holds their repeats in document
                // order. Putting the list into the map before adding to it works because the map
                // holds the same reference.
                ArrayList<ItemGroupData> repeatGroup = formData.itemGroupDataMap.get(igData.oid);
                if (repeatGroup == null)
                {
                  repeatGroup = new ArrayList<ItemGroupData>();
                }
                igData.metaData = metaDataUtil.getItemGroup(igData.oid);
                formData.itemGroupDataMap.put(igData.oid, repeatGroup);

                repeatGroup.add(igData);

                ArrayList<Node> idList = helper.getNodeList(igDataNode, "ItemData");
                if (idList != null)
                {
                  for (int k = 0; k < idList.size(); k++)
                  {
                    ItemData itemData = new ItemData();
                    Node iDataNode = idList.get(k);
                    itemData.value = helper.getAttribute(iDataNode, "Value");
                    String itemOid = helper.getAttribute(iDataNode, "ItemOID");

                    // The first metadata item matching the group and item OIDs is used; metaData
                    // is set to the same object further down.
                    itemData.item = metaDataUtil.getItemByMNameQId(igData.oid, itemOid).get(0);
                    itemData.subjectKey = subjectData.subjectKey;
                    itemData.subjectData = subjectData;
                    itemData.study = metaDataUtil.study;
                    itemData.metaDataVersion = metaDataUtil.getMetaDataVersion(clinicalData.
                        metaDataVersionOid);
                    itemData.studyEvent = metaDataUtil.getStudyEvent(this.
                        studyEventData.oid);
                    itemData.formTransactionType = formData.transactionType;
                    // The item is stored twice: in its group's own map, and in the class-wide
                    // itemDataMap that the query methods search.
                    ArrayList<ItemData> itemList = igData.itemDataMap.get(
                        itemOid);
                    if (itemList == null)
                    {
                      itemList = new ArrayList<ItemData>();
                    }
                    itemList.add(itemData);
                    igData.itemDataMap.put(itemOid, itemList);

                    ArrayList<ItemData> repeatItem = itemDataMap.get(itemOid);
                    if (repeatItem == null)
                    {
                      repeatItem = new ArrayList<ItemData>();
                    }
                    itemData.metaData = itemData.item;
                    repeatItem.add(itemData);
                    itemDataMap.put(itemOid, repeatItem);
                    itemData.igTransactionType = igData.transactionType;
                    itemData.form = metaDataUtil.getForm(formData.oid);
                    itemData.formTransactionType = formData.transactionType;
                    itemData.itemGroup = metaDataUtil.getItemGroup(igData.oid);
                    try
                    {
                      // A repeat key that is not a number, such as "A", leaves itemGroupRepeatKey
                      // null and is only logged. The item is kept, but the repeat-key filters in
                      // getItemDataByMNameQNameRepeat and getItemDataByMNameQIdRepeat leave it
                      // out.
                      itemData.itemGroupRepeatKey = new BigDecimal(igData.itemGroupRepeatKey);
                    }
                    catch(Exception ex)
                    {
                      Logger.log("RandoNode","[ClinicalDaraUtil] Error: " +ex.getMessage() );
                    }

                    // Header values are copied only when the metadata defines a header.
                    if( headerData.metaData != null) loadHeaderValue( itemData );
                  }
                }
              }
            }
          }
        }
      }
    }
    catch (Exception ex)
    {
      Logger.log("RandoNode","Problem loading itemdata, please make sure meta data file is available."   );
    }
  }

  /**
   * Compares the item's OID with each header item the metadata names and copies the value into the
   * matching header field. Every ItemData passes through here, so when an OID repeats the last one
   * read wins; repeats with values 1 then 2 leave 2.
   */
  private void loadHeaderValue( ItemData itemData )
  {
    if( itemData.item != null )
    {
      if( headerData.metaData.DOBItem != null )
      {
        if( itemData.item.oid.equals(headerData.metaData.DOBItem.oid ))
        {
          headerData.DOB = itemData.value;
        }
      }

      if( headerData.metaData.initialItem != null )
      {
        if( itemData.item.oid.equals(headerData.metaData.initialItem.oid ))
        {
          headerData.initial = itemData.value;
        }
      }

      if( headerData.metaData.SSNItem != null )
      {
        if( itemData.item.oid.equals(headerData.metaData.SSNItem.oid ))
        {
          headerData.SSN = itemData.value;
        }
      }

      if( headerData.metaData.treatingSiteItem != null )
      {
        if( itemData.item.oid.equals(headerData.metaData.treatingSiteItem.oid ))
        {
          headerData.treatingSite = itemData.value;
        }
      }

      if( headerData.metaData.treatingDrItem != null )
      {
        if( itemData.item.oid.equals(headerData.metaData.treatingDrItem.oid ))
        {
          headerData.treatingPhysican = itemData.value;
        }
      }
    }
  }

  public SubjectData getSubjectData()
  {
    return subjectData;
  }

  /**
   * The oid is not consulted; the one loaded study event is returned.
   */
  public StudyEventData getStudyEventData(String oid)
  {
    return studyEventData;
  }
  public StudyEventData getStudyEventData()
  {
    return studyEventData;
  }
  public HashMap<String,ArrayList<ItemData>> getItemDataList()
  {
    return itemDataMap;
  }


  public FormData getFormData()
  {
    return formData;
  }

  /**
   * The oid is not consulted; the one shared form, holding every loaded item group, is returned.
   */
  public FormData getFormData(String oid)
  {
    return formData;
  }

  /**
   * An OID with no item data throws NullPointerException instead of returning null, so callers
   * must catch it or know the OID was loaded.
   */
  public ArrayList<ItemData> getItemData(String oid) throws NullPointerException
  {
    ArrayList<ItemData> itemDataList = itemDataMap.get(oid);

    if(itemDataList == null)
    {
      throw new NullPointerException();
    }
    return itemDataList;
  }

  /**
   * Drops an "IG." prefix from modName, then keeps the ItemData under oid whose item group name,
   * trimmed, equals modName ignoring case; "IG.Race" keeps items in a group named "race". A blank
   * modName gives an empty list, and an unknown oid throws.
   */
  public ArrayList<ItemData> getItemDataByMNameQId( String modName, String oid ) throws NullPointerException
  {
    if( modName.startsWith("IG.")) modName = modName.substring(3);
    ArrayList<ItemData> itemDataList = itemDataMap.get(oid);
    ArrayList<ItemData> retList = new ArrayList<ItemData>();

    if(itemDataList == null)
    {
      throw new NullPointerException();
    }

    if( modName != null )
    {
      if( modName.trim().length() > 0 )
      {
        for( int index=0; index < itemDataList.size(); index++ )
        {
          ItemData id = itemDataList.get(index);
          if( id.itemGroup != null )
          {
            if( id.itemGroup.name != null )
            {
              if( id.itemGroup.name.trim().equalsIgnoreCase(modName) )
                retList.add(id);
            }
          }
        }
      }
    }

    return retList;
  }
  public ArrayList<ItemData> getItemDataByQName(String queName)
  {
    return getItemDataByMNameQNameRepeat(null, queName, null);
  }

  /**
   * Scans every list in itemDataMap and matches on the item metadata name, trimmed and ignoring
   * case, so the result follows HashMap iteration order, not document order. With modName null
   * every name match is returned and the repeat key is ignored. Otherwise the group name must
   * match modName as given, with no "IG." stripping. When a repeat key is given, the item's key
   * must have the same longValue, so items without a key drop out, and 2.7 matches 2 since both
   * truncate to 2.
   */
  public ArrayList<ItemData> getItemDataByMNameQNameRepeat(String modName,
      String queName, BigDecimal itemGroupRepeatKey)
  {
    ArrayList<ItemData> itemDataList = new ArrayList<ItemData>();
    Set<String> key = itemDataMap.keySet();
    Iterator<String> iter = key.iterator();
    boolean moduleNameMatch = false;
    while (iter.hasNext())
    {
      String oid = iter.next();
      ArrayList<ItemData> idList = itemDataMap.get(oid);
      if (idList != null)
      {
        for (int i = 0; i < idList.size(); i++)
        {
          ItemData id = idList.get(i);
          moduleNameMatch = false;

          if (id.metaData.name.trim().equalsIgnoreCase(queName.trim()))
          {
            if (modName == null)
            {
              itemDataList.add(id);
              moduleNameMatch = true;
            }
            else
            {
              // comparison below is checking if id.itemGroup.name and modName are same string.
              if (id.itemGroup != null)
              {
                if (id.itemGroup.name != null)
                {
                  if (id.itemGroup.name.trim().equalsIgnoreCase(modName.trim()))
                  {
                    moduleNameMatch = true;
                  }
                }
              }
              if(itemGroupRepeatKey == null)
              {
                if(moduleNameMatch) itemDataList.add(id);
              }
              else
              {
                if (id.itemGroupRepeatKey != null)
                {
                  if (id.itemGroupRepeatKey.longValue() == itemGroupRepeatKey.
                      longValue())
                  {
                    if (moduleNameMatch) itemDataList.add(id);
                  }
                }
              }
            }
          }
        }

      }
    }
    return itemDataList;
  }

  /**
   * Applies the same filtering as getItemDataByMNameQNameRepeat, but over the single list under
   * qid, so results keep document order. An absent qid throws at the loop, which is why
   * getRepeatingValueArray checks containsKey first. modName is not stripped of "IG." here.
   */
  public ArrayList<ItemData> getItemDataByMNameQIdRepeat( String modName, String qid, BigDecimal itemGroupRepeatKey)
  {
      ArrayList<ItemData> itemDataList = new ArrayList<ItemData>();
      ArrayList<ItemData> idList = itemDataMap.get(qid);
      boolean moduleNameMatch = false;
      for (int index = 0; index < idList.size(); index++)
      {
        ItemData id = idList.get(index);
        moduleNameMatch = false;
        if (modName == null)
        {
          itemDataList.add(id);
          moduleNameMatch = true;
        }
        else
        {
          if( id.itemGroup != null )
          {
            if( id.itemGroup.name != null )
            {
              if (id.itemGroup.name.trim().equalsIgnoreCase(modName.trim()))
                moduleNameMatch = true;
            }
          }
          if (itemGroupRepeatKey == null)
          {
            if (moduleNameMatch) itemDataList.add(id);
          }
          else
          {
            if (id.itemGroupRepeatKey != null)
              if (id.itemGroupRepeatKey.longValue() ==
                  itemGroupRepeatKey.longValue())
              {
                if (moduleNameMatch) itemDataList.add(id);

              }
          }
        }
      }
    return itemDataList;
  }

  public ArrayList<ItemData> getItemDataByMNameQName( String modName, String queName)
  {
    return getItemDataByMNameQNameRepeat(modName, queName, null);
  }

  /**
   * Returns the largest repeat key among items under qid whose group name equals modName, ignoring
   * case; keys 1, 3 and 2 give 3, and no match gives the starting value 1. qid must be present,
   * every item under it needs a named group, and every matching item needs a repeat key, or this
   * throws.
   */
  public int getItemDataMaxRepeat(String modName, String qid)
  {
     int maxRepeat = 1;

     ArrayList<ItemData> itemList = itemDataMap.get(qid);

     for(int index=0; index < itemList.size(); index++)
     {
         ItemData itemData = itemList.get(index);
         ItemGroup itemGroup = itemData.itemGroup;
         if( itemGroup.name.trim().equalsIgnoreCase(modName))
         {
           if( itemData.itemGroupRepeatKey.intValue() > maxRepeat)
           {
             maxRepeat = itemData.itemGroupRepeatKey.intValue();
           }
         }
     }
    return maxRepeat;
  }

  public ClinicalData getClinicalData()
  {
    return clinicalData;
  }

  public ClinicalData getClinicalData(String oid)
  {
    return clinicalData;
  }

  /**
   * Returns the repeats of an item group from the shared form. An unknown group OID throws
   * NullPointerException, which makes getStandardDemographyObject return null.
   */
  public ArrayList<ItemGroupData> getItemGroupData(String oid) throws NullPointerException
  {
    ArrayList<ItemGroupData> itemGroupDataList =
        formData.itemGroupDataMap.get(oid);
    if (itemGroupDataList == null)
    {
      throw new NullPointerException();
    }
    return itemGroupDataList;
  }

  public HashMap<String, ArrayList<ItemGroupData>> getItemGroupDataList()
  {
    return formData.itemGroupDataMap;
  }

  public Location getLocation(String oid)
  {
    return locationMap.get(oid);
  }

  /**
   * Returns null for an OID not in userMap; nothing here throws.
   */
  public User getUser(String oid) throws NullPointerException
  {
    return userMap.get(oid);
  }

  public HeaderData getHeaderData()
  {
    return headerData;
  }

  public MetaDataUtil getMetaDataUtil()
  {
    return metaDataUtil;
  }

  /**
   * Reads the OverrideApproval elements of the first FormData in the document. Each override item
   * is resolved to the first ItemData whose item OID matches and whose group name equals the
   * ItemGroupOID without "IG.". When none is found an exception ends this method with a log entry,
   * dropping the current and remaining approvals but keeping those already added.
   */
  public void loadOverrideApproval(XMLHelper helper)
  {
    Node ovrItems;
    OverrideItems overrideItems;
    try
    {
      NodeList list = helper.document.getElementsByTagName("FormData");

      if (list.getLength() > 0)
      {
        Node item = list.item(0);
        ArrayList<Node> ovNodeList = helper.getNodeList(item, "OverrideApproval");

        if (ovNodeList != null)
        {
          for (int j = 0; j < ovNodeList.size(); j++)
          {
            Node ovDataNode = ovNodeList.get(j);
            OverrideApproval ovData = new OverrideApproval();
            ovData.reviewerId = helper.getNodeValue(ovDataNode, "ReviewerID");
            ovData.requesterId = helper.getNodeValue(ovDataNode, "RequesterID");
            ovData.overrideStatus = helper.getNodeValue(ovDataNode, "OverrideStatus");
            ovData.overrideCode = helper.getNodeValue(ovDataNode, "OverrideCode");
            ovData.reviewComments = helper.getNodeValue(ovDataNode, "ReviewComments");
            ovData.setFailureMessage(helper.getNodeValue(ovDataNode, "FailureMessage"));
            ovrItems = helper.getNode(ovDataNode, "OverrideItems");
            if (ovrItems != null)
            {
                ArrayList<Node> itemNodeList = helper.getNodeList(ovrItems, "OverrideItem");
                String itemGrpOid = "";
                String itemOid = "";
                // A HashSet holds the items, so their iteration order is not the document order.
                Set<OverrideItems> overrideItemsSet = new HashSet<OverrideItems>();
                for (int m = 0; m < itemNodeList.size(); m++)
                {
                  if(itemNodeList.get(m) != null)
                  {
                      overrideItems = new OverrideItems();
                      itemGrpOid = helper.getAttribute(itemNodeList.get(m), "ItemGroupOID");
                      itemOid = helper.getAttribute(itemNodeList.get(m), "ItemOID");
                      overrideItems.setItemData(getItemDataByMNameQId(itemGrpOid, itemOid).get(0));
                      overrideItems.setOverrideApproval(ovData);
                      overrideItemsSet.add(overrideItems);
                  }
                }
                ovData.setOverrideItemses(overrideItemsSet);
            }
            else
            {
              Logger.log("RandoNode","OverrideItems is not present in OverrideApproval." );
            }
            // Both dates go through OdmUtil.strToDate; a failure converting either one also ends
            // the method before this approval is added.
            String date = helper.getNodeValue(ovDataNode, "StatusDate");
            ovData.statusDate = new Timestamp(OdmUtil.strToDate(date).getTime());
            date = helper.getNodeValue(ovDataNode, "RequestDate");
            ovData.requestDate = new Timestamp(OdmUtil.strToDate(date).getTime());
            ovData.formData= formData;
            ovData.subject = subjectData;
            overrideApprovalList.add(ovData);
          }
        }
      }
    }
    catch (Exception e)
    {
      Logger.log("RandoNode",e.getMessage());
    }

  }

  public String getOpenClinicalData()
  {
    return openClinicalData;
  }

  public void setOpenClinicalData(String openClinicalData)
  {
    this.openClinicalData = openClinicalData;
  }

  public void setOpenMetadata( String openMetadata )
  {
    this.openMetadata = openMetadata;
  }

  /**
   * Hands this loaded instance to RandoNodePersistClinical and returns the string its persist call
   * gives.
   */
  public String persist()
  {
    RandoNodePersistClinical persistClinical = new RandoNodePersistClinical(this);
    return persistClinical.persist();
  }

  /**
   * Prints each value on its own line, after a leading space.
   */
  public void printItemDataValue(ArrayList<ItemData> itemDataList)
  {
    for(int index = 0; index < itemDataList.size(); index++)
    {
      ItemData id = itemDataList.get(index);
      System.out.print(" " + id.value );
      System.out.println();
    }
  }

  public ArrayList<OverrideApproval> getOverrideApprovalList()
  {
    return overrideApprovalList;
  }

  /**
   * Uses only the first approval whose failure message is exactly equal, case included. Its items
   * are returned in HashSet order, and no match gives an empty list.
   */
  public ArrayList<ItemData> getItemDataListByOverrideFailureMessage(String ovrrdeFailureMsg)
  {
      ArrayList<ItemData> ovrItemDataList = new ArrayList<ItemData>();
      Set<OverrideItems> overrideItemsSet = new HashSet<OverrideItems>();
      Iterator<OverrideItems> itr = null;
      for (int i = 0; i < overrideApprovalList.size(); i++)
      {
          if (overrideApprovalList.get(i).getFailureMessage().equals(ovrrdeFailureMsg))
          {
            overrideItemsSet = overrideApprovalList.get(i).getOverrideItemses();
            itr = overrideItemsSet.iterator();

            while (itr.hasNext())
            {
              ovrItemDataList.add(itr.next().getItemData());
            }
            break;
          }
      }
    return ovrItemDataList;
  }

  /**
   * Works like the failure-message lookup but matches the override code exactly; only the first
   * matching approval contributes.
   */
  public ArrayList<ItemData> getItemDataListByOverrideCode(String ovrrdeCode)
  {
      ArrayList<ItemData> ovrItemDataList = new ArrayList<ItemData>();
      Set<OverrideItems> overrideItemsSet = new HashSet<OverrideItems>();
      Iterator<OverrideItems> itr = null;
      for (int i = 0; i < overrideApprovalList.size(); i++)
      {
          if (overrideApprovalList.get(i).getOverrideCode().equals(ovrrdeCode))
          {
            overrideItemsSet = overrideApprovalList.get(i).getOverrideItemses();
            itr = overrideItemsSet.iterator();

            while (itr.hasNext())
            {
              ovrItemDataList.add(itr.next().getItemData());
            }
            break;
          }
      }
    return ovrItemDataList;
  }

  public String getMetaDataVersionOid()
  {
    return clinicalData.metaDataVersionOid;
  }

  /**
   * Returns the third "_"-separated part of MetaDataVersionOID; "A_B_C_D" gives "C", and fewer
   * than three parts throws ArrayIndexOutOfBoundsException.
   */
  public String getMetaDataOpenVersionDateString()
  {
    String[] metaTokens = clinicalData.metaDataVersionOid.split("_");
    return metaTokens[2];
  }

  /**
   * Finds the user whose map key is "USER." followed by the given id, so only users whose OID has
   * that form are found; a miss returns null.
   */
  public User getUserByCtepId(String userCtepId)
  {
    User user = null;
    try
    {
      user = userMap.get("USER." + userCtepId);
    }
    catch (Exception ex)
    {
      Logger.log("RandoNode","getUserByCtepId: " + ex.getMessage() );
    }
    return user;
  }

  /**
   * Collects each user whose type list has an entry equal to openUserType, ignoring case and the
   * entry's own surrounding blanks; the argument itself is not trimmed. The break adds a user at
   * most once even if the type is listed twice. The user count is also printed to standard output.
   */
  public ArrayList<User> getUsersByOpenUserType(String openUserType)
  {
    ArrayList<User> userList = new ArrayList<User>();
    ArrayList<String> openUserTypeList = null;
    try
    {
      User user = new User();
      Collection<User> userCollection = userMap.values();
      System.out.println("userCollection.size = " + userCollection.size());
      if (userCollection != null && userCollection.size() > 0)
      {
        Iterator<User> itr = userCollection.iterator();
        while (itr.hasNext())
        {
          user = itr.next();
          openUserTypeList = user.getOpenUserTypeList();
          if (openUserTypeList != null)
          {

            for (int i = 0; i < openUserTypeList.size(); i++)
            {
              if (openUserTypeList.get(i).trim().equalsIgnoreCase(openUserType))
              {
                userList.add(user);
                break;
              }
            }
          }
        }
      }
    }
    catch (Exception ex)
    {
      Logger.log("RandoNode","getUsersByOpenUserType: " + ex.getMessage() );
    }
    return userList;
  }

  /**
   * Site registrars are the users whose type list holds "Site Registrar" in any case.
   */
  public ArrayList<User> getSiteRegistrars()
  {
      ArrayList<User> siteRegList = getUsersByOpenUserType("Site Registrar");
      return siteRegList;
  }

  /**
   * Gathers the distinct type strings of all users through a HashSet. Duplicates across users
   * collapse, entries that differ only in case or blanks stay apart, and the returned order is
   * unspecified.
   */
  public ArrayList<String> getAvailableOpenUserTypes()
  {
    HashSet<String> openUserTypeSet = new HashSet<String>();
    ArrayList<String> openUserTypeList = null;
    try
    {
      User user = new User();
      Collection<User> userCollection = userMap.values();
      if (userCollection != null && userCollection.size() > 0)
      {
        Iterator<User> itr = userCollection.iterator();
        while (itr.hasNext())
        {
          user = itr.next();
          openUserTypeList = user.getOpenUserTypeList();
          if (openUserTypeList != null)
          {
            for(int i = 0; i < openUserTypeList.size(); i++)
            {
              openUserTypeSet.add(openUserTypeList.get(i));
            }
          }
        }
      }
      openUserTypeList = new ArrayList<String>();
      Iterator<String> itr = openUserTypeSet.iterator();
      while(itr.hasNext())
      {
          openUserTypeList.add(itr.next());
      }
    }
    catch (Exception ex)
    {
      Logger.log("RandoNode","getAvailableOpenUserTypes: " + ex.getMessage() );
    }
    return openUserTypeList;
  }

  /**
   * The data-entry user comes from the last audit record loaded; if reaching it fails, the error
   * is logged and null is returned.
   */
  public User getDataEntryPerson()
  {
   User user = null;

   try
   {
      user = getSubjectData().auditRecord.person;
    }
   catch (Exception ex)
   {
     Logger.log("RandoNode","getDataEntryPerson: " + ex.getMessage() );
   }
    return user;
  }

  /**
   * The location likewise comes from the last audit record, and a failure gives null after
   * logging.
   */
  public Location getDataEntryLocation()
  {
   Location location = null;
   try
   {
     location = getSubjectData().auditRecord.location;
   }
   catch(Exception ex)
   {
     Logger.log("RandoNode","getDataEntryLocation: " + ex.getMessage() );
   }
   return location;
  }

  /**
   * True only when the data-entry location's OID equals ZAppBlock.LOC_CTSU, ignoring case; no
   * location or an empty OID gives false.
   */
  public boolean isCTSUDataEntryPerson()
  {
    boolean isCTSU = false;
    String locationOid = "";
    Location location = null;
    try
    {
        location = getDataEntryLocation();
        if (location != null)
        {
          locationOid = ZString.convertNull(location.getOid());
          if (locationOid.length() > 0)
          {
            if (locationOid.equalsIgnoreCase(ZAppBlock.LOC_CTSU))
              isCTSU = true;
          }
        }

    }
    catch (Exception ex)
    {
      Logger.log("RandoNode","isCTSUDataEntryPerson: " + ex.getMessage() );
    }
    return isCTSU;
  }

  /**
   * The tracking number is the subject key; an empty string comes back when there is no subject
   * data.
   */
  public String getTrackingNumber()
  {
    String trackingNum = "";
    try
    {
      if (getSubjectData() != null)
      {
        trackingNum = getSubjectData().getSubjectKey();
      }
    }
    catch (Exception ex)
    {
      Logger.log("RandoNode","getTrackingNumber: " + ex.getMessage() );
    }
    return trackingNum;
  }

  /**
   * Drops the first six characters of the study OID. A missing study gives an empty string, and an
   * OID shorter than six characters also gives one after logging.
   */
  public String getProtocol()
  {
    String protocol = "";
    try
    {
      if(metaDataUtil.getStudy()!=null)
      {
        protocol =  metaDataUtil.getStudy().getOid().substring(6);
      }
    }
    catch (Exception ex)
    {
      Logger.log("RandoNode",ex.getMessage());
    }
    return protocol;
  }

  public HashMap<String, ArrayList<String>> getDemographyNameToIdMap()
  {
    return demographyNameToIdMap;
  }

  /**
   * Looks up the public ids mapped to attributeName and tries each as "ID." plus the id in the
   * given group map, not the class-wide one. The first id with a non-empty list decides, and the
   * value of its first ItemData is returned. With ids [11, 22] and only "ID.22" present, the first
   * value under "ID.22" comes back. No mapping or no match gives an empty string.
   */
  private String getSingleValueFromItemDataMap(HashMap<String, ArrayList<ItemData>> itemDataMap, String attributeName)
  {
    String itemValue = "";
    String itemOid = "";
    ArrayList<ItemData> itemDataList = null;
    ItemData itemData = null;
    try
    {
      ArrayList<String> publicidList = getDemographyNameToIdMap().get(attributeName);
      if (publicidList != null)
      {
        for (int cnt = 0; cnt < publicidList.size(); cnt++)
        {
          itemOid = "ID." + publicidList.get(cnt);
          itemDataList = itemDataMap.get(itemOid);
          if (itemDataList != null)
          {
            if (!itemDataList.isEmpty())
            {
              itemData = itemDataList.get(0);
              if (itemData != null)
              {
                itemValue = itemData.getValue();
              }
              break;
            }
          }
        }
      }
      else
      {
        Logger.log("RandoNode","publicidList is null for attribute : " + attributeName);
      }
    }
    catch (Exception ex)
    {
       Logger.log("RandoNode",ex.getMessage());
    }

    return itemValue;
  }

  /**
   * Passes modName through ZString.convertNull and strips "IG.". For each mapped public id present
   * in itemDataMap it keeps the items in that group and collects their non-empty values. The first
   * id whose filtered list is non-empty ends the search, even if all its values were empty. The
   * values come back as an array, or null when the attribute has no mapping or an exception
   * occurs.
   */
  private String[] getRepeatingValueArray(String modName, String attributeName)
  {
    String itemOid = "";
    ArrayList<ItemData> itemDataList = null;
    ArrayList<String> valueList = new ArrayList<String>();
    String[] itemArray = null;
    ItemData itemData = null;
    int itemCount = 0;
    try
    {

      modName = ZString.convertNull(modName);
      if (modName.length() > 0)
      {
        if(modName.startsWith("IG."))
        {
          modName = modName.substring(3);
        }
      }

      ArrayList<String> publicidList = getDemographyNameToIdMap().get(attributeName);
      if (publicidList != null)
      {

        for (int cnt = 0; cnt < publicidList.size(); cnt++)
        {
          itemOid = "ID." + publicidList.get(cnt);
          // A public id with no loaded item data is skipped, so the next public id is tried.
          itemDataList = itemDataMap.containsKey(itemOid) ? getItemDataByMNameQIdRepeat(modName, itemOid, null) : null;
          if (itemDataList != null)
          {
            if (!itemDataList.isEmpty())
            {
              for (int i = 0; i < itemDataList.size(); i++)
              {
                itemData = itemDataList.get(i);
                if (itemData != null)
                {
                  if (ZString.convertNull(itemData.getValue()).length() > 0)
                  {
                    valueList.add(itemData.getValue());
                    itemCount++;
                  }
                }
              }
              break;
            }
          }
        }
        if (valueList != null)
        {
          itemArray = new String[valueList.size()];
          for (int i = 0; i < valueList.size(); i++)
          {
            itemArray[i] = valueList.get(i);
          }
        }
      }
    }
    catch (Exception ex)
    {
       Logger.log("RandoNode",ex.getMessage());
    }

    return itemArray;
  }

  /**
   * Resolves the directory from the RandoNode KAppConfig entry named dirName, falling back to
   * KAppConfig.getDirectory(defaultSubPath), and parses fileName there. A missing file or any
   * other failure is logged and gives null, so callers must check the result.
   */
  public XMLHelper getXMLFileHelper(String fileName, String dirName, String defaultSubPath)
  {
    XMLHelper helper = null;
    String filePath = null;

    try
    {
      KAppConfig kAppConfig = KAppConfig.getInstance("RandoNode");
      filePath = kAppConfig.get(dirName, KAppConfig.getDirectory(defaultSubPath));
      File file = new File(filePath, fileName);

      if (file.exists())
      {
        helper = new XMLHelper(file);
      }
      else
      {
        Logger.log("RandoNode", "Could not find " + fileName + " located under " + filePath + ".");
      }

    }
    catch (FileNotFoundException fnf)
    {
      helper = null;
      Logger.log("RandoNode", "Could not find " + fileName + " located under " + filePath + ".");
    }
    catch (Exception e)
    {
      Logger.log("RandoNode", "Exception to locate " + fileName + " under " + filePath + ".");
    }

    return helper;
  }

  /**
   * Requires an odmToDemographics element, then reads each attribute element's name and the text
   * of its publicId children; an attribute named X with publicId children 11 and 22 maps X to [11,
   * 22]. A later attribute with the same name replaces the earlier list, and attributes with an
   * empty name are skipped. Any failure is logged with its stack trace and keeps the entries
   * stored so far.
   */
  public void loadDemographyNameToIdMap()
  {
    String publicId = "";
    String attributeName = "";
    ArrayList<String> publicIdList = null;
    try
    {
      XMLHelper helper = getXMLFileHelper("DemographicsPublicIdMapping.xml", "DemographyMappingDir", "config/");
      if (helper != null)
      {
        Element odmToDemography = helper.getElement("odmToDemographics");
        if (odmToDemography != null)
        {
          NodeList attributeNodeList = helper.getElementsByTagName("attribute");
          if (attributeNodeList != null)
          {
            for (int i = 0; i < attributeNodeList.getLength(); i++)
            {
              Element attributeElement = (Element) attributeNodeList.item(i);
              attributeName = helper.getAttribute(attributeElement, "name");
              if (ZString.convertNull(attributeName).length() > 0)
              {
                NodeList publicIdNodeList = attributeElement.getElementsByTagName("publicId");
                if (publicIdNodeList != null)
                {
                  publicIdList = new ArrayList<String>();
                  for (int j = 0; j < publicIdNodeList.getLength(); j++)
                  {
                    // Every child node's value is read, and values that come out empty after
                    // ZString.convertNull are skipped.
                    NodeList children = publicIdNodeList.item(j).getChildNodes();
                    for (int k = 0; k < children.getLength(); k++)
                    {
                      publicId = children.item(k).getNodeValue();
                      if (ZString.convertNull(publicId).length() > 0)
                      {
                        publicIdList.add(publicId);
                      }
                    }
                  }
                }
                demographyNameToIdMap.put(attributeName, publicIdList);
              }
            }
          }
        }
      }
    }
    catch (Exception ex)
    {
     Logger.log("RandoNode",ZString.getStackTraceAsString(ex));
    }
    
  }

  /**
   * Builds a Demography from the first repeat of the IG.Standard_Patient_Identifier and
   * IG.Standard_Demographics groups, and from all repeats of the race and payment groups. Single
   * values use the mapped public ids inside each group's own map, and the date of birth is parsed
   * with the pattern yyyyMMdd. If either of the first two groups is absent, or any step throws,
   * the result is null rather than a partial object.
   */
  public Demography getStandardDemographyObject()
  {
    Demography demography = null;
    try
    {
      demography = new Demography();
      HashMap<String, ArrayList<ItemData>> demographyItemDataMap = getItemGroupData("IG.Standard_Patient_Identifier").get(0).itemDataMap;
      demography.setLastInitial(getSingleValueFromItemDataMap(demographyItemDataMap, ZAppBlock.LAST_INITIAL));
      demography.setFirstInitial(getSingleValueFromItemDataMap(demographyItemDataMap, ZAppBlock.FIRST_INITIAL));
      demography.setMiddleInitial(getSingleValueFromItemDataMap(demographyItemDataMap, ZAppBlock.MIDDLE_INITIAL));
      demography.setPatientSsn(getSingleValueFromItemDataMap(demographyItemDataMap, ZAppBlock.PT_SSN));
      demography.setPatientHospitalNbr(getSingleValueFromItemDataMap(demographyItemDataMap, ZAppBlock.PT_HOSPITAL_NBR));

      demographyItemDataMap = getItemGroupData("IG.Standard_Demographics").get(0).itemDataMap;
      demography.setEthnicity(getSingleValueFromItemDataMap(demographyItemDataMap, ZAppBlock.ETHNICITY));
      demography.setGender(getSingleValueFromItemDataMap(demographyItemDataMap, ZAppBlock.GENDER));
      Date dob =  new OdmUtil().stringToDate(getSingleValueFromItemDataMap(demographyItemDataMap, ZAppBlock.PT_DOB),      "yyyyMMdd");
      demography.setPatientDateOfBirth(dob);
      demography.setCountryOfResidence(getSingleValueFromItemDataMap(demographyItemDataMap, ZAppBlock.COUNTRY_RES));
      demography.setZipCode(getSingleValueFromItemDataMap(demographyItemDataMap, ZAppBlock.ZIPCODE));

      // Race and payment method can repeat, so every matching repeat in the class-wide item data
      // for those groups is collected.
      String[] raceArray = getRepeatingValueArray("IG.Standard_Race", ZAppBlock.RACE);
      demography.setRaceArray(raceArray);

      String[] mopArray = getRepeatingValueArray("IG.Standard_Method_of_Payment", ZAppBlock.PAYMENT_METHOD);
      demography.setMethodOfPaymentArray(mopArray);
    }
    catch(Exception ex)
    {
      demography = null;
      Logger.log("RandoNode",ZString.getStackTraceAsString(ex));
    }
    return demography;
  }

  /**
   * Returns the action of the first registration whose protocol number equals ancillaryStudy,
   * ignoring case; no match, or a null or empty array, gives an empty string.
   */
  public String getActionByAncillaryStudy(OpenRegistration[] ancillaryRegArray, String ancillaryStudy)
  {
    String action = "";
    String study = "";
    try
    {
      if(ancillaryRegArray != null && ancillaryRegArray.length > 0)
      {
          OpenRegistration ancOpenReg = null;
          for(int i = 0; i < ancillaryRegArray.length; i++)
          {
            ancOpenReg = ancillaryRegArray[i];
            if(ancOpenReg != null)
            {
              study = ZString.convertNull(ancOpenReg.getProtocolNbr());
              if(study.length() > 0 && study.equalsIgnoreCase(ancillaryStudy))
              {
                action = ancOpenReg.getAction();
                Logger.log("RandoNode","Study - " + study + ", Action - "  + action );
                break;
              }
            }
          }

      }
    }
    catch(Exception ex)
    {
      Logger.log("RandoNode",ZString.getStackTraceAsString(ex));
    }
    return action;
  }

  /**
   * Lists the protocol numbers of registrations whose action is set and is not
   * ZAppBlock.DO_NOT_PROCESS, ignoring case. A null or empty array returns null, not an empty
   * list.
   */
  public ArrayList<String> getAncillaryStudiesToProcess(OpenRegistration[] ancillaryRegArray)
  {
    ArrayList<String> ancillaryStudyList = null;
    String action = "";
    try
    {
      if(ancillaryRegArray != null && ancillaryRegArray.length > 0)
      {
        ancillaryStudyList = new ArrayList<String>();
        OpenRegistration ancOpenReg = null;
        for(int i = 0; i < ancillaryRegArray.length; i++)
        {
          ancOpenReg = ancillaryRegArray[i];
          if(ancOpenReg != null)
          {
            action = ancOpenReg.getAction();
            if(action != null && !action.equalsIgnoreCase(ZAppBlock.DO_NOT_PROCESS))
            {
              ancillaryStudyList.add(ancOpenReg.getProtocolNbr());
            }
          }
        }

      }
    }
    catch(Exception ex)
    {
      Logger.log("RandoNode",ZString.getStackTraceAsString(ex));
    }
    return ancillaryStudyList;
  }

  /**
   * Lists the protocol numbers of all non-null registrations; null or empty input returns null.
   */
  public ArrayList<String> getAncillaryStudies(OpenRegistration[] ancillaryRegArray)
  {
    ArrayList<String> ancillaryStudyList = null;
    try
    {
      if(ancillaryRegArray != null && ancillaryRegArray.length > 0)
      {
        ancillaryStudyList = new ArrayList<String>();
        OpenRegistration ancOpenReg = null;
        for(int i = 0; i < ancillaryRegArray.length; i++)
        {
          ancOpenReg = ancillaryRegArray[i];
          if(ancOpenReg != null)
          {
            ancillaryStudyList.add(ancOpenReg.getProtocolNbr());
          }
        }
      }
    }
    catch(Exception ex)
    {
      Logger.log("RandoNode",ZString.getStackTraceAsString(ex));
    }
    return ancillaryStudyList;
  }

  /**
   * Works like getItemDataByMNameQId, but an item must also belong to a group whose purpose equals
   * study, ignoring case. An unknown itemOid is caught and logged here, so the result is then an
   * empty list rather than an exception.
   */
  public ArrayList<ItemData> getItemDataListByItemItemGroupStudy(String itemOid, String moduleName, String study )
  {
    ArrayList<ItemData> retList = new ArrayList<ItemData>();
    try
    {
        if( moduleName.startsWith("IG.")) moduleName = moduleName.substring(3);
        ArrayList<ItemData> itemDataList = itemDataMap.get(itemOid);

        if(itemDataList == null)
        {
          throw new NullPointerException();
        }
        if( moduleName != null )
        {
          if( moduleName.trim().length() > 0 )
          {
            for( int index=0; index < itemDataList.size(); index++ )
            {
              ItemData id = itemDataList.get(index);
              if( id.itemGroup != null )
              {
                if( id.itemGroup.name != null )
                {
                  if( id.itemGroup.name.trim().equalsIgnoreCase(moduleName) &&
                      id.itemGroup.getPurpose() != null &&
                      id.itemGroup.getPurpose().equalsIgnoreCase(study)
                    )
                  {
                    retList.add(id);
                  }
                }
              }
            }
          }
        }
      }
    catch(Exception ex)
    {
      Logger.log("RandoNode",ZString.getStackTraceAsString(ex));
    }
    return retList;
  }
}
