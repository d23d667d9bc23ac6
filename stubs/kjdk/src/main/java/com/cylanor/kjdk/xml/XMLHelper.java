/*
 * Stand-in for the maker's com.cylanor.kjdk library, which can't be had.
 */
package com.cylanor.kjdk.xml;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A DOM over an XML string or file. Values and attributes that are not there read as "".
 */
public class XMLHelper {

	public Document document;

	public XMLHelper(String xml) throws Exception {
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
	}

	public XMLHelper(File file) throws Exception {
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	}

	public NodeList getElementsByTagName(String tag) {
		return document.getElementsByTagName(tag);
	}

	public Element getElement(String tag) {
		return (Element) document.getElementsByTagName(tag).item(0);
	}

	public Node getNode(String tag) {
		return getElement(tag);
	}

	public String getNodeValue(String tag) {
		return text(getNode(tag));
	}

	public Node getNode(Node parent, String tag) {
		ArrayList<Node> list = getNodeList(parent, tag);
		return list.isEmpty() ? null : list.get(0);
	}

	public String getNodeValue(Node parent, String tag) {
		return text(getNode(parent, tag));
	}

	/**
	 * The elements named tag below parent, in document order.
	 */
	public ArrayList<Node> getNodeList(Node parent, String tag) {
		ArrayList<Node> list = new ArrayList<Node>();
		if (parent instanceof Element) {
			NodeList nodes = ((Element) parent).getElementsByTagName(tag);
			for (int i = 0; i < nodes.getLength(); i++)
				list.add(nodes.item(i));
		}
		return list;
	}

	public String getAttribute(Node node, String name) {
		return node instanceof Element ? ((Element) node).getAttribute(name) : "";
	}

	public Element createNode(String name) {
		return document.createElement(name);
	}

	public void setNodeValue(Element element, String value) {
		element.setTextContent(value);
	}

	public String getHeader() {
		return "<?xml version=\"1.0\" encoding=\"" + (document.getXmlEncoding() == null ? "UTF-8" : document.getXmlEncoding()) + "\"?>";
	}

	public static String toString(Element element) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter out = new StringWriter();
			transformer.transform(new DOMSource(element), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			return "";
		}
	}

	private static String text(Node node) {
		return node == null ? "" : node.getTextContent();
	}
}
