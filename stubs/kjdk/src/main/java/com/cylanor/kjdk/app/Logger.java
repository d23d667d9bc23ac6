/*
 * Stand-in for the maker's com.cylanor.kjdk library, which can't be had.
 */
package com.cylanor.kjdk.app;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends timestamped lines to $CTSU_HOME/<app>/logs/<app><yyyyMMdd>.log.
 */
public class Logger {

	public static synchronized void log(String app, String message) {
		Date now = new Date();
		File dir = new File(KAppConfig.getHome(), app + File.separator + "logs");
		dir.mkdirs();
		File file = new File(dir, app + new SimpleDateFormat("yyyyMMdd").format(now) + ".log");
		try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
			out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(now) + " " + message);
		} catch (IOException e) {
			System.err.println(app + ": " + message);
		}
	}
}
