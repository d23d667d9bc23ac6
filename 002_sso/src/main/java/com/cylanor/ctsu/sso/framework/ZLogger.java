package com.cylanor.ctsu.sso.framework;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/*****************************************************************
 *
 *  ZLogger
 *  Helper methods for logging application activity.
 *  
 *  This class can be used as a singleton or instantiated for each log.
 *
 ****************************************************************/
public class ZLogger {
    //*******************************************************
    //  the singleton ZLogger instance
    //  used by the log() static method
    //*******************************************************
    public static ZLogger singleton = null;

    //*******************************************************
    //  The email body for email notification from an exception
    //*******************************************************
    public static String  email_info     = "";
    public static String  email_subject  = "";

    //*******************************************************
    //  The logfile name.
    //  It has the current date added to it
    //  For example:
    //  CTSUSSO20080428.log
    //*******************************************************
    public static String gblLogBaseName = "CTSUSSO";

    //*******************************************************
    //  The logfile directory is based on the CTSU_HOME environment variable
    //*******************************************************
    public static String gblLogDirectory = getDirectory();

    //*******************************************************
    //  Log entries should be sent to sysout in addition to the logfile
    //*******************************************************
    public static boolean send_to_sysout = false;

    //*******************************************************
    //  The first and last exceptions logged
    //*******************************************************
    public static String  first_ex         = null;
    public static String  first_ex_time    = null;
    public static String  last_ex          = null;
    public static String  last_ex_time     = null;
    public static String  last_log_entry   = null;

    private static long begin_log_time = 0;  // never written
    private static StringBuffer  buffer = new StringBuffer(1024);
    private static boolean exceptionInLogging = false;
    public static DateFormat longTimeStamp = DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.LONG);
    public static SimpleDateFormat logDateFormatter = new SimpleDateFormat("yyyyMMdd");

    static {
        if (send_to_sysout) {
            System.out.println("Initialize ZLogger class");
        }
    }

    public static void main(String[] args) {
        System.out.println(gblLogDirectory);
    }

    /**
     * setLogger
     *
     * @param   instance ZLogger
     * @return  ZLogger
     */
    public static ZLogger setLogger(ZLogger instance) {
        //**********************************************
        //  find the singleton to see if it already exists
        //**********************************************
        if (singleton != null) {
            //**********************************************
            //  replace the reference
            //**********************************************
	        singleton.logString(ZLogger.class,"This logger was replaced");
	        // Both loggers end in the same static logGlobal, so these two lines go to the same
	        // file.
	        instance.logString(ZLogger.class,"This logger replaced another");
        }

        singleton = instance;
        return singleton;
    }

    /**
     * instance
     * returns the singleton instancing of this class
     *
     * @params -
     * @return ZLogger
     */
    public static ZLogger instance() {
        // Null until setLogger has been given an instance; log() then uses the static path.
        return singleton;
    }

    /**
     * setDirectory
     *
     * @param - directory String, the directory for the log files
     */
    public static void setDirectory(String directory) {
        // A null directory keeps the current value.
        if (directory != null) {
            gblLogDirectory = directory;
        }
    }

    /**
     * setGblLogBaseName
     * Set the static base name used to initialize logging
     *
     * @param  String baseName
     * @return nothing
     *
     * @see getLogFilespec();
     * @see getLogFilename();
     */
    public static void setGblLogBaseName(String baseName) {
    	if (baseName != null) {
            gblLogBaseName = baseName;
    	}
    }

    /**
     * getDirectory
     *
     * @return String, the complete directory name (base + directory)
     */
    public static String getDirectory() {
        // Also runs from the initializer of gblLogDirectory, so gblLogBaseName must stay declared
        // above that field. Otherwise the path would hold "null".
        Map env = System.getenv();
        String ctsuHome = (String)env.get("CTSU_HOME");
        if (ctsuHome != null) {
            ctsuHome = ctsuHome.trim();
        }

        // An unset or blank CTSU_HOME falls back to the d: default.
        if (ctsuHome == null || ZString.isBlank(ctsuHome)) {
            ctsuHome = "d:/CTSU/Applications/";
        }

        // last chance
        File file = new File(ctsuHome);

        // Any missing directory, whether from CTSU_HOME or the d: default, switches to the c:
        // default, which itself is not checked.
        if (!file.exists()) {
            ctsuHome = "c:/CTSU/Applications/";
        }

        // slash!!
        if (!ctsuHome.endsWith("/") && !ctsuHome.endsWith("\\")) {
            // Either slash style counts, so a separator always sits before the base name.
            ctsuHome += "/";
        }

        // Example: an existing CTSU_HOME "/opt/ctsu" with base "CTSUSSO" gives
        // "/opt/ctsu/CTSUSSO/logs/".
        String directory = ctsuHome + gblLogBaseName + "/logs/";

        return directory;
    }

    /**
     * getTimestamp
     *
     * @params - time_ms long - the timestamp in milliseconds
     * @return String - a formatted timestamp
     */
    public static String getTimestamp(long time_ms) {
        String timestamp = "";

        // Zero or negative times give an empty string.
        if (time_ms > 0) {
            timestamp = longTimeStamp.format(new Date(time_ms));
        }

        return timestamp;
    }

    /**
     * getTimestamp
     *
     * @params - none
     * @return String - a formatted timestamp
     */
    public static String getTimestamp() {
        // A new formatter is made per call, so no formatter state is shared between callers.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy hh:mm:ss.SSS a zzz");
        String timestamp = sdf.format(new Date());
        return timestamp;
    }

    /**
     * getLogFilename
     *
     * @params - none
     * @return String - a formatted filename
     * Example: CTSUSSO20080428.log
     */
    public static String getLogFilename() {
        // Uses today's date on each call, so the name changes at midnight for a running process.
        String dateTag = logDateFormatter.format(new Date());
        String logName = gblLogBaseName + dateTag + ".log";

        return logName;
    }

