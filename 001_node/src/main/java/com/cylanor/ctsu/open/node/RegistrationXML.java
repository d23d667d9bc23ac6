/*
 * Converts between XML text and the registration objects used by RandoNode, in both directions.
 * Inbound, convertOpenRequestObjects cuts one OpenRequestObjects document into request,
 * registration, optional ancillary and ODM pieces using plain string searches. It parses each
 * piece with its own XMLHelper and stores the results in three fields, which the getters then
 * return. main reads a file, runs that conversion and hands the three objects to
 * RandoNode.doRegister. Outbound, the ToXML methods build elements through an XMLHelper loaded
 * from a metadata file and append them to a StringBuffer, with helperSetPrintlnNode as the one
 * place that writes a field and drops blank values.
 */
package com.cylanor.ctsu.open.node;

import com.cylanor.ctsu.open.node.framework.ZString;
import com.cylanor.ctsu.open.node.odm.OdmUtil;
import com.cylanor.kjdk.app.KAppConfig;
import com.cylanor.kjdk.app.Logger;
import com.cylanor.kjdk.xml.XMLHelper;

import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Scanner;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class converts OpenRequestObjects XML to OpenRequest, OpenRegistration
 * and OdmData classes.
 */
public class RegistrationXML {
    /**
     * Set by convertOpenRequestObjects and read back through getOpenRequest; null until that
     * method has run.
     */
    private OpenRequest openRequest;
    /**
     * Main registration from the last conversion; when the input has an ancillary array, that
     * array is attached to this object rather than stored separately.
     */
    private OpenRegistration openRegistration;
    /**
     * Set only when the input has non-empty text after the registration; otherwise it stays null,
     * or keeps a value from an earlier conversion on the same instance.
     */
    private OdmData odmData;

