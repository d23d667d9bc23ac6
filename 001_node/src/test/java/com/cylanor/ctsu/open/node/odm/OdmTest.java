/*
 * Exercises the ODM loaders on the sample metadata file and the sample clinical data. MetaDataUtil
 * is checked for its lookups by OID, code list, module name and public id, and for how it behaves
 * on a missing file or unknown keys. ClinicalDataUtil is checked for admin data, subject data,
 * item data, override approvals and the standard demography it builds. Loading clinical data also
 * loads the metadata it names. OdmUtil's conversions of ids, file names and dates are checked
 * last. The static helpers are public so other tests can load the same sample.
 */
package com.cylanor.ctsu.open.node.odm;

import static org.junit.Assert.*;

import com.cylanor.ctsu.open.node.Demography;
import com.cylanor.ctsu.open.node.OpenRegistration;
import com.cylanor.kjdk.xml.XMLHelper;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/**
 * The ODM jobs on the sample metadata in the shipped meta folder and the sample clinical data.
 */
public class OdmTest {

	/**
	 * The clinical data refers to this file through a metadata version OID made of "MV" plus the
	 * file name, as in the inline document further down.
	 */
	public static final String META_FILE = "E1234_V1_20260101.xml";

	public static String sampleClinicalData() throws Exception {
		// Read explicitly as UTF-8, so the result does not depend on the platform's default
		// charset.
		return new String(Files.readAllBytes(new File("src/test/resources/E1234_27158_clinical.xml").toPath()), "UTF-8");
	}

	/**
	 * Loading clinical data also loads the metadata it names, so this one call prepares both
	 * lookups.
	 */
	public static ClinicalDataUtil loadSampleClinicalData() throws Exception {
		ClinicalDataUtil checklist = new ClinicalDataUtil();
		checklist.loadClinicalData(sampleClinicalData());
		return checklist;
	}

	@Test
	public void loadsMetaDataAndAnswersLookups() {
		MetaDataUtil meta = new MetaDataUtil();
		meta.loadMetaData(META_FILE);
		assertTrue(meta.isMetaFileAvail());
		assertEquals("STUDY.E1234", meta.getStudy().oid);
		assertEquals("MD.E1234.V1", meta.getStudy().fileOid);
		// The metadata version is found by its OID, "MV" followed by the file name.
		assertEquals("Version 1", meta.getMetaDataVersion("MVE1234_V1_20260101.xml").name);
		assertEquals("Scheduled", meta.getStudyEvent("SE.ENROLL").type);
		assertEquals("4567", meta.getForm("F.4567.1").publicId);
		assertEquals("1", meta.getForm("F.4567.1").version);
		assertEquals("E1234A", meta.getItemGroup("IG.Ancillary_Lab_Values").getPurpose());
		assertEquals(new BigDecimal(3), meta.getItemGroup("IG.Standard_Demographics").orderNumber);
		assertEquals(3, meta.getCodeList("CL.GENDER").getCodeListItemList().size());
		assertEquals("Patient Initials", meta.getHeader().initialItem.name);
		assertEquals("Patient Birth Date", meta.getHeader().DOBItem.name);

		assertEquals("Male", meta.getTranslatedTextByCodeList("CL.GENDER", "m"));
		assertEquals("Female", meta.getTranslatedTextByItemNCodedValue("IG.Standard_Demographics", "ID.2007", "F"));
		assertEquals(new BigDecimal(3), meta.getCodeListItemByCodedValue("CL.RACE", "05").getRank());
		// An unknown coded value gives null here, whereas the translated-text lookups give "" for
		// unknown lists or values.
		assertNull(meta.getCodeListItemByCodedValue("CL.RACE", "99"));
		assertEquals(2, meta.getItemsByStudy("E1234A").size());
		// The module name is matched without regard to case here: "ancillary_lab_values" finds
		// Ancillary_Lab_Values. Lab_Values gives null for study E1234A.
		assertEquals("Ancillary_Lab_Values", meta.getItemGroupByModNameStudy("ancillary_lab_values", "E1234A").name);
		assertNull(meta.getItemGroupByModNameStudy("Lab_Values", "E1234A"));
		// Takes a public id such as "3001", not an item OID.
		assertTrue(meta.isRecurringItem("3001"));
		assertFalse(meta.isRecurringItem("2007"));
		assertEquals(new BigDecimal(2), meta.getSignificantDigitsByItem("IG.Lab_Values", "ID.3001"));
		// An item missing from the group gives null, not zero.
		assertNull(meta.getSignificantDigitsByItem("IG.Lab_Values", "ID.9999"));
	}

	@Test
	public void codeListWithoutItemsAfterAnotherStaysEmpty() throws Exception {
		MetaDataUtil meta = new MetaDataUtil();
		// A CodeList with no CodeListItem children, directly after one that has items, must end up
		// with an empty list of its own.
		meta.loadCodeList(new XMLHelper("<ODM><CodeList OID=\"CL.A\"><CodeListItem CodedValue=\"1\" Rank=\"1\"/></CodeList>"
				+ "<CodeList OID=\"CL.B\"/></ODM>"), "inline");
		assertEquals(1, meta.getCodeList("CL.A").getCodeListItemList().size());
		assertTrue(meta.getCodeList("CL.B").getCodeListItemList().isEmpty());
	}

