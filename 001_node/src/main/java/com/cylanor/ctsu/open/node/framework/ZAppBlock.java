/*
 * Holds shared string constants for transaction blocks: result codes, process names, keys for
 * patient fields, a location value, patient status codes and action values. Only the result codes
 * are declared final, and every field from REGISTER_PATIENT on is a plain static String that any
 * code can reassign. OpenTxBlock extends this class, so the constants are reachable through either
 * name.
 */
package com.cylanor.ctsu.open.node.framework;

public class ZAppBlock {
	/*
	Result codes.
	*/
	public static final String SUCCESS = "SUCCESS";
	public static final String FAILURE = "FAILURE";
	/**
	 * Holds the same string as PT_POSSIBLY_IN_OTHER_STUDY below, so a value equal to one equals
	 * the other and can't be told apart from it by comparison.
	 */
	public static final String POSSIBLY_IN_OTHER_STUDY = "PT_POSSIBLY_IN_OTHER_STUDY";
	public static final String PROCESSED = "PROCESSED";
	public static final String EXCEPTION = "EXCEPTION";
	public static final String READY = "READY";
	public static final String NOT_READY = "NOT_READY";
	

	/*
	 * Process names */
	public static String REGISTER_PATIENT = "REGISTER_PATIENT";
	/**
	 * Unlike the upper-case process names around it, this value and DATA_TRANSFER are mixed case,
	 * so an equals check must match that case exactly.
	 */
	public static String MANUAL_REGISTRATION = "ManualRegistration";
	public static String DATA_TRANSFER = "DataTransfer";
	public static String VALIDATE_DEMOGRAPHY_DATA = "VALIDATE_DEMOGRAPHY_DATA";
	public static String VALIDATE_ALL_DATA = "VALIDATE_ALL_DATA";
	public static String DO_CREDENTIAL =  "DO_CREDENTIAL";
	public static String POPULATE_DEMOGRAPHY_DATA = "POPULATE_DEMOGRAPHY_DATA";
	public static String IS_AVAILABLE = "IS_AVAILABLE";
	public static String PROCESS_ANCILLARY_STUDY = "PROCESS_ANCILLARY_STUDY";

	/**
	 * These constants hold camel-case values unlike their names, for example PT_DOB holds
	 * "patientDateOfBirth", so comparisons must use the value.
	 */
	public static String LAST_INITIAL = "lastInitial";
	public static String FIRST_INITIAL = "firstInitial";
	public static String MIDDLE_INITIAL = "middleInitial";
	public static String PT_SSN = "patientSsn";
	public static String PT_HOSPITAL_NBR = "patientHospitalNbr";
	public static String ETHNICITY = "ethnicity";
	public static String GENDER = "gender";
	public static String PT_DOB = "patientDateOfBirth";
	public static String COUNTRY_RES = "countryOfResidence";
	public static String ZIPCODE = "zipCode";
	public static String RACE = "race";
	public static String PAYMENT_METHOD = "methodOfPayment";

	public static String LOC_CTSU = "LOC.CTSU";
	
	/*
	 * Patient status codes
	 */
	public static String PT_SAME_AS_EXISTING_PT = "PT_SAME_AS_EXISTING_PT";
	public static String PT_POSSIBLY_DUPLICATE = "PT_POSSIBLY_DUPLICATE";
	public static String PT_IS_DUPLICATE = "PT_IS_DUPLICATE";
	public static String PT_IN_OTHER_STUDY = "PT_IN_OTHER_STUDY";
	public static String PT_POSSIBLY_IN_OTHER_STUDY = "PT_POSSIBLY_IN_OTHER_STUDY";
	public static String NOT_APPLICABLE = "NOT_APPLICABLE";
	public static String PT_CONFIRMED_NEW = "PT_CONFIRMED_NEW";
	public static String PT_NOT_VALIDATED = "PT_NOT_VALIDATED";
	
	public static String ENROLL = "ENROLL";
	public static String WITHDRAW = "WITHDRAW";
	public static String DO_NOT_PROCESS =  "DO_NOT_PROCESS";
	public static String PROCESS =  "PROCESS";
}