    /**
     * Reads OpenRequestObjects XML from a file and registers it through RandoNode.
     * 
     * @param args Requires one command line argument: filename containing OpenRequestObjects as XML.
     */
    public static void main(String[] args) {
        try {
            // With no argument the usage line is printed and the process exits with status 0, so a
            // missing argument is not reported as a failure.
            if (args.length < 1) {
                System.out.println("usage: RegistrationXML OpenRequestObjects");
                System.exit(0);
            }

            FileReader fr = new FileReader(args[0]);
            Scanner in = new Scanner(fr);
            StringBuffer dataBuf = new StringBuffer();
            // Lines are joined with no separator, so the text handed on has no line breaks; any
            // indentation inside lines is kept.
            while (in.hasNextLine()) {
                dataBuf.append(in.nextLine());
            }
            in.close();

            // Conversion must finish before the getters are read, because they return the fields
            // that convertOpenRequestObjects fills.
            RegistrationXML toObj = new RegistrationXML();
            toObj.convertOpenRequestObjects(dataBuf.toString());
            OpenRequest openRequest = toObj.getOpenRequest();
            OpenRegistration openRegistration = toObj.getOpenRegistration();
            OdmData odmData = toObj.getOdmData();

            RandoNode node = new RandoNode();
            node.doRegister(openRequest, openRegistration, odmData);

        } catch (Exception e) {
            // Any failure from reading, converting or registering ends up here and is only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Expects the root element to enclose, in order, one openRequest, one openRegistration
     * (optionally ending in an ancillaryRegistrationArray) and then the ODM text. Each marker must
     * be present, because a missing one gives indexOf -1 and substring throws.
     */
    public void convertOpenRequestObjects(String openRequestObjects) throws Exception {
        String requestEnd = "</openRequest>";
        String registrationEnd = "</openRegistration>";
        String ancRegistrationEnd = "</ancillaryRegistrationArray>";
        String end = "</OpenRequestObjects>";
        int indexBegin, indexEnd = 0;
        boolean isAncillaryExist = false;
        indexBegin = openRequestObjects.indexOf("<openRequest>");
        indexEnd = openRequestObjects.indexOf(requestEnd);
        // The request slice includes its closing tag: requestEnd is 14 characters, so a closing
        // tag starting at index 100 gives a slice ending at 114.
        String openRequestStr = openRequestObjects.substring(indexBegin, indexEnd + requestEnd.length());

        indexBegin = openRequestObjects.indexOf("<openRegistration>");
        // The ancillary array's opening tag is looked for first. When it exists, the main
        // registration text is cut just before it, which keeps the nested registrations'
        // same-named fields out of the main registration's text.
        indexEnd = openRequestObjects.indexOf("<ancillaryRegistrationArray>");

        if (indexEnd == -1) {
            indexEnd = openRequestObjects.indexOf(registrationEnd);
        } else {
            isAncillaryExist = true;
        }

        // The cut may stop before the real closing tag, so the closing tag is added back to keep
        // the slice well formed for XMLHelper.
        String openRegistrationStr = openRequestObjects.substring(indexBegin, indexEnd) + registrationEnd;
        String ancOpenRegistrationStr = "";

    	if (isAncillaryExist) {
            indexBegin = indexEnd;
            // The ancillary slice runs through its 29-character closing tag, so indexEnd now
            // points just past the array, where the registration's own closing tag is expected.
            indexEnd = openRequestObjects.indexOf(ancRegistrationEnd) + ancRegistrationEnd.length();
            ancOpenRegistrationStr = openRequestObjects.substring(indexBegin, indexEnd);
    	}

        // In both branches indexEnd points at the 19-character registration closing tag. The ODM
        // text therefore starts 19 characters later and stops 21 characters before the end,
        // leaving out the root closing tag. For example, with a total length of 500 and the tag at
        // 400, the ODM text is characters 419 to 478. In the ancillary case this relies on the
        // closing tag following the array directly.
        String odmDataStr = openRequestObjects.substring(indexEnd + registrationEnd.length(), openRequestObjects
                .length()
                - end.length());

        openRequest = convertOpenRequest(openRequestStr);
        openRegistration = convertOpenRegist(openRegistrationStr);

        if (isAncillaryExist) {
        	// This may receive null when the ancillary text holds no registrations.
        	openRegistration.setAncillaryRegistrationArray(convertAncOpenRegist(ancOpenRegistrationStr));
        }
        
        // Empty ODM text leaves odmData unset, so callers must allow a null getOdmData.
        if (ZString.convertNull(odmDataStr).length() > 0) {
            odmData = convertOdmData(odmDataStr);

            // When no openClinicalData value is found, the whole ODM text is stored as the
            // clinical data, so it is not lost.
            if (odmData.getOpenClinicalData().length() == 0) {
                odmData.setOpenClinicalData(odmDataStr);
            }
        }

    }

    /**
     * Fills an OpenRequest and its header from the header element and from top-level values. The
     * header object is attached before any value is read, so the request carries a header even
     * when parsing later throws.
     */
    public OpenRequest convertOpenRequest(String openRequestStr) throws Exception {
        OpenRequest openRequest = new OpenRequest();
        OpenTxHeader head = new OpenTxHeader();
        openRequest.setHeader(head);
        XMLHelper helper = new XMLHelper(openRequestStr);
        
        if (helper != null) {
            Node header = helper.getNode("header");
            // isTest defaults to true; only the text "false", in any letter case, turns it off.
            boolean isTest = true;
            String isTestStr = helper.getNodeValue(header, "isTest");
            
            if (isTestStr.equalsIgnoreCase("false")) {
            	isTest = false;
            }
            
            head.setIsTest(isTest);
            head.setOtherValues(helper.getNodeValue(header, "otherValues"));
            head.setSourceComponent(helper.getNodeValue(header, "sourceComponent"));
            head.setTargetGroup(helper.getNodeValue(header, "targetGroup"));
            // Only the first 19 characters, up to the seconds, are parsed, so fractional seconds
            // or a zone offset after them are ignored. A value shorter than 19 characters makes
            // substring throw.
            head.setTimeStamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(helper.getNodeValue(header,
                    "timeStamp").substring(0, 19)));
            head.setTxGUID(helper.getNodeValue(header, "txGUID"));
            head.setTxType(helper.getNodeValue(header, "txType"));
    
            openRequest.setOperation(helper.getNodeValue("operation"));
            openRequest.setOtherValues(helper.getNodeValue("otherValues"));
            openRequest.setTargetURL(helper.getNodeValue("targetURL"));
        }
        
        return openRequest;
    }

    /**
     * Maps each field of one openRegistration fragment to a setter by tag name. It is used for the
     * main registration and for each ancillary one, so a change here affects both.
     */
    public OpenRegistration convertOpenRegist(String openRegistrationStr) throws Exception {
        OpenRegistration openRegistration = new OpenRegistration();
        XMLHelper helper = new XMLHelper(openRegistrationStr);
        
        if (helper != null) {
            openRegistration.setCcopAccrual(helper.getNodeValue("ccopAccrual"));
            openRegistration.setCreditRecipient(helper.getNodeValue("creditRecipient"));
            openRegistration.setDrugShipInvCtepId(helper.getNodeValue("drugShipInvCtepId"));
            openRegistration.setEligibility(helper.getNodeValue("eligibility"));
            openRegistration.setIneligibilityReason(helper.getNodeValue("ineligibilityReason"));
            openRegistration.setOtherPmtGroup(helper.getNodeValue("otherPmtGroup"));
            openRegistration.setOtherValues(helper.getNodeValue("otherValues"));
            openRegistration.setPatientId(helper.getNodeValue("patientId"));
            // Both tracking numbers are parsed with new Long, so they must be present and numeric,
            // otherwise a NumberFormatException stops the whole conversion.
            openRegistration.setPreviousTrackingNbr(new Long(helper.getNodeValue("previousTrackingNbr")));
            openRegistration.setProtocolNbr(helper.getNodeValue("protocolNbr"));
            // Same 19-character cut and pattern as the header timestamp.
            openRegistration.setRandomizedDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(helper.getNodeValue(
                    "randomizedDate").substring(0, 19)));
            openRegistration.setRegistrarCtepId(helper.getNodeValue("registrarCtepId"));
            openRegistration.setRegistrarEmail(helper.getNodeValue("registrarEmail"));
            openRegistration.setRegSiteCtepId(helper.getNodeValue("regSiteCtepId"));
            openRegistration.setReponsibleInvCtepId(helper.getNodeValue("reponsibleInvCtepId"));
            openRegistration.setSiteInstructions(helper.getNodeValue("siteInstructions"));
            openRegistration.setStatus(helper.getNodeValue("status"));
            openRegistration.setStatusDetailText(helper.getNodeValue("statusDetailText"));
            openRegistration.setStatusText(helper.getNodeValue("statusText"));
            openRegistration.setStep(helper.getNodeValue("step"));
            openRegistration.setStratification(helper.getNodeValue("stratification"));
            openRegistration.setTrackingNbr(new Long(helper.getNodeValue("trackingNbr")));
            openRegistration.setTreatingInvCtepId(helper.getNodeValue("treatingInvCtepId"));
            openRegistration.setTreatmentAssignment(helper.getNodeValue("treatmentAssignment"));
            openRegistration.setCourierName(helper.getNodeValue("courierName"));
            openRegistration.setCourierNbr(helper.getNodeValue("courierNbr"));
            openRegistration.setCreditingInvCtepId(helper.getNodeValue("creditingInvCtepId"));
            openRegistration.setUserResponse(helper.getNodeValue("userResponse"));
            openRegistration.setPatientStatus(helper.getNodeValue("patientStatus"));
            String offStudyReason = ZString.convertNull(helper.getNodeValue("offStudyReason"));
            
            // offStudyReason is optional: it is parsed as a number only when non-empty, and
            // otherwise the setter is not called at all.
            if (offStudyReason.length() > 0) {
            	openRegistration.setOffStudyReason(new Long(helper.getNodeValue("offStudyReason")));
            }
            
            openRegistration.setGroupProtocolNumber(helper.getNodeValue("groupProtocolNumber"));
            openRegistration.setCredentialingExceptionCode(helper.getNodeValue("credentialingExceptionCode"));
            openRegistration.setCredentialingExceptionReason(helper.getNodeValue("credentialingExceptionReason"));
            openRegistration.setCaseNotes(helper.getNodeValue("caseNotes"));
            
            openRegistration.setAction(helper.getNodeValue("action"));
        }
        
        return openRegistration;
    }