	@Test
	public void errorPathsOfTheMetaData() {
		MetaDataUtil meta = new MetaDataUtil();
		// A missing file throws nothing: availability is false and the item map stays empty.
		meta.loadMetaData("no_such_meta.xml");
		assertFalse(meta.isMetaFileAvail());
		assertTrue(meta.itemMap.isEmpty());

		meta = new MetaDataUtil();
		meta.loadMetaData(META_FILE);
		assertEquals("", meta.getTranslatedTextByCodeList("CL.NONE", "F"));
		assertEquals("", meta.getTranslatedTextByCodeList("CL.GENDER", "X"));
	}

	@Test
	public void loadsClinicalDataAndAnswersLookups() throws Exception {
		ClinicalDataUtil checklist = loadSampleClinicalData();
		assertTrue(checklist.getMetaDataUtil().isMetaFileAvail());
		assertEquals("CD.E1234.27158", checklist.odm.getFileOid());
		// For the metadata file E1234_V1_20260101.xml this gives "20260101.xml".
		assertEquals("20260101.xml", checklist.getMetaDataOpenVersionDateString());

		User registrar = checklist.getUser("USR.100");
		// This user's types are kept in order in the list, and the comma list joins them with ","
		// and no space.
		assertEquals("[Site Registrar, Data Entry]", registrar.getOpenUserTypeList().toString());
		assertEquals("Site Registrar,Data Entry", registrar.getOpenUserType_CSL());
		assertEquals("Ann", registrar.firstName);
		assertEquals("CTSU Operations", registrar.location.name);
		assertEquals("Treating Site", checklist.getLocation("LOC.MN001").openLocationType);

		SubjectData subject = checklist.getSubjectData();
		assertEquals("OPEN", subject.sourceId);
		// The audit record points at the very User object held in the user lookup, not at a copy.
		assertSame(registrar, subject.auditRecord.person);
		assertEquals("Bo", subject.investigator.firstName);
		assertEquals("LOC.MN001", subject.locationOid);
		// Comes from the sample's DateTimeStamp of 2026-01-05T10:15:00.
		assertEquals(Timestamp.valueOf("2026-01-05 10:15:00"), subject.getRegistrationTs());

		assertEquals(2, checklist.getItemGroupData("IG.Standard_Race").size());
		// Repeat key 2 selects the second race entry, "05"; the first is "01", matching the
		// demography's race array.
		assertEquals("05", checklist.getItemDataByMNameQIdRepeat("Standard_Race", "ID.2011", new BigDecimal(2)).get(0).value);
		assertEquals("Gender", checklist.getItemData("ID.2007").get(0).item.name);
		assertEquals("DJS", checklist.getHeaderData().initial);
		assertEquals("19700214", checklist.getHeaderData().DOB);

		OverrideApproval approval = checklist.getOverrideApprovalList().get(0);
		assertEquals("USR.300", approval.reviewerId);
		assertEquals(Timestamp.valueOf("2026-01-05 09:30:00"), approval.requestDate);
		ArrayList<ItemData> overridden = checklist.getItemDataListByOverrideCode("OVR.AGE");
		// OVR.AGE covers two item data, while an unknown code gives an empty list rather than
		// null.
		assertEquals(2, overridden.size());
		assertTrue(checklist.getItemDataListByOverrideCode("OVR.NONE").isEmpty());

		Demography demography = checklist.getStandardDemographyObject();
		assertEquals("S", demography.getLastInitial());
		assertEquals("D", demography.getFirstInitial());
		assertEquals("123456789", demography.getPatientSsn());
		assertEquals("F", demography.getGender());
		// The header's DOB text "19700214" is parsed with the pattern yyyyMMdd.
		assertEquals(new OdmUtil().stringToDate("19700214", "yyyyMMdd"), demography.getPatientDateOfBirth());
		assertArrayEquals(new String[] {"01", "05"}, demography.getRaceArray());
		assertArrayEquals(new String[] {"1"}, demography.getMethodOfPaymentArray());

		assertEquals(1, checklist.getUsersByOpenUserType("treating investigator").size());
		assertEquals("10001", checklist.getSiteRegistrars().get(0).ctepId);
		assertTrue(checklist.isCTSUDataEntryPerson());
		assertEquals("27158", checklist.getTrackingNumber());
		assertEquals("E1234", checklist.getProtocol());

		OpenRegistration process = new OpenRegistration();
		process.setProtocolNbr("E1234A");
		process.setAction("PROCESS");
		OpenRegistration skip = new OpenRegistration();
		skip.setProtocolNbr("E1234B");
		skip.setAction("do_not_process");
		// Only E1234A is kept, and the null entry is skipped without failing. An empty array gives
		// null rather than an empty list, which is why the example's doRegister checks for null.
		assertEquals("[E1234A]", checklist.getAncillaryStudiesToProcess(new OpenRegistration[] {process, skip, null}).toString());
		assertNull(checklist.getAncillaryStudiesToProcess(new OpenRegistration[0]));
	}

