/*
 * Integration tests that write study metadata, clinical data and interface records through the
 * persistence classes, then check them by table row counts and by reading rows back. Before each
 * test SchemaExport rebuilds the schema from the Hibernate configuration, so every test starts on
 * empty tables. After each test the thread's session is closed. Clinical data refers to stored
 * metadata, so tests that persist clinical data persist the metadata first. Each persist call
 * returns an empty string when it succeeds and a non-empty message when it refuses.
 */
package com.cylanor.ctsu.open.node.persist;

import static org.junit.Assert.*;

import com.cylanor.ctsu.open.node.OpenTxHeader;
import com.cylanor.ctsu.open.node.domain.OpenTxHeaders;
import com.cylanor.ctsu.open.node.odm.ClinicalDataUtil;
import com.cylanor.ctsu.open.node.odm.Location;
import com.cylanor.ctsu.open.node.odm.MetaDataUtil;
import com.cylanor.ctsu.open.node.odm.Odm;
import com.cylanor.ctsu.open.node.odm.OdmTest;
import com.cylanor.ctsu.open.node.odm.OdmUtil;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.hibernate.Hibernate;
import org.hibernate.cfg.Configuration;
import org.hibernate.tool.hbm2ddl.SchemaExport;
import org.hibernate.type.Type;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Persistence against the ctsuesys database; each test starts from empty tables.
 */
public class PersistTest {

	@Before
	public void emptyTables() {
		// The first argument keeps the DDL off the console and the second runs it against the
		// database. create drops existing tables before creating them, which is what empties them.
		new SchemaExport(new Configuration().configure()).create(false, true);
	}

	@After
	public void closeSession() {
		// Releases the session that the test reached through HibernateUtil.currentSession(), so
		// the next test does not reuse it.
		HibernateUtil.closeSession();
	}

	/**
	 * Each call returns a new MetaDataUtil. Tests use this to persist the same metadata twice, or
	 * to check persisted state with an object that did not do the persisting.
	 */
	static MetaDataUtil loadMeta() {
		MetaDataUtil meta = new MetaDataUtil();
		meta.loadMetaData(OdmTest.META_FILE);
		return meta;
	}

	static long count(String table) {
		// The alias n must match the key in countScalar(), so the single result row comes back as
		// a Long. The table name is joined into the SQL as it stands, so it must be one of this
		// class's fixed names.
		return (Long) new HibernateImpl(HibernateUtil.currentSession()).searchBySqlQuery("select count(*) as n from " + table, countScalar()).get(0);
	}

	static HashMap<String, Type> countScalar() {
		HashMap<String, Type> scalars = new HashMap<String, Type>();
		// Declaring n as LONG makes count(*) come back as a Long whatever numeric type the driver
		// reports.
		scalars.put("n", Hibernate.LONG);
		return scalars;
	}

	@Test
	public void persistsMetaData() {
		MetaDataUtil meta = loadMeta();
		// Checked before persist, so the later true result proves persist is what stored the
		// study.
		assertFalse(new RandoNodePersistMeta(meta).metaPersisted());
		assertEquals("", meta.persist());
		assertTrue(new RandoNodePersistMeta(meta).metaPersisted());
		assertEquals(1, count("study"));
		assertEquals(1, count("study_event"));
		assertEquals(7, count("item_group"));
		assertEquals(17, count("item"));
		assertEquals(8, count("code_list"));
		assertEquals("Male", new HibernateImpl(HibernateUtil.currentSession())
				.searchBySqlQuery("select translatedText from code_list where codedValue = 'M'", null).get(0));
		// A second copy of already stored study metadata must be refused with a message.
		assertNotEquals("", loadMeta().persist());
	}

	@Test
	public void persistsClinicalDataAfterItsMetaData() throws Exception {
		assertEquals("", loadMeta().persist());
		ClinicalDataUtil checklist = OdmTest.loadSampleClinicalData();
		assertEquals("", checklist.persist());
		// One metadata file and one clinical data file have been stored, giving two odm rows.
		assertEquals(2, count("odm"));
		assertEquals(2, count("location"));
		assertEquals(2, count("odm_user"));
		assertEquals(1, count("clinical_data"));
		assertEquals(1, count("subject_data"));
		assertEquals(16, count("item_data"));
		assertEquals(1, count("override_approval"));
		assertEquals(2, count("override_items"));
	}

