package com.cylanor.ctsu.open.node.framework;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * String helpers for the node.
 */
public class ZString {

	/**
	 * Gives "" for null, the text itself otherwise.
	 */
	public static String convertNull(String text) {
		return text == null ? "" : text;
	}

	public static String getStackTraceAsString(Throwable ex) {
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