/**
 * getLogFilespec
 * 
 * Set the directory for the logfile. The name is synthesized using the base name.
 * 
 * @params - none
 * @returns - the logfile full filename (directory + filename)
 * 
 * The name is synthesized by adding a date stamp.
 * 
 * Example: CTSUSSO20080428.log
 */
    public static String getLogFilespec() {
        // The formatter is a public field and may have been set to null.
        if (logDateFormatter == null) {
            logDateFormatter = new SimpleDateFormat("yyyyMMdd");
        }

        String dateTag = logDateFormatter.format(new Date());
        //*******************************************************
        //  get the directory
        //  from the environment only when none is set
        //*******************************************************
        if (gblLogDirectory == null) {
            gblLogDirectory = getDirectory();
        }

        String logName = gblLogDirectory + gblLogBaseName + dateTag + ".log";

        return logName;
    }

    /**
     * Log application activity via static methods
     *
     *       Handle exceptions / stack traces
     *
     * @params Class className
     * @params String logMessage
     * @return none
     */
    public static void log(Class className, String logMessage) {
        // Failures here are printed to stderr and never rethrown, so logging does not throw into
        // the caller.
        try {
            // With the logString shown, both branches end in logGlobal(Class, String).
            if (singleton != null) {
              singleton.logString(className, logMessage);
            }
            else {
              logGlobal(className, logMessage);
            }
        } catch (Exception ex) {
           ex.printStackTrace();
        }
    }

    /**
     * logGlobal
     *
     * @param ex Throwable
     * @param className Class
     * @param logMessage String
     * @return the first line of the exception text, or null
     */
    public static String logGlobal(Throwable ex, Class className, String logMessage) {
        // Stays null when ex is null; the message is still logged.
        String ex_message = null;

        if (ex != null) {
            //******************************************************
        	//  Handle exceptions / stack traces - Throwable
            //******************************************************
            last_ex      = ZString.toString(ex);
            logMessage   = logMessage + "\r\n" + last_ex;
            last_ex_time = getTimestamp();

        	// first_ex is set once and kept. last_ex and its time are replaced on every exception.
        	if (first_ex == null) {
                first_ex      = last_ex;
                first_ex_time = last_ex_time;
        	}

        	// Callers get just the first line of the exception text.
        	ex_message = ZString.getFirstLine(last_ex);
        }

    	// Goes through log() so an installed singleton logger is used when present.
    	log(className, logMessage);

        return ex_message;
    }

    /**
     * logGlobal
     *
     * @param ex Exception
     * @param className Class
     * @param logMessage String
     * @return the first line of the exception text, or null
     */
    public static String logGlobal(Exception ex, Class className, String logMessage) {
        // Same steps as the Throwable overload; Java picks this one for Exception arguments.
        String ex_message = null;

        if (ex != null) {
            //******************************************************
        	//  Handle exceptions / stack traces
            //******************************************************
            last_ex      = ZString.toString(ex);
            logMessage   = logMessage + "\r\n" + last_ex;
            last_ex_time = getTimestamp();

        	if (first_ex == null) {
                first_ex      = last_ex;
                first_ex_time = last_ex_time;
        	}

        	ex_message = ZString.getFirstLine(last_ex);
        }

    	log(className, logMessage);

        return ex_message;
    }

    /**
     * log
     *
     * Log application activity through this logger instance
     *
     *       Handle exceptions / stack traces
     *
     * @params Throwable ex
     * @params Class className
     * @params String logMessage
     * @return none
     */
    public void log(Throwable ex, Class className, String logMessage) {
        // Unlike logGlobal, this does not update first_ex or last_ex, and it joins with "\n"
        // rather than "\r\n".
        if (ex != null) {
            //******************************************************
        	//  Handle exceptions / stack traces - Throwable
            //******************************************************
            logMessage   = logMessage + "\n" + ZString.toString(ex);
        }

    	logString(className, logMessage);
    }

