/*
 * Fetches registration data over a plain HTTP GET and turns it into the request, registration and
 * clinical-data objects a node call expects. callOPEN looks up a base URL through a stored
 * procedure and appends a caller-supplied query suffix. On HTTP 200 it keeps the body in the
 * httpResponse field. getRegistrationObjects then reads that field with getHttpResponse, splits
 * each comma-separated value and copies the parts into beans through the fill methods. Because the
 * body lives in an instance field, parsing must follow the callOPEN that produced it on the same
 * instance.
 */
package com.cylanor.ctsu.open.node;

import com.cylanor.ctsu.open.node.persist.HibernateUtil;
import com.cylanor.kjdk.app.KString;
import com.cylanor.kjdk.app.Logger;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.SQLException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * This class calls OPEN to perform a simulated transaction of invoking the group's version of OPEN
 * from Node. The only difference is that invocation of OPEN is only calling the http method, instead
 * of the web service.
 *
 */
public class InvokeOpen
{

    /**
     * Test method.
     * 
     * @param args
     */
    public static void main(String args[])
    {
        // Runs one lookup for a fixed registration id; the returned objects are discarded, so only
        // the log output shows the result.
        InvokeOpen myOpen = new InvokeOpen();
        myOpen.getRegistrationObjects(new Long(27158L));
    }

    // Keeps the HttpResponse
    String httpResponse = "";


    public InvokeOpen()
    {
    }


    /**
     * Asks the remote side to forward, with url, protocol and step packed into one query suffix;
     * each failure is logged under "RandoNode" and swallowed, and the HTTP status and body are not
     * used here.
     */
    public void invokeRandoNode(String url, String protocol, String step)
    {
        // Values are concatenated unencoded and joined with '?'; for url "u", protocol "p" and
        // step "1" the suffix is "&forwardAction=regObjects.open?url=u?protocol=p?step=1", which
        // callOPEN appends to the looked-up base URL.
        String appendURL = "&forwardAction=regObjects.open?url=" + url + "?protocol=" + protocol
            + "?step=" + step;

        try
        {
            callOPEN(appendURL);
        }
        catch (HibernateException e)
        {
            Logger.log("RandoNode", "invokeRandoNode - Hibernate error while calling OPEN. "
                + e.getMessage());
        }
        catch (HttpException e)
        {
            Logger.log("RandoNode", "invokeRandoNode - Http error while calling OPEN. "
                + e.getMessage());
        }
        catch (SQLException e)
        {
            Logger.log("RandoNode", "invokeRandoNode - SQL error while calling OPEN. "
                + e.getMessage());
        }
        catch (IOException e)
        {
            Logger.log("RandoNode", "invokeRandoNode - IO error while calling OPEN. "
                + e.getMessage());
        }
    }