    /**
     * Splits the ancillary array text into single registrations and converts each one through
     * convertOpenRegist.
     */
    public OpenRegistration[] convertAncOpenRegist(String ancOpenRegistrationStr) throws Exception {
        // This stays null when no openRegistration element is found.
        OpenRegistration[] ancOpenRegArr = null;

        try {
        	int ancArrayLength = 0;
        	int indexBegin = 0;
        	int indexEnd = 0;
        	String openRegistrationStr = "";
        	String registrationEnd = "</openRegistration>";

            XMLHelper helper = new XMLHelper(ancOpenRegistrationStr);
            // The DOM count sets the array size, but each element's text is then taken from the
            // raw string. This relies on the number of openRegistration tags in the text matching
            // the number of elements.
            NodeList ancNodeList = helper.getElementsByTagName("openRegistration");
            
            if (ancNodeList != null) {
                ancArrayLength = ancNodeList.getLength();
                
                if (ancArrayLength > 0) {
    		        ancOpenRegArr = new OpenRegistration[ancArrayLength];

    		        for (int i = 0; i < ancArrayLength; i++) {
    	        	    // Each search starts at the end of the previous slice. With two
    	        	    // registrations, i = 0 takes the first one and moves indexEnd past its
    	        	    // closing tag, so i = 1 finds the second rather than the first again.
    	        	    indexBegin = ancOpenRegistrationStr.indexOf("<openRegistration>", indexEnd);
    		            indexEnd = ancOpenRegistrationStr.indexOf(registrationEnd, indexBegin) + registrationEnd.length();
    	                openRegistrationStr = ancOpenRegistrationStr.substring(indexBegin, indexEnd);
    	                ancOpenRegArr[i] = convertOpenRegist(openRegistrationStr);
    		        }
                }
            }
        } catch (Exception ex) {
            // Any failure is logged and thrown on, so the conversion stops as it does for the
            // main registration.
            Logger.log("RandoNode", ZString.getStackTraceAsString(ex));
            throw ex;
        }

        return ancOpenRegArr;
    }