/**
 * logGlobal
 *
 * Log application activity via static methods
 *
 * Synchronized because of the shared StringBuffer
 *
 * @params Class className
 * @params String logMessage
 * @return none
 */
    public static synchronized void logGlobal(Class className, String logMessage) {
        // exceptionInLogging is only ever set to true, so after one failed write nothing more is
        // logged while the class stays loaded.
        if (!exceptionInLogging) {
            // The file name is worked out per entry, so entries after midnight go to the next
            // day's file.
            String logFilespec = getLogFilespec();

            try {
            	if (begin_log_time == 0) {

            	}

            	//*******************************************************
            	//  Build the line to be written
            	//*******************************************************
                if (buffer == null) {
                	buffer = new StringBuffer();
                }

                //*******************************************************
            	//  Each line begins with a time stamp
                //  for example: 07/10/08 12:57:37.680 PM EDT
                //*******************************************************
                buffer.setLength(0);
                buffer.append(getTimestamp());
                buffer.append(" ");

                //*******************************************************
                // add a delimiter around the logging subsystem
                // that called this routine
                //*******************************************************
                buffer.append("[" + className.toString().replaceFirst("class ","") + "]");
                // Class.toString gives "class a.b.C", so the tag reads "[a.b.C]"; interfaces keep
                // their "interface " prefix. A null className throws, which the catch below treats
                // as a write failure.
                buffer.append(" ");
                buffer.append(logMessage);
                buffer.append("\r\n");

                //*******************************************************
                //  Open the logfile
                //*******************************************************
                BufferedWriter out = new BufferedWriter(new FileWriter(logFilespec,true)); // append

                // The file is opened in append mode and closed after each entry, so nothing stays
                // open between calls.
                String logEntry = buffer.toString();

                //*******************************************************
                //  Write the entry
                //*******************************************************
                try {
                    out.write(logEntry);
                } finally {
                    //*******************************************************
                    //  Close the file
                    //*******************************************************
                    out.close();
                }

                // Set only after the entry was written and the file closed.
                last_log_entry = logEntry; // capture

                if (send_to_sysout) {
                    System.out.print(logEntry); // send to sysout as well
                }
            } catch (Exception ex) {
            	// After this, no later entry is written, including those from other logger
            	// instances.
            	exceptionInLogging = true;  // write only one exception
                ex.printStackTrace();
            }
        }
    }

    /**
     * logString
     *
     * Log application activity using the singleton logger
     *
     * @params Class className
     * @params String logMessage
     * @return none
     */
    public void logString(Class className, String logMessage)
    {
    	logGlobal(className, logMessage);
    }
}