    /**
     * Returns the data to create Registration Request and Registration Response.
     *
     * @param regId
     */
    public OpenRegistrationObjects getRegistrationObjects(Long regId)
    {
        // The whole object graph is built and wired before any network call, so the caller gets a
        // complete set of objects even when the call or parsing fails, with the failure written
        // into the registration status and the request operation.
        OpenRegistrationObjects regObjects = new OpenRegistrationObjects();
        OpenRegistration oRegistration = new OpenRegistration();
        OpenRequest oRequest = new OpenRequest();
        OpenTxHeader oTxHeader = new OpenTxHeader();
        OdmData oData = new OdmData();

        oRequest.setHeader(oTxHeader);
        regObjects.setOdmData(oData);
        regObjects.setOpenRegistration(oRegistration);
        regObjects.setOpenRequest(oRequest);

        String regIdStr = regId.toString();

        // Any exception from the call or from parsing reaches the generic handler below, and
        // fields filled before the failure keep their values.
        try
        {
            // Call OPEN
            int responseStatus = callOPEN("&forwardAction=regObjects.open?regId=" + regIdStr);

            // If status = success, get data
            if (responseStatus == HttpStatus.SC_OK)
            {
                // Get OpenRegistration
                String openRegistration = getHttpResponse(httpResponse, "registrationOtherValues");
                Logger.log("RandoNode", "OpenRegistration from OPEN " + openRegistration);

                // Get OpenRequest
                String openRequest = getHttpResponse(httpResponse, "requestOtherValues");
                Logger.log("RandoNode", "OpenRequest from OPEN " + openRequest);

                // Get OpenTxHeader
                String openTxHeader = getHttpResponse(httpResponse, "headerOtherValues");
                Logger.log("RandoNode", "OpenTxHeader from OPEN " + openTxHeader);

                // The three fills run in this order and each throws on a malformed value, so a
                // failure in the header fill leaves the registration already filled while the
                // request keeps its defaults.
                fillOpenRegistration(openRegistration, oRegistration);
                fillOpenTxHeader(openTxHeader, oTxHeader);
                fillOpenRequest(openRequest, oRequest);
                // Clinical data and metadata are read from the same stored body and passed through
                // KString.sqlReplace before being set on the ODM object.
                oData
                    .setOpenClinicalData(KString.sqlReplace(getHttpResponse(httpResponse,
                        "openClinicalData")));
                oData.setOpenMetadata(KString.sqlReplace(getHttpResponse(httpResponse,
                    "openMetadata")));

            }
            // else, set error
            else
            {
                // A non-200 status, including the 500 that callOPEN reports when no Hibernate
                // session is available, is recorded as text instead of thrown; a 404 gives the
                // status text "HttpRequest status code 404".
                oRequest.setOperation("error while getting the value from OPEN. Status is "
                    + responseStatus);
                oRegistration.setStatus("FAILURE");
                oRegistration.setStatusText("HttpRequest status code " + responseStatus);
            }
        }
        catch (Exception e)
        {
            oRequest.setOperation("error while getting the value from OPEN. " + e.getMessage());
            oRegistration.setStatus("FAILURE");
            oRegistration.setStatusText(e.getMessage());
        }
        return regObjects;
    }


