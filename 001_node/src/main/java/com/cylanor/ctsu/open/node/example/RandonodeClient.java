/*
 * Command-line client that sends a registration to the remote doRegister SOAP operation and prints
 * the result. It reads the XML file named by the first argument into one string and lets
 * RegistrationXML turn it into an OpenRequest, an OpenRegistration and OdmData. It passes those
 * three as IN parameters of an Axis dynamic Call addressed by the randonode.url system property or
 * a built-in default. The returned RegistrationResponse is printed much as in the in-process
 * OpenPortalProxy example, without the node version and patient status, and the output labels also
 * read OpenPortalProxy. Any exception is caught and printed.
 */
package com.cylanor.ctsu.open.node.example;

import com.cylanor.ctsu.open.node.Demography;
import com.cylanor.ctsu.open.node.ExistingPatient;
import com.cylanor.ctsu.open.node.OdmData;
import com.cylanor.ctsu.open.node.OpenRegistration;
import com.cylanor.ctsu.open.node.OpenRequest;
import com.cylanor.ctsu.open.node.OpenResponse;
import com.cylanor.ctsu.open.node.RegistrationResponse;
import com.cylanor.ctsu.open.node.RegistrationXML;

import java.io.FileReader;
import java.net.URL;
import java.util.Scanner;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class RandonodeClient
{
    public static void main (String [] args)
    {
        // With no argument the program prints a message and exits with status 0 before any network
        // call.
        if(args.length<1)
        {
            System.out.println("Input file name was not provided as argument.");
            System.exit(0);
        }
        
        // These are declared outside the try and assigned from the converted document. If reading
        // or conversion throws, the catch prints the error and the run ends.
        OpenRequest  openRequest = null;
        OpenRegistration openRegistration = null;
        OdmData odmData = null;
        
        try{
            FileReader reader = new FileReader(args[0]);
            Scanner in = new Scanner(reader);
            StringBuffer openRequestObjectsBuf = new StringBuffer();
            // Lines are joined with no separator, so line breaks in the file do not reach the
            // converter.
            while (in.hasNextLine()) {
                openRequestObjectsBuf.append(in.nextLine());
            }
            in.close();
        
            RegistrationXML toObj = new RegistrationXML();
            toObj.convertOpenRequestObjects(openRequestObjectsBuf.toString());
            
            openRequest = toObj.getOpenRequest();
            openRegistration = toObj.getOpenRegistration();
            odmData = toObj.getOdmData();
            
            
            String webService = "doRegister";
            String groupTNS = "urn:node:open:ctsu:cylanor:com";

            // A new Service and Call are built for each run, and setMaintainSession asks Axis to
            // keep the HTTP session across calls made through this Service.
            Service doRegisterservice = new Service();
            doRegisterservice.setMaintainSession(true);
            Call call = (Call)doRegisterservice.createCall();
            call.setTargetEndpointAddress( new URL(System.getProperty("randonode.url", "http://test.service.url/RandoNode/services/RandoNode?wsdl")) );

            call.setUseSOAPAction( true );
            call.setEncodingStyle( null );

            call.setOperationName(new QName(groupTNS, webService));

            // Parameter order and names must match the order of inputArgs below: openRequest,
            // openRegistration, then odmData, each an IN parameter in the service namespace.
            call.addParameter( "openRequest", new QName(groupTNS, "openRequest"), OpenRequest.class, javax.xml.rpc.ParameterMode.IN);
            call.addParameter( "openRegistration", new QName(groupTNS,"openRegistration"), OpenRegistration.class, javax.xml.rpc.ParameterMode.IN);
            call.addParameter( "odmData", new QName(groupTNS,"odmData"), OdmData.class, javax.xml.rpc.ParameterMode.IN);

            // Type mappings for all three argument classes, and then for the return class, are
            // registered on this Call before invoke.
            OpenRequest.registerTypeMapping(call);
            OpenRegistration.registerTypeMapping(call);
            OdmData.registerTypeMapping(call);
              
            call.setReturnClass(RegistrationResponse.class);
            RegistrationResponse.registerTypeMapping(call);
            call.setReturnType(new QName(groupTNS, "RegistrationResponse"));
                
            // invoke waits for the reply, and the result is cast to RegistrationResponse, matching
            // the return class set above.
            Object[] inputArgs = {openRequest, openRegistration, odmData};
            RegistrationResponse registrationResponse = (RegistrationResponse) call.invoke(inputArgs);

            OpenRegistration openreg = registrationResponse.getOpenRegistration();
            OpenResponse openres = registrationResponse.getOpenResponse();
            Demography demography = registrationResponse.getDemography();
            ExistingPatient[] existingPatientArray = registrationResponse.getExistingPatientArray();

            // Demography and existing patients are printed only when non-null, and null slots in
            // the patient array are skipped.
            if(demography!=null)
            {
                System.out.println("OpenPortalProxy - First Initial = "+ demography.getFirstInitial());
                System.out.println("OpenPortalProxy - Last Initial = "+ demography.getLastInitial());
            }
            if(existingPatientArray!=null)
            {
                System.out.println("OpenPortalProxy - ExistingPatientArray Size = "+ existingPatientArray.length);

                ExistingPatient existingPatient = null;
                for(int i=0; i<existingPatientArray.length; i++)
                {
                    existingPatient = existingPatientArray[i];
                    if(existingPatient!=null)
                    {
                        System.out.println("OpenPortalProxy - PatientId["+ i +"] = "+ existingPatient.getPatientId());
                        System.out.println("OpenPortalProxy - TreatingInvCtepId["+ i +"] = "+ existingPatient.getTreatingInvCtepId());
                    }
                }
            }        
            
            System.out.println("OpenPortalProxy - response status= "+ openres.getResponseCode());
            System.out.println("OpenPortalProxy - response text= "+ openres.getResponseText());
            System.out.println("OpenPortalProxy - Reg status= "+ openreg.getStatus());
            System.out.println("OpenPortalProxy - Reg status text= "+ openreg.getStatusText());
            System.out.println("OpenPortalProxy - Eligibility= "+ openreg.getEligibility());
            System.out.println("OpenPortalProxy - patient id= "+ openreg.getPatientId());
            System.out.println("OpenPortalProxy - tretament arm= "+ openreg.getTreatmentAssignment());

            // The ancillary array is printed only when present, with one eligibility line per
            // index.
            if (openreg.getAncillaryRegistrationArray() != null){
                System.out.println("Ancillary Array Size = "+openreg.getAncillaryRegistrationArray().length);
                for(int i = 0; i < openreg.getAncillaryRegistrationArray().length; i++){
                    OpenRegistration ancReg = openreg.getAncillaryRegistrationArray()[i];
                    System.out.println("Ancillary Registration["+i+"] Eligibility =  "+ancReg.getEligibility());
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
       
    }
}
