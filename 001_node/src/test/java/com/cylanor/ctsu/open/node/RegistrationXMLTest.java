/*
 * Reads the sample request file into RegistrationXML and checks the parsed header, registration,
 * ancillaries and ODM data. It also checks that an ancillary without a tracking number makes
 * parsing fail. It writes a filled response back to XML and reads it through XMLHelper. It
 * confirms the application name and the log line.
 */
package com.cylanor.ctsu.open.node;

import static org.junit.Assert.*;

import com.cylanor.ctsu.open.node.framework.ApplicationInfo;
import com.cylanor.kjdk.xml.XMLHelper;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import org.junit.Test;

public class RegistrationXMLTest {

	static String sampleRequest() throws Exception {
		// Joins the file's lines with no separator, the way the example clients read it, so text
		// that spans a line break loses that break.
		return String.join("", Files.readAllLines(new File("src/test/resources/OpenRequestObjects.xml").toPath()));
	}

	/** The sample request as the example clients read it: lines joined without separators. */
	static RegistrationXML readSampleRequest() throws Exception {
		RegistrationXML xml = new RegistrationXML();
		xml.convertOpenRequestObjects(sampleRequest());
		return xml;
	}

	@Test
	public void convertsOpenRequestObjects() throws Exception {
		RegistrationXML xml = readSampleRequest();
		assertFalse(xml.getOpenRequest().getHeader().getIsTest());
		assertEquals("TX-27158-1", xml.getOpenRequest().getHeader().getTxGUID());
		assertEquals("doRegister", xml.getOpenRequest().getOperation());
		OpenRegistration registration = xml.getOpenRegistration();
		assertEquals(Long.valueOf(27158), registration.getTrackingNbr());
		assertEquals("E1234-0001", registration.getPatientId());
		assertEquals(2, registration.getAncillaryRegistrationArray().length);
		assertEquals("DO_NOT_PROCESS", registration.getAncillaryRegistrationArray()[1].getAction());
		// The clinical data arrives as an embedded ODM document, while the metadata arrives only
		// as a file name.
		assertTrue(xml.getOdmData().getOpenClinicalData().startsWith("<ODM FileOID=\"CD.E1234.27158\""));
		assertEquals("E1234_V1_20260101.xml", xml.getOdmData().getOpenMetadata());
	}

	@Test(expected = NumberFormatException.class)
	public void ancillaryRegistrationWithoutATrackingNumberIsRefused() throws Exception {
		// Removing the element holding 27159 leaves that ancillary with no tracking number, and
		// conversion throws NumberFormatException instead of leaving it null.
		new RegistrationXML().convertOpenRequestObjects(sampleRequest().replace("<trackingNbr>27159</trackingNbr>", ""));
	}

	@Test
	public void writesRegistrationResponseAndOpenResponse() throws Exception {
		RegistrationXML xml = readSampleRequest();
		OpenResponse openResponse = new OpenResponse();
		openResponse.setHeader(xml.getOpenRequest().getHeader());
		openResponse.setResponseCode("SUCCESS");
		// The angle brackets check that text needing XML escaping reads back unchanged.
		openResponse.setResponseText("Registered <arm A>");
		Demography demography = new Demography();
		demography.setLastInitial("S");
		demography.setRaceArray(new String[] {"01", "05"});
		ExistingPatient first = new ExistingPatient();
		first.setPatientId("E1234-0001");
		first.setTrackingNbr(27158L);
		ExistingPatient second = new ExistingPatient();
		second.setPatientId("E1234-0002");
		second.setRandomizedDate(new Date());
		RegistrationResponse response = new RegistrationResponse(xml.getOpenRegistration(), openResponse);
		response.setDemography(demography);
		// The null in the middle is left out when writing: the XML holds only two existingPatient
		// elements.
		response.setExistingPatientArray(new ExistingPatient[] {first, null, second});

		String text = xml.registRespToXML(response);
		assertTrue(text.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RegistrationResponse>"));
		XMLHelper helper = new XMLHelper(text);
		assertEquals("E1234-0001", helper.getNodeValue(helper.getNode("openRegistration"), "patientId"));
		assertEquals("Registered <arm A>", helper.getNodeValue("responseText"));
		assertEquals("false", helper.getNodeValue("isTest"));
		assertEquals(2, helper.getNodeList(helper.getNode("demography"), "race").size());
		assertEquals(2, helper.getElementsByTagName("existingPatient").getLength());
		// getNode finds the first existingPatient, which is the one given tracking number 27158.
		assertEquals("27158", helper.getNodeValue(helper.getNode("existingPatient"), "trackingNbr"));
		// responseData was never set, so no element is written for it; null fields are omitted
		// rather than written empty.
		assertEquals(0, helper.getElementsByTagName("responseData").getLength());

		String registration = xml.openRegistToXML(xml.getOpenRegistration());
		assertEquals("MN001", new XMLHelper(registration).getNodeValue("regSiteCtepId"));
		// Checks that the registration and a bare OpenResponse can also be written separately,
		// each readable by XMLHelper.
		assertEquals("SUCCESS", new XMLHelper(xml.respToXML(openResponse)).getNodeValue("responseCode"));
	}

	@Test
	public void applicationNameIsRandoNode() throws Exception {
		assertEquals("RandoNode", ApplicationInfo.getApplicationName());
		assertTrue(new String(Files.readAllBytes(InvokeOpenTest.log().toPath())).contains("INSTANCE OF APPLICATION - RandoNode"));
	}
}