    /**
     * Reads the clinical data and metadata values of the ODM text; missing values are whatever
     * XMLHelper returns for an absent tag.
     */
    public OdmData convertOdmData(String odmDataStr) throws Exception {
        OdmData odmData = new OdmData();
        XMLHelper helper = new XMLHelper(odmDataStr);
        
        if (helper != null) {
    	    odmData.setOpenClinicalData(helper.getNodeValue("openClinicalData"));
            odmData.setOpenMetadata(helper.getNodeValue("openMetadata"));
        }
        
        return odmData;
    }

    /**
     * Appends the XML of an OpenRegistration object to the given buffer.
     * 
     * @param openRegistration OpenRegistration object to convert
     * @param xmlBuf buffer the XML is appended to
     * @param helper XMLHelper that will generate the xml.
     * @return contents of the buffer after appending.
     */
    public String openRegistToXML(OpenRegistration openRegistration, StringBuffer xmlBuf, XMLHelper helper) {
        // Writes into the caller's buffer and returns the whole buffer, including anything the
        // caller put there first, such as the document header.
        xmlBuf.append("<openRegistration>");

        helperSetPrintlnNode("ccopAccrual", openRegistration.getCcopAccrual(), helper, xmlBuf);
        helperSetPrintlnNode("creditRecipient", openRegistration.getCreditRecipient(), helper, xmlBuf);
        helperSetPrintlnNode("drugShipInvCtepId", openRegistration.getDrugShipInvCtepId(), helper, xmlBuf);
        helperSetPrintlnNode("eligibility", openRegistration.getEligibility(), helper, xmlBuf);
        helperSetPrintlnNode("ineligibilityReason", openRegistration.getIneligibilityReason(), helper, xmlBuf);
        helperSetPrintlnNode("otherPmtGroup", openRegistration.getOtherPmtGroup(), helper, xmlBuf);
        helperSetPrintlnNode("otherValues", openRegistration.getOtherValues(), helper, xmlBuf);
        helperSetPrintlnNode("patientId", openRegistration.getPatientId(), helper, xmlBuf);
        // previousTrackingNbr is always passed through new Long, while offStudyReason below is
        // written only when it is set.
        helperSetPrintlnNode("previousTrackingNbr", new Long(openRegistration.getPreviousTrackingNbr()).toString(), helper, xmlBuf);
        helperSetPrintlnNode("protocolNbr", openRegistration.getProtocolNbr(), helper, xmlBuf);
        // The date is written in its toString form, which is not the pattern that
        // convertOpenRegist parses.
        helperSetPrintlnNode("randomizedDate", openRegistration.getRandomizedDate().toString(), helper, xmlBuf);
        helperSetPrintlnNode("registrarCtepId", openRegistration.getRegistrarCtepId(), helper, xmlBuf);
        helperSetPrintlnNode("registrarEmail", openRegistration.getRegistrarEmail(), helper, xmlBuf);
        helperSetPrintlnNode("regSiteCtepId", openRegistration.getRegSiteCtepId(), helper, xmlBuf);
        helperSetPrintlnNode("reponsibleInvCtepId", openRegistration.getReponsibleInvCtepId(), helper, xmlBuf);
        helperSetPrintlnNode("siteInstructions", openRegistration.getSiteInstructions(), helper, xmlBuf);
        helperSetPrintlnNode("status", openRegistration.getStatus(), helper, xmlBuf);
        helperSetPrintlnNode("statusDetailText", openRegistration.getStatusDetailText(), helper, xmlBuf);
        helperSetPrintlnNode("statusText", openRegistration.getStatusText(), helper, xmlBuf);
        helperSetPrintlnNode("step", openRegistration.getStep(), helper, xmlBuf);
        helperSetPrintlnNode("stratification", openRegistration.getStratification(), helper, xmlBuf);
        helperSetPrintlnNode("treatmentAssignment", openRegistration.getTreatmentAssignment(), helper, xmlBuf);
        helperSetPrintlnNode("courierName", openRegistration.getCourierName(), helper, xmlBuf);
        helperSetPrintlnNode("courierNbr", openRegistration.getCourierNbr(), helper, xmlBuf);
        helperSetPrintlnNode("creditingInvCtepId", openRegistration.getCreditingInvCtepId(), helper, xmlBuf);
        helperSetPrintlnNode("treatingInvCtepId", openRegistration.getTreatingInvCtepId(), helper, xmlBuf);
        helperSetPrintlnNode("userResponse", openRegistration.getUserResponse(), helper, xmlBuf);
        helperSetPrintlnNode("patientStatus", openRegistration.getPatientStatus(), helper, xmlBuf);

        // The null check is needed because calling toString on an unset offStudyReason would
        // throw.
        if (openRegistration.getOffStudyReason() != null) {
            helperSetPrintlnNode("offStudyReason", openRegistration.getOffStudyReason().toString(), helper, xmlBuf);
        }

        xmlBuf.append("</openRegistration>");

        return xmlBuf.toString();
    }

