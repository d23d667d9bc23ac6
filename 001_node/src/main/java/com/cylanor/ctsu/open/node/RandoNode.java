package com.cylanor.ctsu.open.node;

import com.cylanor.ctsu.open.node.framework.OpenTxBlock;
import com.cylanor.ctsu.open.node.framework.RandoNodeApp;
import com.cylanor.ctsu.open.node.framework.RegistrationCore;
import com.cylanor.ctsu.open.node.odm.ClinicalDataUtil;
import com.cylanor.kjdk.app.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * RandoNode implementation relays all registrations to the group's own node subclass, which
 * contains the specific behavior for that group's process.
 *
 */
public class RandoNode
{

    /**
     * Constructor.
     */
    public RandoNode()
    {
    }


    /**
     * Do a patient registration/randomization operation.
     *
     * @param openRequest
     * @param openRegistration
     * @param odmData
     * @return RegistrationResponse
     */
    public RegistrationResponse doRegister(OpenRequest openRequest,
        OpenRegistration openRegistration, OdmData odmData)
    {
        // Create the initial response object.
        RegistrationResponse registrationResponse = initialize(openRequest, openRegistration);

        // Create and populate the transaction header block.
        OpenTxBlock tx = new OpenTxBlock(openRequest);

        // initialize runs before the try, so a null openRequest throws to the caller. Everything
        // after it is caught, and a response is always returned.
        try
        {
            // Create the group's RandoNode.
            RegistrationCore grpRegistration = getGroupRegistration(openRequest, openRegistration,
                odmData, registrationResponse, tx);

            // Now do the registration.
            if (!grpRegistration.doRegister(tx, registrationResponse))
            {
                // The group's registration operation returned an exception. Log the openResponse.
                logErrResponse(registrationResponse.getOpenResponse(), null);
            }
        }
        catch (Exception e)
        {
            // Log the openResponse. This is a RandoNode exception, not necessarily a group
            // exception.
            logErrResponse(registrationResponse.getOpenResponse(), e);
        }
        // The group may have written its own codes into the response. logErrResponse only fills
        // what it left null.
        return registrationResponse;
    }


    /**
     * Validate data prior to registration.
     *
     * @param openRequest
     * @param openRegistration
     * @param odmData in ODM XML format
     *
     * @return RegistrationResponse
     */
    public RegistrationResponse doValidate(OpenRequest openRequest,
        OpenRegistration openRegistration, OdmData odmData)
    {
        // Create the initial response object.
        RegistrationResponse registrationResponse = initialize(openRequest, openRegistration);

        // Create and populate the transaction header block.
        OpenTxBlock tx = new OpenTxBlock(openRequest);

        // Same flow as doRegister. Only the group's doValidate call differs.
        try
        {
            // Create the group's RandoNode.
            RegistrationCore grpRegistration = getGroupRegistration(openRequest, openRegistration,
                odmData, registrationResponse, tx);

            // Now do the validation.
            if (!grpRegistration.doValidate(tx, registrationResponse))
            {
                // The group's validation operation returned an exception. Log the openResponse.
                logErrResponse(registrationResponse.getOpenResponse(), null);
            }
        }
        catch (Exception e)
        {
            // Log the openResponse. This is a RandoNode exception, not necessarily a group
            // exception.
            logErrResponse(registrationResponse.getOpenResponse(), e);
        }
        return registrationResponse;
    }


    /**
     * Do a patient credential operation.
     * 
     * @param openRequest
     * @param openRegistration
     */
    public RegistrationResponse doCredential(OpenRequest openRequest,
        OpenRegistration openRegistration)
    {
        // Create the initial response object.
        RegistrationResponse registrationResponse = initialize(openRequest, openRegistration);

        // Create the transaction block.
        OpenTxBlock tx = new OpenTxBlock(openRequest);

        // Credential checks pass no ODM data, so the group receives an empty checklist.
        try
        {
            // Create the group's RandoNode.
            RegistrationCore grpRegistration = getGroupRegistration(openRequest, openRegistration,
                null, registrationResponse, tx);

            // Do a patient credential operation.
            if (!grpRegistration.doCredential(tx, registrationResponse))
            {
                // The group's credential operation returned an exception. Log the openResponse.
                logErrResponse(registrationResponse.getOpenResponse(), null);
            }
        }
        catch (Exception e)
        {
            // As in doRegister, this records the exception only where the group left the code or
            // data unset.
            logErrResponse(registrationResponse.getOpenResponse(), e);
        }
        // Send back the result.
        return registrationResponse;
    }


