/*
 * Stand-in for the maker's com.cylanor.kjdk library, which can't be had.
 */
package com.cylanor.kjdk.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An application's settings, read from $CTSU_HOME/<app>/config/<app>.properties.
 */
public class KAppConfig {

	private static final Map<String, KAppConfig> instances = new HashMap<String, KAppConfig>();
	private static String lastApp = "";
	private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

	private final Properties properties = new Properties();

	private KAppConfig(String app) {
		File file = new File(getHome(), app + File.separator + "config" + File.separator + app + ".properties");
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				Logger.log(app, "Can't read " + file + ": " + e.getMessage());
			}
		}
	}

	public static synchronized KAppConfig getInstance(String app) {
		lastApp = app;
		KAppConfig config = instances.get(app);
		if (config == null) {
			config = new KAppConfig(app);
			instances.put(app, config);
		}
		return config;
	}

	/**
	 * The value set for key, with each ${NAME} replaced by that environment variable; the
	 * default when the key isn't set.
	 */
	public String get(String key, String defaultValue) {
		String value = properties.getProperty(key);
		if (value == null)
			return defaultValue;
		Matcher m = VARIABLE.matcher(value.trim());
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			String env = System.getenv(m.group(1));
			m.appendReplacement(out, Matcher.quoteReplacement(env == null ? "" : env));
		}
		m.appendTail(out);
		return out.toString();
	}

	/**
	 * The folder of the application last asked for through getInstance, plus sub.
	 */
	public static String getDirectory(String sub) {
		return new File(getHome(), lastApp).getPath() + File.separator + sub;
	}

	static String getHome() {
		String home = System.getenv("CTSU_HOME");
		return home == null ? "." : home;
	}
}