    /**
     * Converts an OpenRegistration object to XML. Uses a local filepath to locate an XML file
     * that describes the elements of the OpenRegistration object.
     * 
     * @param openRegistration OpenRegistration object to convert
     * @return XML string representing the OpenRegistration object.
     * @throws Exception
     * 
     * Example:
     * 
     * <pre>
    {@code
    RegistrationXML registXML = new RegistrationXML();
    String xmlString = registXML.openRegistToXML(myOpenRegistration);
    System.out.println(xmlString); }
	</pre>
     * 
     * <br>
     * <br>
     */
    public String openRegistToXML(OpenRegistration openRegistration) throws Exception {
        // Builds a stand-alone registration document: header first, then the registration element.
        StringBuffer xmlBuf = new StringBuffer();
        XMLHelper helper = null;
        KAppConfig kAppConfig = KAppConfig.getInstance("RandoNode");
        // The metadata directory comes from the RandoNode configuration key MetaDataFileDir,
        // falling back to a meta/ directory resolved by KAppConfig.
        String metaFilePath = kAppConfig.get("MetaDataFileDir", KAppConfig.getDirectory("meta/"));
        File metaFile = new File(metaFilePath, "Open_Registration.xml");
        // This helper, built from Open_Registration.xml, creates every element written below, so
        // that file must be readable.
        helper = new XMLHelper(metaFile);
        xmlBuf.append(helper.getHeader());

        return openRegistToXML(openRegistration, xmlBuf, helper);
    }

