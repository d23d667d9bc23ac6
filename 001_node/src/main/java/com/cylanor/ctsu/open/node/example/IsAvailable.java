/*
 * Command-line example that builds an OpenRequest with a filled-in OpenTxHeader, sends it to the
 * remote isAvailable SOAP operation through an Axis dynamic Call, and prints the response code of
 * the OpenResponse it gets back. The endpoint comes from the randonode.url system property or a
 * built-in default. The request and response types are registered on the Call before invoke so the
 * argument and the reply can be mapped.
 */
package com.cylanor.ctsu.open.node.example;

import com.cylanor.ctsu.open.node.OpenRequest;
import com.cylanor.ctsu.open.node.OpenResponse;
import com.cylanor.ctsu.open.node.OpenTxHeader;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class IsAvailable 
{
    public static void main (String [] args) 
    {
        try
        {   
            // Header and request values are fixed sample data, and none of them depends on the
            // command-line arguments.
            OpenTxHeader header = new OpenTxHeader();
            OpenRequest openRequest = new OpenRequest();
        
            header.setSourceComponent("OPEN Portal");
            header.setTargetGroup("LeadGroup");
            header.setTimeStamp(new java.util.Date());
            header.setTxGUID("QWERT12345");
            header.setTxType("Testing");
            header.setIsTest(false);
            header.setOtherValues("NULL");

            openRequest.setHeader(header);
            openRequest.setTargetURL("http://yourURL.com");
            openRequest.setOperation("Testing");
            openRequest.setOtherValues("not applicable");

            String webService = "isAvailable";
            String groupTNS = "urn:node:open:ctsu:cylanor:com";

            Service service = new Service();
            service.setMaintainSession(true);
            Call call = (Call)service.createCall();
            call.setTargetEndpointAddress( new URL(System.getProperty("randonode.url", "http://test.service.url/RandoNode/services/RandoNode?wsdl")) );

            call.setUseSOAPAction( true );
            call.setEncodingStyle( null );

            call.setOperationName(new QName(groupTNS, webService));

            // The single IN parameter is named openRequest in the service namespace, and its type
            // mapping is registered on this Call before invoke.
            call.addParameter( "openRequest", new QName(groupTNS, "openRequest"), OpenRequest.class, javax.xml.rpc.ParameterMode.IN);
            OpenRequest.registerTypeMapping(call);

            call.setReturnClass(OpenResponse.class);
            OpenResponse.registerTypeMapping(call);
            // The reply is expected as OpenResponse in the service namespace and is cast to that
            // class.
            call.setReturnType(new QName(groupTNS, "OpenResponse"));

            Object[] inputArgs = {openRequest};
            OpenResponse response = (OpenResponse) call.invoke(inputArgs);

            System.out.println("OpenResponse.responseCode - "+response.getResponseCode());
        }
        catch(java.net.MalformedURLException murl)
        {}
        catch(javax.xml.rpc.ServiceException ser)
        {}
        catch(RemoteException e) 
        {
            e.printStackTrace();
        }
        catch(Exception e) 
        {
            e.printStackTrace();
        }
    }
}
