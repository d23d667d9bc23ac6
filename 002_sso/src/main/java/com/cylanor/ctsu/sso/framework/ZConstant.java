package com.cylanor.ctsu.sso.framework;

/**
 * Every field is a public static final String, so Java copies each literal into the classes that
 * use it. Changing a value here therefore needs those classes recompiled too.
 */
public class ZConstant {

	/* Custom UserName constants
	 * @ctepFirstName : key for the first name
	 * @ctepLastName : key for the last name
	 * @ctepAccountName : key for the account name
	 * @ctepPwdExpiryDays: key for the Password Expiry Days
	 * @ctepRegExpiryDays: key for the Registration Expiry Days
	 * @ctepId : key for the Ctep Id
	 * @ctepPersonType : key for the person type
	 */
	public static final String ctepFirstName = "IAM_FIRST_NAME";
	public static final String ctepLastName = "IAM_LAST_NAME";
	public static final String ctepAccountName = "IAM_ACCOUNT_NAME"; 
	public static final String ctepPwdExpiryDays = "IAM_PWD_EXPIRES_IN";
	public static final String ctepRegExpiryDays = "IAM_REG_EXPIRES_IN";
	public static final String ctepId = "IAM_CTEP_ID"; 
	public static final String ctepPersonType = "IAM_PERSON_TYPE";	
	
	//Roster Objects Constants
	public static final String personRoster = "CTSU_ROSTER";
	
	/* host configuration Constants
	 *  @customGraphic :  Graphic for a host
	 *  @customCSS: CSS for host
	 */
	public static final String customGraphic = "CustomGraphic";
	public static final String customCSS = "CustomStyle";
	
	// loginMode : loginMode which is alternate or normal
	public static final String loginMode = "LoginMode";
	/**
	 * These are the two values of the loginMode setting. Any value that must match them has to use
	 * the same spelling and case.
	 */
	public static final String alternate = "Alternate";
	public static final String normal = "Normal";

	// Roster check flag
	public static final String rosterFlag = "RosterFlag" ;
	// source of the application
	public static final String appSource = "AppSource" ;
	
	//Status codes
	public static enum StatusCode {FAIL,INPUT_ERROR,INVALID_CTEP_ID,INVALID_SESSION_INTERVAL,MISSING_AUTHN_STATEMENT,ROSTER_EXCEPTION,SESSION_EXPIRED,SUCCESS};
}
