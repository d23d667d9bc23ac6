/*
 * OdmUtil gathers helpers for reading ODM files. They extract a public id from a dotted
 * identifier, derive a metadata file name, copy root attributes into Odm and Study, and convert
 * between strings, dates and XML Schema date-times. The parsing and config helpers are static.
 * formatDate, stringToDate, dateToString and getXsdFormatDateTime are instance methods and need an
 * OdmUtil object. Each conversion builds its own SimpleDateFormat per call and logs parse or
 * format failures under "RandoNode" rather than throwing them.
 */
package com.cylanor.ctsu.open.node.odm;

import com.cylanor.kjdk.app.KAppConfig;
import com.cylanor.kjdk.app.Logger;
import com.cylanor.kjdk.xml.XMLHelper;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.w3c.dom.Element;

public class OdmUtil {

	/**
	 * Returns the text between the first and second dots, so "a.123.2" gives "123". With no first
	 * dot, the whole string is searched. With no later dot, or one right after the first,
	 * everything after the first dot is returned. Null gives an empty string.
	 */
	public static String getPublicId(String id){
		if (id != null){
			int index = id.indexOf(".");
			String publicId = id.substring(index+1);
			index = publicId.indexOf(".");
			if (index > 0)
				return publicId.substring(0,index);
			return publicId;
		} else {
			return "";
		}
	}
	
	/**
	 * Keeps everything before the first "clinical" and appends "meta.xml", so "s1_clinical.xml"
	 * becomes "s1_meta.xml". A name that starts with "clinical" or lacks it is returned unchanged.
	 * The input must not be null.
	 */
	public static String getMetaDataFileName(String clinicalFileName){
		int index = clinicalFileName.indexOf("clinical");
		String metaDataFileName = clinicalFileName;
		if (index > 0)
			metaDataFileName = clinicalFileName.substring(0,index) + "meta.xml";
		return metaDataFileName;
	}
	
	/**
	 * Does nothing when the ODM element is absent. study.fileOid is copied after the Odm setters
	 * run, so both hold the same value. creationDateTime keeps its old value when the date cannot
	 * be parsed.
	 */
	public static void loadODM(XMLHelper helper, Odm odm, Study study){
		Element odmEle = helper.getElement("ODM");
		if (odmEle != null){
			odm.setFileOid(helper.getAttribute(odmEle,"FileOID"));
			odm.setOpenMessageType(helper.getAttribute(odmEle,"OPENMessageType"));
			odm.setFileType(helper.getAttribute(odmEle,"FileType"));
			odm.setGranularity(helper.getAttribute(odmEle,"Granularity"));
			// study
			study.fileOid = odm.getFileOid();
			// create date
			Date date = strToDate(helper.getAttribute(odmEle,"CreationDateTime"));
			if (date != null)				
				odm.setCreationDateTime(date);
		}
	}
	
    /**
     * Every "T" is removed before parsing, so a string like "yyyy-MM-ddTHH:mm:ss" matches the
     * pattern. Text after the seconds, such as a zone offset, is not parsed. The input must not be
     * null. Parse failures are logged, and the method returns null.
     */
    public static Date strToDate(String dateStr){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
        dateStr = dateStr.replaceAll("T", "");
        Date date =null;
        try {
            date = df.parse(dateStr);
        } catch (ParseException e) {
            Logger.log("RandoNode","Exception occus converting date from string. ");
        }        
        return date;
    }
	
	/**
	 * Get config value.
	 */
	public static String getConfig(String key, String defaultValue){
		KAppConfig kAppConfig= KAppConfig.getInstance("RandoNode");
		return kAppConfig.get(key, defaultValue);
	}
	
	public String formatDate(String inDateStr, String format) {
		String outDateStr = inDateStr;
		// Only strings with no '/', '-' or ':' are treated as compact yyyyMMdd and reformatted.
		// Any other string, null, or a failed parse is returned as given.
		if (inDateStr != null
				&& !inDateStr.contains("/")
				&& !inDateStr.contains("-")
				&& !inDateStr.contains(":")) {
		    try {
			    SimpleDateFormat dateFormat = new SimpleDateFormat(format);
			    outDateStr = dateFormat.format(new SimpleDateFormat("yyyyMMdd").parse(inDateStr));
			} catch (Exception e) {
				Logger.log("RandoNode","formatDate, Exception: " + e.getMessage() + ", Date = " + inDateStr);
			}
		}
		return outDateStr;
	}
	
	public Date stringToDate(String inDateStr, String format){
		Date date = null;
		if (inDateStr != null) {
			try {
				SimpleDateFormat dateFormat = new SimpleDateFormat(format);
				date = dateFormat.parse(inDateStr);
			} catch (Exception e) {
				Logger.log("RandoNode","stringToDate, Exception: " + e.getMessage() + ", Date = " + inDateStr);
			}
		}
		return date;
	}
	
	public String dateToString(Date inputDate, String strFormat){
		String dateStr = "";
		if (inputDate != null) {
			try {
				 SimpleDateFormat simpleDateFormat = new SimpleDateFormat(strFormat);
				 dateStr = simpleDateFormat.format(inputDate);
			} catch (Exception e) {
				Logger.log("RandoNode","getDateToString: " + e.getMessage());
			}
		}
		return dateStr;
	}
	
	public String getXsdFormatDateTime(Timestamp timeStamp) {
		String dateStr = "";
		if (timeStamp != null) {
			try {
				 SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				 DecimalFormat twoDigits = new DecimalFormat("00");
				 // The offset is taken in milliseconds at this instant, so daylight saving is
				 // included. For -19800000 the sign becomes "-", the hours are 19800000/3600000 =
				 // 5, and the remaining 1800000 ms give 30 minutes, so the suffix is "-05:30". A
				 // zero offset prints "+00:00". The timestamp's milliseconds are dropped.
				 int offset = TimeZone.getDefault().getOffset(timeStamp.getTime());
				 String sign = "+";
				 if (offset < 0) {
					 offset = -offset;
					 sign = "-";
				 }
				 dateStr = simpleDateFormat.format(timeStamp) +
							sign + twoDigits.format(offset / (60*60*1000)) + ":" +
							twoDigits.format((offset - ((offset / (60*60*1000)) * (60*60*1000))) / (60*1000));
			} catch (Exception e) {
				Logger.log("RandoNode","getXsdFormatDateTime: " + e.getMessage());
			}
		}
		return dateStr;
	}
}