	@Test
	public void clinicalDataWithoutStandardGroupsGivesNoDemography() {
		ClinicalDataUtil checklist = new ClinicalDataUtil();
		// A minimal document tied to the sample metadata through "MV" plus META_FILE. It has lab
		// groups but no standard demographic groups and no admin data.
		checklist.loadClinicalData("<ODM FileOID=\"CD.1\"><ClinicalData StudyOID=\"STUDY.E1234\" MetaDataVersionOID=\"MV"
				+ META_FILE + "\"><SubjectData SubjectKey=\"1\"><StudyEventData StudyEventOID=\"SE.ENROLL\">"
				+ "<FormData FormOID=\"F.4567.1\"><ItemGroupData ItemGroupOID=\"IG.Lab_Values\">"
				+ "<ItemData ItemOID=\"ID.3001\" Value=\"9.1\"/></ItemGroupData><ItemGroupData ItemGroupOID=\"IG.Ancillary_Lab_Values\">"
				+ "<ItemData ItemOID=\"ID.3001\" Value=\"8.4\"/></ItemGroupData></FormData></StudyEventData>"
				+ "</SubjectData></ClinicalData></ODM>");
		assertEquals("9.1", checklist.getItemData("ID.3001").get(0).value);
		// Without standard groups the demography is null; the example's doValidate turns that into
		// FAILURE.
		assertNull(checklist.getStandardDemographyObject());
		assertFalse(checklist.isCTSUDataEntryPerson());

		// An item in two groups is found in the group asked for only.
		assertEquals(1, checklist.getItemDataByMNameQIdRepeat("Lab_Values", "ID.3001", null).size());
		assertEquals(1, checklist.getItemDataByMNameQName("Lab_Values", "Hemoglobin").size());
		assertEquals("8.4", checklist.getItemDataByMNameQName("Ancillary_Lab_Values", "Hemoglobin").get(0).value);
	}

	@Test
	public void repeatingDemographyTriesEachMappedPublicId() throws Exception {
		ClinicalDataUtil checklist = loadSampleClinicalData();
		// The first mapped public id, 9999, finds no item, so the next one, 2012, is tried and
		// still gives {"1"}.
		checklist.getDemographyNameToIdMap().put("methodOfPayment", new ArrayList<String>(Arrays.asList("9999", "2012")));
		assertArrayEquals(new String[] {"1"}, checklist.getStandardDemographyObject().getMethodOfPaymentArray());
	}

	@Test(expected = RuntimeException.class)
	public void clinicalDataThatFailsToLoadThrows() throws Exception {
		// An unreadable DateTimeStamp makes loading throw, even though strToDate itself returns
		// null for the same text.
		new ClinicalDataUtil().loadClinicalData(sampleClinicalData().replace("<DateTimeStamp>2026-01-05T10:15:00", "<DateTimeStamp>5 January"));
	}

	@Test
	public void odmUtilConversions() throws Exception {
		// The public id is the part after the first dot up to the next dot or the end. "ID.1234.2"
		// and "ID.1234" both give "1234", and null gives "".
		assertEquals("1234", OdmUtil.getPublicId("ID.1234.2"));
		assertEquals("1234", OdmUtil.getPublicId("ID.1234"));
		assertEquals("", OdmUtil.getPublicId(null));
		// "E1234_clinical.xml" becomes "E1234_meta.xml". A name with no underscore comes back
		// unchanged.
		assertEquals("E1234_meta.xml", OdmUtil.getMetaDataFileName("E1234_clinical.xml"));
		assertEquals("clinical.xml", OdmUtil.getMetaDataFileName("clinical.xml"));
		assertEquals(Timestamp.valueOf("2026-01-05 09:30:00").getTime(), OdmUtil.strToDate("2026-01-05T09:30:00").getTime());
		assertEquals(Timestamp.valueOf("2026-11-20 12:00:00").getTime(), OdmUtil.strToDate("2026-11-20T12:00:00").getTime());
		assertNull(OdmUtil.strToDate("5 January"));
		assertEquals("02/14/1970", new OdmUtil().formatDate("19700214", "MM/dd/yyyy"));
		// A value that does not match the input pattern comes back unchanged instead of causing an
		// error.
		assertEquals("1970-02-14", new OdmUtil().formatDate("1970-02-14", "MM/dd/yyyy"));
		String xsd = new OdmUtil().getXsdFormatDateTime(Timestamp.valueOf("2026-01-05 09:30:00"));
		// The offset is matched loosely, so the check holds in any time zone the tests run in.
		assertTrue(xsd, xsd.matches("2026-01-05T09:30:00[+-]\\d\\d:\\d\\d"));
		// A null timestamp gives "", not null.
		assertEquals("", new OdmUtil().getXsdFormatDateTime(null));
	}
}
