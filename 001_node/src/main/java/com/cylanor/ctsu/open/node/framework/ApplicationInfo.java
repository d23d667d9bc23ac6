package com.cylanor.ctsu.open.node.framework;

import com.cylanor.kjdk.app.Logger;

import java.net.URL;

/* ------------------------------------------------------
 This class holds information about the application.
 ------------------------------------------------------ */

public class ApplicationInfo
{
    /**
     * Resolved lazily and cached; stays empty until the first getApplicationName call sets it.
     */
    private static String applicationName;

    /**
     * Never returns null: a null name becomes an empty string before the check. Resolves to
     * "Westrax" or "RandoNode".
     */
    public static String getApplicationName ()
    {

        // Make sure applicationName won't be null, then set it if necessary.
        applicationName = ZString.convertNull(applicationName);
        if (applicationName.length() == 0)
            setApplicationName();

        // Return the name.

        return applicationName;
    }

    private static void setApplicationName()
    {
        // Sets applicationName to "Westrax" if the node package path
        // contains WESTRAX, otherwise to "RandoNode".

        String nodeAbsPath = "";

        try
        {
            String appName = ZString.convertNull(applicationName);
            if (appName.length() == 0)
            {
                // ---------------------------
                // Get node absolute path
                // ---------------------------
                ClassLoader loader = RandoNodeApp.class.getClassLoader();
                // The match is case-insensitive because the URL text is upper-cased first; a class
                // path entry containing "westrax" gives "Westrax".
                URL resourcePath = loader.getResource("com/cylanor/ctsu/open/node");
                if (resourcePath != null)
                {
                    nodeAbsPath = ZString.convertNull(resourcePath.toString()).toUpperCase();
                }

                if (nodeAbsPath.length() > 0 && nodeAbsPath.contains("WESTRAX"))
                {
                    applicationName = "Westrax";
                }
                else
                {
                    applicationName = "RandoNode";
                }

                // This call returns the name just set and does not recurse, since applicationName
                // is no longer empty.
                Logger.log(getApplicationName(), "nodeAbsPath - " + nodeAbsPath);
                Logger.log(getApplicationName(), "--- THIS IS AN INSTANCE OF APPLICATION - " + applicationName);
            }
        }
        catch (Exception ex)
        {
            // If the failure comes before the name is assigned, it stays empty and the next
            // getApplicationName call tries again.
            Logger.log(applicationName, ZString.getStackTraceAsString(ex));
        }
    }

}