	@Test
	public void persistsASecondStudyWithTheSameGroupAndItemOids() throws Exception {
		// Study B7777: E1234's metadata and clinical data under other file, study and version OIDs.
		File meta = new File(OdmUtil.getConfig("MetaDataFileDir", ""), OdmTest.META_FILE);
		// The copy's name is META_FILE with E1234 replaced by B7777, placed in the same directory
		// as the original.
		File second = new File(meta.getParentFile(), OdmTest.META_FILE.replace("E1234", "B7777"));
		// Reads the whole file as UTF-8, replaces every E1234 and writes it back as UTF-8. The
		// copy therefore keeps every group and item OID.
		Files.write(second.toPath(), new String(Files.readAllBytes(meta.toPath()), "UTF-8").replace("E1234", "B7777").getBytes("UTF-8"));
		try {
			assertEquals("", loadMeta().persist());
			MetaDataUtil secondMeta = new MetaDataUtil();
			secondMeta.loadMetaData(second.getName());
			assertEquals("", secondMeta.persist());
			assertTrue(new RandoNodePersistMeta(loadMeta()).metaPersisted());
			assertTrue(new RandoNodePersistMeta(secondMeta).metaPersisted());
			assertEquals(2, count("study"));
			// 17 items per study doubles to 34, so items with the same OID are stored once per
			// study rather than shared.
			assertEquals(34, count("item"));

			assertEquals("", OdmTest.loadSampleClinicalData().persist());
			ClinicalDataUtil secondClinical = new ClinicalDataUtil();
			secondClinical.loadClinicalData(OdmTest.sampleClinicalData().replace("E1234", "B7777"));
			assertEquals("", secondClinical.persist());
			HashMap<String, Object> rows = new HashMap<String, Object>();
			rows.put("version", "MVB7777_V1_20260101.xml");
			rows.put("study", "STUDY.B7777");
			// The second study's 16 item_data rows are found under its own metadata version and
			// study. Clinical data is therefore tied to the study it names, not to a matching item
			// OID.
			assertEquals(16L, new HibernateImpl(HibernateUtil.currentSession()).searchBySqlQueryNParam(
					"select count(*) as n from item_data where metaDataVersion = :version and study = :study", countScalar(), rows).get(0));
		} finally {
			// Removed in finally, so a failed assertion doesn't leave the copy for later runs.
			second.delete();
		}
	}

	@Test
	public void clinicalDataWithoutItsMetaDataIsRefused() throws Exception {
		String error = OdmTest.loadSampleClinicalData().persist();
		assertNotNull(error);
		assertNotEquals("", error);
		// A refused persist writes no item_data rows.
		assertEquals(0, count("item_data"));
	}

	@Test
	public void persistsInterfaceRecord() {
		OpenTxHeader header = new OpenTxHeader("LeadGroup", "TX-1", "Registration", new Date(), true, "OPEN Portal", "none");
		OpenTxHeaders record = new OpenTxHeaders();
		record.setSelf(header);
		assertEquals("", new RandoNodePersistInterface().persistInterface(record));
		HibernateImpl impl = new HibernateImpl(HibernateUtil.currentSession());
		// findById takes the column name and the id as a string, so the generated id is converted
		// before the lookup.
		OpenTxHeaders stored = (OpenTxHeaders) impl.findById(OpenTxHeaders.class, "id", String.valueOf(record.getId())).get(0);
		assertEquals("TX-1", stored.getTxGUID());
		assertEquals("No", stored.getIsTestStr());
	}

	@Test
	public void queriesReadRowsBack() throws Exception {
		assertEquals("", loadMeta().persist());
		assertEquals("", OdmTest.loadSampleClinicalData().persist());
		HibernateImpl impl = new HibernateImpl(HibernateUtil.currentSession());

		HashMap<String, String> names = new HashMap<String, String>();
		names.put("fileOid", "CD.E1234.27158");
		// findByNames matches each map entry by equality. The clinical data file's OID selects
		// that file's odm row.
		Odm odm = (Odm) impl.findByNames(Odm.class, names).get(0);
		assertEquals("Registration", odm.getOpenMessageType());
		// Reading the same row by its id must give the same file type as the lookup by name.
		assertEquals(odm.getFileType(), ((Odm) impl.findById(Odm.class, "id", String.valueOf(odm.getId())).get(0)).getFileType());

		HashMap<String, Object> like = new HashMap<String, Object>();
		like.put("name", "%CLINIC%");
		// The map value is used as a LIKE pattern. %CLINIC% matches exactly one of the two stored
		// locations.
		List<?> locations = impl.findByLikeCondition(Location.class, like);
		assertEquals(1, locations.size());
		assertEquals("MN001", ((Location) locations.get(0)).ctepId);

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("oids", java.util.Arrays.asList("LOC.CTSU", "LOC.MN001"));
		// A collection bound to a named parameter expands inside in (...), so both location OIDs
		// match.
		assertEquals(2, impl.searchByQuery("from Location where oid in (:oids)", parameters).size());

		HashMap<String, Type> scalars = new HashMap<String, Type>();
		scalars.put("value", Hibernate.STRING);
		HashMap<String, Object> itemOid = new HashMap<String, Object>();
		itemOid.put("oid", "ID.2011");
		assertEquals("[01, 05]", impl.searchBySqlQueryNParam("select value from item_data where item = :oid order by value", scalars, itemOid).toString());
		// With a null scalar map the values still come back as the same ordered strings.
		assertEquals("[01, 05]", impl.searchBySqlQueryNParam("select value from item_data where item = :oid order by value", null, itemOid).toString());
		// An HQL query on an unknown entity gives null rather than an exception.
		assertNull(impl.searchByQuery("from NoSuchEntity", null));
	}
}