    /**
     * Helper to call OPEN
     *
     */
    private int callOPEN(String appendURL) throws HibernateException, SQLException, HttpException,
        IOException
    {
        // Starts at 500, so when no session is available and no request is sent, the caller sees a
        // failure status rather than 200.
        int statusCode = HttpStatus.SC_INTERNAL_SERVER_ERROR;
        HttpClient client = null;
        HttpMethod method = null;
        CallableStatement stmt = null;
        try
        {
            // HttpClient
            client = new HttpClient();

            // Get the target URL from the database
            Session session = HibernateUtil.currentSession();
            if (session != null)
            {
                // The procedure takes three fixed input values and returns the base target URL in
                // its fourth, VARCHAR output parameter.
                stmt = session.connection().prepareCall(
                    "{call CTSUESYS.esys_authenticate.get_target_url(?, ?, ?, ?)}");

                stmt.setString(1, "RANDONODE");
                stmt.setString(2, "OPEN");
                stmt.setString(3, "DEMOUSER");
                stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
                stmt.execute();
                String url = stmt.getString(4);

                // appendURL is added verbatim, so it must carry its own leading separator; both
                // callers pass a suffix that starts with "&".
                url += appendURL;
                Logger.log("RandoNode", "Calling OPEN with this URL " + url);

                method = new GetMethod(url);
                statusCode = client.executeMethod(method);
                Logger.log("RandoNode", "statusCode from calling OPEN " + statusCode);

                // Only a 200 reply overwrites httpResponse; any other status leaves the body from
                // an earlier call in place.
                if (statusCode == HttpStatus.SC_OK)
                {
                    httpResponse = method.getResponseBodyAsString();
                    Logger.log("RandoNode", "response from OPEN " + httpResponse);
                }
            }
        }
        catch (HibernateException e)
        {
            // Each handler rethrows the same exception unchanged, so callers see the original type
            // after the finally block has run.
            throw e;
        }
        catch (SQLException e)
        {
            throw e;
        }
        catch (HttpException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        finally
        {
            // Cleanup runs on success and on failure: the HTTP connection is released, then the
            // statement is closed before the Hibernate session whose connection created it.
            if (method != null)
                method.releaseConnection();

            if (stmt != null)
                stmt.close();

            HibernateUtil.closeSession();
        }
        return statusCode;
    }


    /**
     * Helper - returns the portion of the HttpResponse
     *
     *
     */
    private String getHttpResponse(String response, String whichResponse) throws Exception
    {
        // Finds the first occurrence of whichResponse, then returns the text between the first
        // value=" after it and the first "> after it; for the section headerOtherValues"
        // value="a,b,c"> the begin index is 19, adding 7 skips the seven characters of value=",
        // and the result is "a,b,c".
        try
        {
            // Find the requested section and its value attribute
            int indexBegin = response.indexOf(whichResponse);
            String section = response.substring(indexBegin);
            indexBegin = section.indexOf("value=\"");
            int indexEnd = section.indexOf("\">");

            // Return the value
            return section.substring(indexBegin + 7, indexEnd);
        }
        catch (Exception e)
        {
            // When the name or a marker is missing, indexOf gives -1 and substring throws; that is
            // rethrown as a plain Exception whose message getRegistrationObjects copies into the
            // failure fields.
            throw new Exception("Error getting the response from OPEN. " + e.getMessage());
        }
    }


    /**
     * Fill OpenRegistration
     *
     * @param openData
     * @param oReg
     */
    private void fillOpenRegistration(String openData, OpenRegistration oReg) throws Exception
    {
        try
        {
            // Fields are matched purely by position, and String.split drops trailing empty
            // strings, so a value that ends in empty fields yields a shorter array and a later
            // index throws, which is rethrown below with context.
            String[] open = openData.split(",");

            oReg.setCcopAccrual(open[0]);
            oReg.setCreditRecipient(open[1]);
            oReg.setDrugShipInvCtepId(open[2]);
            oReg.setEligibility(open[3]);
            oReg.setIneligibilityReason(open[4]);
            oReg.setOtherPmtGroup(open[5]);
            oReg.setOtherValues(open[6]);
            oReg.setPatientId(open[7]);
            // Position 8 may hold the literal text "null" in any case, which leaves the previous
            // tracking number unset; any other text must parse as a long.
            if (open[8] != null && !open[8].equalsIgnoreCase("null"))
                oReg.setPreviousTrackingNbr(new Long(open[8]));
            oReg.setProtocolNbr(open[9]);
            oReg.setRegistrarCtepId(open[11]);
            oReg.setRegistrarEmail(open[12]);
            oReg.setRegSiteCtepId(open[13]);
            oReg.setReponsibleInvCtepId(open[14]);
            oReg.setSiteInstructions(open[15]);
            oReg.setStatus(open[16]);
            oReg.setStatusDetailText(open[17]);
            oReg.setStatusText(open[18]);
            oReg.setStep(open[19]);
            oReg.setStratification(open[20]);
            // This position has no such check, so text that is not a number throws
            // NumberFormatException, which is wrapped below.
            oReg.setTrackingNbr(new Long(open[21]));
            oReg.setTreatingInvCtepId(open[22]);
            oReg.setTreatmentAssignment(open[23]);
            oReg.setCreditingInvCtepId(open[24]);
            oReg.setCourierName(open[25]);
            oReg.setCourierNbr(open[26]);
        }
        catch (Exception e)
        {
            throw new Exception("Error getting the response from OPEN in fillOpenRegistration. "
                + e.getMessage());
        }
    }


    /**
     * Fill OpenTxHeader
     *
     *
     * @param header
     * @param oTxHeader
     */
    private void fillOpenTxHeader(String header, OpenTxHeader oTxHeader) throws Exception
    {
        // The split runs outside the try, so only indexing errors get the fillOpenTxHeader
        // message.
        String[] open = header.split(",");

        try
        {
            // The test flag is set to true whatever the response holds, and only positions 1, 2,
            // 3, 5 and 6 are read.
            oTxHeader.setIsTest(true);
            oTxHeader.setOtherValues(open[1]);
            oTxHeader.setSourceComponent(open[2]);
            oTxHeader.setTargetGroup(open[3]);
            oTxHeader.setTxGUID(open[5]);
            oTxHeader.setTxType(open[6]);
        }
        catch (Exception e)
        {
            throw new Exception("Error getting the response from OPEN in fillOpenTxHeader. "
                + e.getMessage());
        }
    }


    /**
     * Fill OpenRequest
     *
     *
     * @param req
     * @param request
     */
    private void fillOpenRequest(String req, OpenRequest request) throws Exception
    {
        // A value with fewer than three comma-separated fields fails at the first missing index,
        // and the error is wrapped below.
        String[] open = req.split(",");

        try
        {
            request.setOperation(open[0]);
            request.setOtherValues(open[1]);
            request.setTargetURL(open[2]);
        }
        catch (Exception e)
        {
            throw new Exception("Error getting the response from OPEN in fillOpenRequest. "
                + e.getMessage());
        }
    }
}
