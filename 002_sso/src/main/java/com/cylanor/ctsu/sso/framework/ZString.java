package com.cylanor.ctsu.sso.framework;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * String helpers for the SSO framework.
 */
public class ZString {

	/**
	 * True for null, empty or whitespace-only text.
	 */
	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	/**
	 * The exception's stack trace as text.
	 */
	public static String toString(Throwable ex) {
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/**
	 * The text up to its first line break, or null for null text.
	 */
	public static String getFirstLine(String text) {
		if (text == null)
			return null;
		int end = text.indexOf('\n');
		return (end < 0 ? text : text.substring(0, end)).trim();
	}
}
