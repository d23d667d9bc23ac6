package com.cylanor.ctsu.open.node.framework;

import com.cylanor.ctsu.open.node.OpenRegistration;
import com.cylanor.ctsu.open.node.OpenResponse;
import com.cylanor.kjdk.app.KAppConfig;
import com.cylanor.kjdk.app.Logger;

public class RandoNodeApp extends ZApp {
	/**
	 * One shared node, created on the first getNode call and returned on every later call.
	 */
	protected static RandoNodeApp gblNode = null;

	protected RandoNodeApp() {}

	/*
	Lazily creates the group-specific node, whose package and class names come from the RandoNode configuration.
	*/
	public static RandoNodeApp getNode() throws ClassNotFoundException, InstantiationException, IllegalAccessException { 
		if (gblNode == null) {
			KAppConfig kAppConfig = KAppConfig.getInstance("RandoNode");
			// Defaults apply when the RandoNode configuration lacks these keys.
			String groupRandoClass = kAppConfig.get("GroupRandoNodeApp", "RandoNodeNSABP");
			String groupRandoPackage = kAppConfig.get("GroupRandoNodePackage", "com.NSABP.ctsu.open.node");
			// The configured class must extend RandoNodeApp and have an accessible no-argument
			// constructor; otherwise the cast or the instantiation throws.
			gblNode = (RandoNodeApp) newInstance(groupRandoPackage + "." + groupRandoClass);
		}
		return gblNode;
	}
	
	@Override
	public void startup() {
		Logger.log("RandoNode", "RandoNodeApp startup");
	}

	@Override
	public void shutdown() {
		Logger.log("RandoNode", "RandoNodeApp shutdown");
	}
	
	/**
	 * @param tx
	 * @param openResponse
	 * @return
	 */
	public boolean isAvailable(OpenTxBlock tx, OpenResponse openResponse) {
		// The base node always reports itself unavailable.
		return false;
	}
	
	/**
	 * Final, so subclasses cannot change the reported version.
	 */
	public final String getVersion() {
		return "2.0.0.0";
	}
	
	/**
	 * Group-specific implementations of this function should first attempt to
	 * retrieve optional implementation-specific context from the OpenRegistration
	 * extension element, and then create the RegistrationCore object with that
	 * context (or without, if null).
	 * @param tx
	 * @param openRegistration
	 * @return A RegistrationCore object with optional implementation-specific context
	 */
	public RegistrationCore getNewRegistration(OpenTxBlock tx, OpenRegistration openRegistration) {
		// The base node returns null, so callers get no registration unless a subclass overrides
		// this.
		return null;
	}

}
