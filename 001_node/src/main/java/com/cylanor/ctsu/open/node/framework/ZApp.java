package com.cylanor.ctsu.open.node.framework;

public class ZApp {

	/*
	A method named like the class, not a constructor.
	*/
	public void ZApp() {
	}

	/**
	 * The class must have an accessible no-argument constructor and must not be abstract, or this
	 * throws InstantiationException or IllegalAccessException.
	 */
	public static Object newInstance(String javaClassName) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		Class theClass = Class.forName(javaClassName);
		return theClass.newInstance();
	}

	public void startup() {
	}

	public void shutdown() {
	}

	/*
	Allows substitution of defValue with a value from somewhere, unknown to this class.
	*/
	public Object getSetting(String paramName, String defValue) {
		return defValue;
	}
	
	/*
	User name of the person or process initiating this work.
	Should be overridden as appropriate in subclasses.
	*/
	public static String getUserID() {
		// The base returns an empty string, never null.
		return "";
	}

	public void logMessage(String msg) {

	}

}
