package com.cylanor.ctsu.sso.ctep;

import com.cylanor.ctsu.sso.core.SAMLRequest;

import java.io.Serializable;

/**
 * Adds CTEP login-page options to the base request. Base fields are filled through setters because
 * only the no-arg constructor exists.
 */
public class CTEPSAMLRequest extends SAMLRequest implements Serializable {
	private String customGraphicURL;
	private boolean needPersonRoster;
	private boolean miniLoginScreen;	  
	private String customCSSURL;
	
	/**
	 * Both flags default to false, the same as Java's field default; this makes the defaults
	 * explicit.
	 */
	private void initDefaults() {
		needPersonRoster = false;
		miniLoginScreen = false;
	}

	public CTEPSAMLRequest() {
		initDefaults();		
	}

	/**
	 * System owned/portable graphic (typically an icon of the SP system) that will
	 * be on the login page upon login.
	 *
	 */
	public String getCustomGraphicURL() {
		return customGraphicURL;
	}


	public void setCustomGraphicURL(String customGraphicURL) {
		this.customGraphicURL = customGraphicURL;
	}


	public void setMiniLoginScreen(boolean miniLoginScreen) {
		this.miniLoginScreen = miniLoginScreen;
	}

	public boolean isMiniLoginScreen() {
		return miniLoginScreen;
	}	
	

	/**
	 * System owned/portable CSS sheet that will be on the login page upon login.
	 * Calling system must ensure it is accessible at the specified URL.
	 *
	 */
	public String getCustomCSSURL() {
		return customCSSURL;
	}

	public void setCustomCSSURL(String customCSSURL) {
		this.customCSSURL = customCSSURL;
	}

	public void setNeedPersonRoster(boolean needPersonRoster) {
		this.needPersonRoster = needPersonRoster;
	}

	public boolean getNeedPersonRoster() {
		return needPersonRoster;
	}
}
