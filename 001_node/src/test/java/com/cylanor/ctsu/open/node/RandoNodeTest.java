/*
 * Runs each RandoNode operation on the sample request from RegistrationXMLTest and checks what the
 * example node writes into the response. Most tests call RandoNode directly in this JVM. One test
 * starts a child JVM with a configuration naming a group class that does not exist. Another starts
 * Jetty with the webapp and drives the example SOAP clients against it, reading what they print.
 * The sample is held per instance and one test mutates it.
 */
package com.cylanor.ctsu.open.node;

import static org.junit.Assert.*;

import com.cylanor.ctsu.open.node.example.GetVersion;
import com.cylanor.ctsu.open.node.example.IsAvailable;
import com.cylanor.ctsu.open.node.example.RandonodeClient;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/**
 * RandoNode's operations through the example node that RandoNode.properties names.
 */
public class RandoNodeTest {

	static final String SAMPLE = "src/test/resources/OpenRequestObjects.xml";

	private final RegistrationXML sample;

	/**
	 * JUnit 4 builds a new instance for each test method. The blank patient id set in
	 * groupReturningFalseGivesException therefore never reaches the other tests.
	 */
	public RandoNodeTest() throws Exception {
		sample = RegistrationXMLTest.readSampleRequest();
	}

	@Test
	public void doRegister() {
		RegistrationResponse response = new RandoNode().doRegister(sample.getOpenRequest(), sample.getOpenRegistration(), sample.getOdmData());
		assertEquals("SUCCESS", response.getOpenResponse().getResponseCode());
		// The response carries the request's header object itself, not a copy.
		assertSame(sample.getOpenRequest().getHeader(), response.getOpenResponse().getHeader());
		assertEquals("Registered", response.getOpenRegistration().getStatusText());
		// Tracking number 27158 is even, so the example node assigns "Arm A".
		assertEquals("Arm A", response.getOpenRegistration().getTreatmentAssignment());
		assertEquals("S", response.getDemography().getLastInitial());
		// The second ancillary in the sample has action DO_NOT_PROCESS, so it is not in the list
		// to process.
		assertEquals("Not Processed", response.getOpenRegistration().getAncillaryRegistrationArray()[1].getEligibility());
	}

	@Test
	public void doValidate() {
		RegistrationResponse response = new RandoNode().doValidate(sample.getOpenRequest(), sample.getOpenRegistration(), sample.getOdmData());
		assertEquals("Validated", response.getOpenResponse().getResponseText());
		assertArrayEquals(new String[] {"01", "05"}, response.getDemography().getRaceArray());
		// The example's doValidate sets no status, so whatever status the registration has here
		// did not come from that step.
		assertEquals("PENDING", response.getOpenRegistration().getStatus());
	}

	@Test
	public void doCredential() {
		RegistrationResponse response = new RandoNode().doCredential(sample.getOpenRequest(), sample.getOpenRegistration());
		assertEquals("SUCCESS", response.getOpenResponse().getResponseCode());
		// The text is built from the sample's treating investigator id, 20002.
		assertEquals("Investigator 20002 is credentialed", response.getOpenResponse().getResponseText());
	}

	@Test
	public void getPatientData() {
		RegistrationResponse response = new RandoNode().getPatientData(sample.getOpenRequest(), sample.getOpenRegistration());
		ExistingPatient[] patients = response.getExistingPatientArray();
		// The main registration plus its two ancillaries give three entries; entry 1 is the first
		// ancillary.
		assertEquals(3, patients.length);
		assertEquals("E1234A-0001", patients[1].getPatientId());
		assertEquals(Long.valueOf(27158), patients[0].getTrackingNbr());
	}

	@Test
	public void doRegisterTest() {
		RegistrationResponse response = new RandoNode().doRegisterTest(sample.getOpenRequest(), sample.getOpenRegistration(), sample.getOdmData());
		assertEquals("SUCCESS", response.getOpenResponse().getResponseCode());
		assertEquals("Test registration: nothing was stored", response.getOpenResponse().getResponseData());
	}

	@Test
	public void isAvailableAndGetVersion() {
		assertEquals("READY", new RandoNode().isAvailable(sample.getOpenRequest()).getResponseCode());
		assertEquals("2.0.0.0", new RandoNode().getVersion());
	}

	@Test
	public void groupReturningFalseGivesException() {
		// A single space trims to empty, so hasPatientId refuses. RandoNode then reports EXCEPTION
		// but keeps the text the group wrote.
		sample.getOpenRegistration().setPatientId(" ");
		RegistrationResponse response = new RandoNode().doRegister(sample.getOpenRequest(), sample.getOpenRegistration(), sample.getOdmData());
		OpenResponse openResponse = response.getOpenResponse();
		assertEquals("EXCEPTION", openResponse.getResponseCode());
		assertEquals("Exception indicated in the group's return method value", openResponse.getResponseData());
		assertEquals("The registration has no patient id", openResponse.getResponseText());
		// Reuses the blanked sample: the refused step never sets the existing patients, so the
		// array stays null.
		assertNull(new RandoNode().getPatientData(sample.getOpenRequest(), sample.getOpenRegistration()).getExistingPatientArray());
	}

	@Test
	public void groupClassThatCantBeBuilt() throws Exception {
		// Environment variables can only be set for a new process, so CTSU_HOME points a child JVM
		// at a temporary home whose properties name NoSuchNode.
		File home = Files.createTempDirectory("ctsu").toFile();
		File config = new File(home, "RandoNode/config");
		config.mkdirs();
		Files.write(new File(config, "RandoNode.properties").toPath(), "GroupRandoNodeApp=NoSuchNode\n".getBytes());
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "com.cylanor.ctsu.open.node.example.OpenPortalProxy", SAMPLE);
		builder.environment().put("CTSU_HOME", home.getPath());
		builder.redirectErrorStream(true);
		Process process = builder.start();
		// Reads all output before waitFor, so the child cannot block on a full pipe while the test
		// waits.
		String output = new String(process.getInputStream().readAllBytes());
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertTrue(output, output.contains("response status= EXCEPTION"));
		// When the group class cannot be built, the printed version is empty.
		assertTrue(output, output.contains("randonode version = \n"));
	}

	@Test
	public void soapRoundTripThroughTheDeployedService() throws Exception {
		// Port 0 lets the system pick a free port; the real port is read back from the connector
		// when the URL is built.
		Server server = new Server(0);
		WebAppContext webApp = new WebAppContext("src/main/webapp", "/RandoNode");
		server.setHandler(webApp);
		server.start();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setProperty("randonode.url", "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
					+ "/RandoNode/services/RandoNode");
			// The example clients print their results, so System.out is captured here. The finally
			// block restores it, clears the property and stops the server even when a client
			// throws.
			System.setOut(new PrintStream(printed, true));
			GetVersion.main(new String[0]);
			IsAvailable.main(new String[0]);
			RandonodeClient.main(new String[] {SAMPLE});
		} finally {
			System.setOut(out);
			System.clearProperty("randonode.url");
			server.stop();
		}
		String text = printed.toString();
		assertTrue(text, text.contains("RandoNode Version = 2.0.0.0"));
		assertTrue(text, text.contains("OpenResponse.responseCode - READY"));
		assertTrue(text, text.contains("First Initial = D"));
		assertTrue(text, text.contains("response status= SUCCESS"));
		assertTrue(text, text.contains("tretament arm= Arm A"));
		assertTrue(text, text.contains("Ancillary Registration[1] Eligibility =  Not Processed"));
	}
}