    /**
     * Converts a RegistrationResponse object to XML. Uses a local filepath to locate an XML file
     * that describes the elements of the RegistrationResponse object.
     * 
     * @param registrationResponse RegistrationResponse object to convert
     * @return XML string representing the RegistrationResponse object.
     * @throws Exception
     * 
     * Example:
     * 
     * <pre>
    {@code
    RegistrationXML registXML = new RegistrationXML();
    String xmlString = registXML.registRespToXML(myRegistrationResponse);
    System.out.println(xmlString); }
	</pre>
     * 
     * <br>
     * <br>
     */
    public String registRespToXML(RegistrationResponse registrationResponse) throws Exception {
        // Writes, in order: the document header, a RegistrationResponse root, the registration,
        // the response, then the optional demography and existing patients. The registration and
        // response are required, because their getters are used without null checks.
        StringBuffer xmlBuf = new StringBuffer();
        XMLHelper helper = null;
        String metaFilePath = null;
        OpenRegistration openRegistration = registrationResponse.getOpenRegistration();
        OpenResponse openResponse = registrationResponse.getOpenResponse();
        Demography demography = registrationResponse.getDemography();
        ExistingPatient[] existingPatientArray = registrationResponse.getExistingPatientArray();
        // Here the metadata directory is resolved through OdmUtil.getConfig with a fixed default,
        // not through KAppConfig as in openRegistToXML.
        metaFilePath = OdmUtil.getConfig("MetaDataFileDir", "C:/CTSU/Applications/RandoNode/meta/");
        File metaFile = new File(metaFilePath, "Registration_Response.xml");
        helper = new XMLHelper(metaFile);
        xmlBuf.append(helper.getHeader());
        xmlBuf.append("<RegistrationResponse>");
        // The buffer-taking overload appends directly into xmlBuf, so its returned string is not
        // needed.
        openRegistToXML(openRegistration, xmlBuf, helper);
        xmlBuf.append(openRespToXML(helper, openResponse));

        if (demography != null) {
            xmlBuf.append(demographyToXML(helper, demography));
        }

        if (existingPatientArray != null) {
            // Null entries in the existing-patient array are skipped, so gaps in the array leave
            // no empty elements.
            for (int i = 0; i < existingPatientArray.length; i++) {
                ExistingPatient existingPatient = existingPatientArray[i];

                if (existingPatient != null) {
                    xmlBuf.append(existingPatientToXML(helper, existingPatient));
                }
            }
        }

        xmlBuf.append("</RegistrationResponse>");

        return xmlBuf.toString();
    }

    /**
     * Converts an OpenResponse object to XML.
     * 
     * @param helper XMLHelper that will generate the xml.
     * @param openResponse OpenResponse object to convert
     * @return XML string representing the OpenResponse object.
     */
    public String openRespToXML(XMLHelper helper, OpenResponse openResponse) {
        // Returns a fragment with no document header, so the caller decides where it goes. The
        // header and its timestamp must be non-null, because both are used without checks.
        StringBuffer xmlBuf = new StringBuffer();
        OpenTxHeader header = openResponse.getHeader();

        xmlBuf.append("<openResponse>");
        xmlBuf.append("<header>");
        helperSetPrintlnNode("otherValues", header.getOtherValues(), helper, xmlBuf);
        helperSetPrintlnNode("sourceComponent", header.getSourceComponent(), helper, xmlBuf);
        helperSetPrintlnNode("targetGroup", header.getTargetGroup(), helper, xmlBuf);
        helperSetPrintlnNode("txGUID", header.getTxGUID(), helper, xmlBuf);
        helperSetPrintlnNode("txType", header.getTxType(), helper, xmlBuf);
        
        // isTest is always written as "true" or "false", both non-blank, so the element is never
        // dropped.
        if (header.getIsTest()) {
            helperSetPrintlnNode("isTest", "true", helper, xmlBuf);
        } else {
            helperSetPrintlnNode("isTest", "false", helper, xmlBuf);
        }        
        
        helperSetPrintlnNode("timeStamp", header.getTimeStamp().toString(), helper, xmlBuf);
        xmlBuf.append("</header>");
        helperSetPrintlnNode("responseCode", openResponse.getResponseCode(), helper, xmlBuf);
        helperSetPrintlnNode("responseData", openResponse.getResponseData(), helper, xmlBuf);
        helperSetPrintlnNode("responseDetailText", openResponse.getResponseDetailText(), helper, xmlBuf);
        helperSetPrintlnNode("responseText", openResponse.getResponseText(), helper, xmlBuf);
        xmlBuf.append("</openResponse>");
        return xmlBuf.toString();
    }

