/*
 * Stand-in for the OPEN server, which can't be had: a small HTTP server that answers the two
 * requests InvokeOpen sends.
 */
package com.cylanor.ctsu.stub.open;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Answers GET requests whose forwardAction is "regObjects.open?regId=N" with the registration N
 * of its data folder (the OpenRequestObjects document N.xml) as hidden page values, and
 * "regObjects.open?url=U?protocol=P?step=S" with a page that names what was asked.
 */
public class OpenServer {

	static final String[] REGISTRATION = {"ccopAccrual", "creditRecipient", "drugShipInvCtepId", "eligibility",
			"ineligibilityReason", "otherPmtGroup", "otherValues", "patientId", "previousTrackingNbr", "protocolNbr",
			"randomizedDate", "registrarCtepId", "registrarEmail", "regSiteCtepId", "reponsibleInvCtepId",
			"siteInstructions", "status", "statusDetailText", "statusText", "step", "stratification", "trackingNbr",
			"treatingInvCtepId", "treatmentAssignment", "creditingInvCtepId", "courierName", "courierNbr"};
	static final String[] REQUEST = {"operation", "otherValues", "targetURL"};
	static final String[] HEADER = {"isTest", "otherValues", "sourceComponent", "targetGroup", "timeStamp", "txGUID", "txType"};

	private final File dataFolder;

	public OpenServer(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	/**
	 * Starts the server on the port with the data folder: OpenServer PORT DATA_FOLDER.
	 */
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("OPEN stand-in at http://localhost:" + server.getAddress().getPort() + "/ with " + args[1]);
	}

	public static HttpServer start(int port, File dataFolder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		OpenServer open = new OpenServer(dataFolder);
		server.createContext("/", open::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String page;
		try {
			Map<String, String> asked = forwardAction(exchange.getRequestURI().getRawQuery());
			if (asked.containsKey("regId")) {
				File file = new File(dataFolder, asked.get("regId") + ".xml");
				if (file.isFile()) {
					page = registrationPage(file);
				} else {
					status = 404;
					page = page("Registration " + asked.get("regId") + " not found", "");
				}
			} else if (asked.containsKey("url")) {
				page = page("RandoNode invoked", "<p>url=" + escape(asked.get("url")) + " protocol="
						+ escape(asked.get("protocol")) + " step=" + escape(asked.get("step")) + "</p>");
			} else {
				status = 400;
				page = page("Unknown forwardAction", "");
			}
		} catch (Exception e) {
			status = 500;
			page = page("Error", escape(String.valueOf(e)));
		}
		byte[] body = page.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * The parameters of forwardAction: its "?"-separated name=value pairs after the action.
	 */
	static Map<String, String> forwardAction(String query) throws IOException {
		Map<String, String> asked = new HashMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("forwardAction=")) {
				String[] parts = URLDecoder.decode(pair.substring(14), "UTF-8").split("\\?");
				for (int i = 1; i < parts.length; i++) {
					int eq = parts[i].indexOf('=');
					if (eq > 0)
						asked.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
				}
			}
		}
		return asked;
	}

	private String registrationPage(File file) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		Element request = child(root, "openRequest");
		return page("Registration objects",
				hidden("registrationOtherValues", values(child(root, "openRegistration"), REGISTRATION))
				+ hidden("requestOtherValues", values(request, REQUEST))
				+ hidden("headerOtherValues", values(child(request, "header"), HEADER))
				+ hidden("openClinicalData", text(child(child(root, "odmData"), "openClinicalData")))
				+ hidden("openMetadata", text(child(child(root, "odmData"), "openMetadata"))));
	}

	private static String values(Element parent, String[] names) {
		StringBuilder list = new StringBuilder();
		for (String name : names) {
			String value = text(child(parent, name));
			list.append(list.length() == 0 ? "" : ",").append(value.isEmpty() ? "null" : value);
		}
		return list.toString();
	}

	/**
	 * The first child element named name, or null.
	 */
	private static Element child(Element parent, String name) {
		if (parent != null) {
			NodeList children = parent.getChildNodes();
			for (int i = 0; i < children.getLength(); i++)
				if (children.item(i) instanceof Element && children.item(i).getNodeName().equals(name))
					return (Element) children.item(i);
		}
		return null;
	}

	private static String text(Element element) {
		return element == null ? "" : element.getTextContent().trim();
	}

	private static String hidden(String name, String value) {
		return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + escape(value) + "\">\n";
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html>\n<html><head><title>" + escape(title) + "</title></head><body>\n<h1>" + escape(title)
				+ "</h1>\n<form>\n" + body + "</form>\n</body></html>\n";
	}

	static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