    /**
     * Check to see if the service is available.
     * 
     * @param openRequest
     */
    public OpenResponse isAvailable(OpenRequest openRequest)
    {
        OpenResponse openResponse = new OpenResponse();
        openResponse.setHeader(openRequest.getHeader());
        // The response starts as NOT_READY. logErrResponse keeps any non-null code, so a failure
        // leaves NOT_READY rather than EXCEPTION and only fills in the data.
        openResponse.setResponseCode("NOT_READY");

        // Create and populate the transaction header block.
        OpenTxBlock tx = new OpenTxBlock(openRequest);
        try
        {
            // Get the group's RandoNode instance to use the abstract class method.
            RandoNodeApp myNode = RandoNodeApp.getNode();
            // A null node is turned into an exception so that it follows the same logging path as
            // other failures.
            if (myNode == null)
                throw new Exception("Error getting the group's RandoNode");

            // Now check availability.
            if (!myNode.isAvailable(tx, openResponse))
            {
                // The group's isAvailable operation returned an exception. Log the openResponse.
                logErrResponse(openResponse, null);
            }
        }
        catch (Exception e)
        {
            // Log the openResponse. This is a RandoNode exception, not necessarily a group
            // exception.
            logErrResponse(openResponse, e);
        }
        return openResponse;
    }


    /**
     * Get version of node implementation code.
     * 
     */
    public String getVersion()
    {
        // Returns an empty string on any failure, so the caller cannot tell a failure from an
        // empty version.
        String nodeVersion = "";
        try
        {
            // Get the group's RandoNode instance to use the abstract class method.
            RandoNodeApp myNode = RandoNodeApp.getNode();
            if (myNode == null)
                throw new Exception("Error getting the group's RandoNode");

            nodeVersion = myNode.getVersion();
        }
        catch (Exception e)
        {
            Logger.log("RandoNode", e.getMessage());
            nodeVersion = "";
        }
        return nodeVersion;
    }


    /**
     * For patient lookup.
     *
     */
    public RegistrationResponse getPatientData(OpenRequest openRequest,
        OpenRegistration openRegistration)
    {
        // Create the initial response object.
        RegistrationResponse registrationResponse = initialize(openRequest, openRegistration);

        // Create the transaction block.
        OpenTxBlock tx = new OpenTxBlock(openRequest);
        // Patient lookup passes no ODM data, so the checklist stays empty.
        try
        {
            // Create the group's RandoNode.
            RegistrationCore grpRegistration = getGroupRegistration(openRequest, openRegistration,
                null, registrationResponse, tx);

            // Do a get patient data operation.
            if (!grpRegistration.getPatientData(tx, registrationResponse))
            {
                // The group's get patient data operation returned an exception. Log the openResponse.
                logErrResponse(registrationResponse.getOpenResponse(), null);
            }
        }
        catch (Exception e)
        {
            logErrResponse(registrationResponse.getOpenResponse(), e);
        }
        return registrationResponse;
    }


    /**
     * Do a patient registration test operation.
     *
     * @param openRequest
     * @param openRegistration
     * @param odmData in ODM XML format
     * @return RegistrationResponse
     */
    public RegistrationResponse doRegisterTest(OpenRequest openRequest,
        OpenRegistration openRegistration, OdmData odmData)
    {
        RegistrationResponse registrationResponse = initialize(openRequest, openRegistration);
        OpenTxBlock tx = new OpenTxBlock(openRequest);
        try
        {
            RegistrationCore grpRegistration = getGroupRegistration(openRequest, openRegistration,
                odmData, registrationResponse, tx);

            // The boolean result is not checked, so the response comes back as the group left it.
            grpRegistration.doRegisterTest(tx, registrationResponse);
        }
        catch (Exception ex)
        {
            // As in doRegister, this records the exception only where the group left the code or
            // data unset.
            logErrResponse(registrationResponse.getOpenResponse(), ex);
        }

        // return the result of the registration operation
        return registrationResponse;
    }