    /**
     * Converts a Demography object to XML.
     * 
     * @param helper XMLHelper that will generate the xml.
     * @param demography Demography object to convert
     * @return XML string representing the Demography object.
     */
    public String demographyToXML(XMLHelper helper, Demography demography) {
        // Writes the fields in fixed order. Blank or null strings are dropped by
        // helperSetPrintlnNode, and the date of birth is written only when set.
        StringBuffer xmlBuf = new StringBuffer();
        xmlBuf.append("<demography>");
        helperSetPrintlnNode("lastInitial", demography.getLastInitial(), helper, xmlBuf);
        helperSetPrintlnNode("firstInitial", demography.getFirstInitial(), helper, xmlBuf);
        helperSetPrintlnNode("middleInitial", demography.getMiddleInitial(), helper, xmlBuf);
        helperSetPrintlnNode("patientSsn", demography.getPatientSsn(), helper, xmlBuf);
        helperSetPrintlnNode("patientHospitalNbr", demography.getPatientHospitalNbr(), helper, xmlBuf);
        helperSetPrintlnNode("ethnicity", demography.getEthnicity(), helper, xmlBuf);
        helperSetPrintlnNode("gender", demography.getGender(), helper, xmlBuf);

        if (demography.getPatientDateOfBirth() != null) {
            helperSetPrintlnNode("patientDateOfBirth", demography.getPatientDateOfBirth().toString(), helper, xmlBuf);
        }

        helperSetPrintlnNode("countryOfResidence", demography.getCountryOfResidence(), helper, xmlBuf);
        helperSetPrintlnNode("zipCode", demography.getZipCode(), helper, xmlBuf);
        String[] elementArray = demography.getRaceArray();

        // The race and payment-method arrays each become repeated sibling elements, one per entry.
        // A null array writes none, and a null or blank entry is skipped.
        if (elementArray != null) {
            for (int i = 0; i < elementArray.length; i++) {
                helperSetPrintlnNode("race", elementArray[i], helper, xmlBuf);
            }
        }

        elementArray = demography.getMethodOfPaymentArray();

        if (elementArray != null) {
            for (int i = 0; i < elementArray.length; i++) {
                helperSetPrintlnNode("methodOfPayment", elementArray[i], helper, xmlBuf);
            }
        }

        helperSetPrintlnNode("censusTractCode2000", demography.getCensusTractCode2000(), helper, xmlBuf);
        helperSetPrintlnNode("cdcRaceCode", demography.getCdcRaceCode(), helper, xmlBuf);
        helperSetPrintlnNode("cdcEthnicityCode", demography.getCdcEthnicityCode(), helper, xmlBuf);
        helperSetPrintlnNode("educationLevel", demography.getEducationLevel(), helper, xmlBuf);
        helperSetPrintlnNode("educationalAttainment", demography.getEducationalAttainment(), helper, xmlBuf);
        helperSetPrintlnNode("maritalStatus", demography.getMaritalStatus(), helper, xmlBuf);
        helperSetPrintlnNode("placeOfBirth", demography.getPlaceOfBirth(), helper, xmlBuf);
        xmlBuf.append("</demography>");

        return xmlBuf.toString();
    }

