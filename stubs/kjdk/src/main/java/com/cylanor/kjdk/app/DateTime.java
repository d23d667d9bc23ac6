/*
 * Stand-in for the maker's com.cylanor.kjdk library, which can't be had.
 */
package com.cylanor.kjdk.app;

import java.sql.Timestamp;

public class DateTime {

	public static Timestamp getTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}
}