    /**
     * Get the RegistrationCore instance for the group.
     *
     * @param openRequest
     * @param openRegistration
     * @param odmData
     * @param registrationResponse
     * @param tx
     * @return RegistrationCore
     */
    private RegistrationCore getGroupRegistration(OpenRequest openRequest,
        OpenRegistration openRegistration, OdmData odmData,
        RegistrationResponse registrationResponse, OpenTxBlock tx) throws Exception
    {
        // A new RegistrationCore is made for each request. The checklist is always set, and it
        // stays empty when odmData is null, as for credential checks and patient lookup.
        RandoNodeApp myNode = RandoNodeApp.getNode();
        if (myNode != null)
        {
            RegistrationCore grpRegistration = myNode.getNewRegistration(tx, openRegistration);
            ClinicalDataUtil checklist = new ClinicalDataUtil();
            if (odmData != null)
                checklist.loadClinicalData(odmData);
            grpRegistration.setChecklist(checklist);
            grpRegistration.setOpenRegistration(openRegistration);
            return grpRegistration;
        }
        // FAILURE and its text are set before the throw, so the response code is already filled
        // when the caller's catch runs.
        groupNodeCreateError(registrationResponse);

        throw new Exception("Error getting the group's RandoNode");
    }


    /**
     * Log an error due to not being able to create an instance of the group's RandoNode.
     *
     * @param registrationResponse
     */
    private void groupNodeCreateError(RegistrationResponse registrationResponse)
    {
        OpenResponse openResponse = registrationResponse.getOpenResponse();
        openResponse.setResponseCode("FAILURE");
        openResponse.setResponseText("Error creating the group's node. Check the "
            + "configuration file, and match with group's class");
        return;
    }


    /**
     * Do initialization of response.
     *
     * @param openRequest
     * @param openRegistration
     * @return registrationResponse
     */
    private RegistrationResponse initialize(OpenRequest openRequest,
        OpenRegistration openRegistration)
    {
        RegistrationResponse registrationResponse = new RegistrationResponse();
        OpenResponse openResponse = new OpenResponse();
        // The response reuses the request's header. Demography and the existing-patient array
        // start as null.
        openResponse.setHeader(openRequest.getHeader());
        registrationResponse.setOpenResponse(openResponse);
        registrationResponse.setOpenRegistration(openRegistration);
        registrationResponse.setDemography(null);
        registrationResponse.setExistingPatientArray(null);
        return registrationResponse;
    }


    /**
     * Fill in the error code and details on the response, if not already set.
     *
     * @param openResponse
     * @param e
     */
    private void logErrResponse(OpenResponse openResponse, Exception e)
    {
        // Only fields that are still null or hold the text "null" in any case are filled, so codes
        // and data the group set itself are kept.
        String code = openResponse.getResponseCode();
        String data = openResponse.getResponseData();

        if (code == null || (code != null && code.equalsIgnoreCase("null")))
            openResponse.setResponseCode("EXCEPTION");

        if (data == null || (data != null && data.equalsIgnoreCase("null")))
        {
            // Without an exception, only a generic message is set and the detail text is left
            // untouched.
            if (e != null)
            {
                openResponse.setResponseData(e.getMessage() + ". " + e.getClass().getName());
                openResponse.setResponseDetailText(displayStackTrace(e));
            }
            else
                openResponse
                    .setResponseData("Exception indicated in the group's return method value");
        }
    }


    /**
     * Helper.
     *
     * @param ex
     * @return message with stack trace
     */
    private String displayStackTrace(Throwable ex)
    {
        // The output is the message, then " -> ", then the full trace, whose first line repeats
        // the message.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.print(ex.getMessage() + " -> ");
        ex.printStackTrace(pw);
        return sw.toString();
    }


    /**
     * This method calls the InvokeOpen class, which will simulate the calling of OPEN via http call
     * instead of Web Service call.
     *
     */
    private void invokeRandoNode(String url, String protocol, String step)
    {
        InvokeOpen invokeOpen = new InvokeOpen();
        invokeOpen.invokeRandoNode(url, protocol, step);
    }
}