    /**
     * Converts an ExistingPatient object to XML.
     * 
     * @param helper XMLHelper that will generate the xml.
     * @param existingPatient ExistingPatient object to convert
     * @return XML string representing the ExistingPatient object.
     */
    public String existingPatientToXML(XMLHelper helper, ExistingPatient existingPatient) {
        // randomizedDate and trackingNbr are optional and are guarded because they are turned into
        // text with toString; the other fields go through the blank check alone.
        StringBuffer xmlBuf = new StringBuffer();
        xmlBuf.append("<existingPatient>");
        helperSetPrintlnNode("protocolNbr", existingPatient.getProtocolNbr(), helper, xmlBuf);
        helperSetPrintlnNode("step", existingPatient.getStep(), helper, xmlBuf);
        helperSetPrintlnNode("patientId", existingPatient.getPatientId(), helper, xmlBuf);

        if (existingPatient.getRandomizedDate() != null) {
            helperSetPrintlnNode("randomizedDate", existingPatient.getRandomizedDate().toString(), helper, xmlBuf);
        }

        helperSetPrintlnNode("creditReceipient", existingPatient.getCreditReceipient(), helper, xmlBuf);
        helperSetPrintlnNode("treatingInvCtepId", existingPatient.getTreatingInvCtepId(), helper, xmlBuf);
        helperSetPrintlnNode("regSiteCtepId", existingPatient.getRegSiteCtepId(), helper, xmlBuf);
        helperSetPrintlnNode("creditingInvCtepId", existingPatient.getCreditingInvCtepId(), helper, xmlBuf);
        helperSetPrintlnNode("registrarCtepId", existingPatient.getRegistrarCtepId(), helper, xmlBuf);

        if (existingPatient.getTrackingNbr() != null) {
            helperSetPrintlnNode("trackingNbr", existingPatient.getTrackingNbr().toString(), helper, xmlBuf);
        }

        xmlBuf.append("</existingPatient>");

        return xmlBuf.toString();
    }

    /**
     * Converts an OpenResponse object to XML. Uses a local filepath to locate an XML file
     * that describes the elements of the OpenResponse object.
     * 
     * @param openResponse OpenResponse object to convert
     * @return XML string representing the OpenResponse object.
     * @throws Exception
     * 
     * Example:
     * 
     * <pre>
    {@code
    RegistrationXML registXML = new RegistrationXML();
    String xmlString = registXML.respToXML(openResponse);
    System.out.println(xmlString); }
	</pre>
     * 
     * <br>
     * <br>
     */
    public String respToXML(OpenResponse openResponse) throws Exception {
        // Unlike openRegistToXML and registRespToXML, no document header is added, so the result
        // is the bare openResponse fragment built with helpers from OPEN_Response.xml.
        StringBuffer xmlBuf = new StringBuffer();
        XMLHelper helper = null;
        String metaFilePath = null;
        metaFilePath = OdmUtil.getConfig("MetaDataFileDir", "C:/CTSU/Applications/RandoNode/meta/");
        File metaFile = new File(metaFilePath, "OPEN_Response.xml");
        helper = new XMLHelper(metaFile);
        xmlBuf.append(openRespToXML(helper, openResponse));

        return xmlBuf.toString();
    }

    /**
     * A value is written only when it is non-null and not blank after trimming. The value itself
     * is stored untrimmed, and the element is created by the helper and then serialized onto the
     * buffer.
     */
    public void helperSetPrintlnNode(String nodeName, String nodeValue, XMLHelper helper, StringBuffer buf) {
        if (nodeValue != null && nodeValue.trim().length() > 0) {
            Element ele = helper.createNode(nodeName);
            helper.setNodeValue(ele, nodeValue);
            buf.append(XMLHelper.toString(ele));
        }
    }

    /**
     * The three getters return the results of the last convertOpenRequestObjects call and are null
     * before it has run.
     */
    public OpenRequest getOpenRequest() {
        return openRequest;
    }

    public OpenRegistration getOpenRegistration() {
        return openRegistration;
    }

    public OdmData getOdmData() {
        return odmData;
    }
}
