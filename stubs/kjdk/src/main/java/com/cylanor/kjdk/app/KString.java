/*
 * Stand-in for the maker's com.cylanor.kjdk library, which can't be had.
 */
package com.cylanor.kjdk.app;

public class KString {

	/**
	 * Doubles single quotes so the text can stand in a SQL literal.
	 */
	public static String sqlReplace(String text) {
		return text == null ? null : text.replace("'", "''");
	}
}
