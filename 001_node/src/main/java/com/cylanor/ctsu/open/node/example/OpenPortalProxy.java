/*
 * Command-line example that reads an XML file of request objects and converts it with
 * RegistrationXML into an OpenRequest, an OpenRegistration and OdmData. It passes these directly
 * to doRegister on a RandoNode instance in the same process rather than over SOAP. It then prints
 * what the returned RegistrationResponse carries: demographic initials and existing patients when
 * present, the node version, the response code and text, and the registration's status,
 * eligibility, patient id, treatment assignment and patient status. It also prints each ancillary
 * registration's eligibility. Any exception is caught and its stack trace printed.
 */
package com.cylanor.ctsu.open.node.example;

import com.cylanor.ctsu.open.node.Demography;
import com.cylanor.ctsu.open.node.ExistingPatient;
import com.cylanor.ctsu.open.node.OdmData;
import com.cylanor.ctsu.open.node.OpenRegistration;
import com.cylanor.ctsu.open.node.OpenRequest;
import com.cylanor.ctsu.open.node.OpenResponse;
import com.cylanor.ctsu.open.node.RandoNode;
import com.cylanor.ctsu.open.node.RegistrationResponse;
import com.cylanor.ctsu.open.node.RegistrationXML;

import java.io.FileReader;
import java.util.Scanner;

public class OpenPortalProxy
{ 
    public static void main (String [] args)
    {
        // Without a file path there is nothing to read, so the usage line is printed and the
        // program exits with status 0.
        if (args.length < 1) {
	    System.out.println("usage: Example1 OpenRequestObjectsXML");
	    System.exit(0);
        }
        try{
            
            FileReader reader = new FileReader(args[0]);
            Scanner in = new Scanner(reader);
            StringBuffer openRequestObjectsBuf = new StringBuffer();
            // Lines are appended without separators, so a file holding <a> and </a> on two lines
            // becomes the single string <a></a>.
            while (in.hasNextLine()) {
                openRequestObjectsBuf.append(in.nextLine());
            }
            in.close();
        
            RegistrationXML toObj = new RegistrationXML();
            toObj.convertOpenRequestObjects(openRequestObjectsBuf.toString());

             // doRegister runs inside this JVM. The three objects read back from toObj come from
             // the conversion above, so convertOpenRequestObjects must run first.
             RandoNode randonode = new RandoNode();
             OpenRequest openRequest = toObj.getOpenRequest();
             OpenRegistration openRegistration = toObj.getOpenRegistration();
             OdmData odmData = toObj.getOdmData();
             RegistrationResponse registResponse = randonode.doRegister(openRequest, openRegistration, odmData);

            OpenRegistration openreg = registResponse.getOpenRegistration();
            OpenResponse openres = registResponse.getOpenResponse();
            Demography demography = registResponse.getDemography();
            ExistingPatient[] existingPatientArray = registResponse.getExistingPatientArray();

            // Demography and the existing-patient array are printed only when non-null, and null
            // slots inside the array are skipped.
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
            
            // The version is asked of the same RandoNode instance that handled the registration.
            System.out.println("OpenPortalProxy - randonode version = "+ randonode.getVersion());
            System.out.println("OpenPortalProxy - response status= "+ openres.getResponseCode());
            System.out.println("OpenPortalProxy - response text= "+ openres.getResponseText());
            System.out.println("OpenPortalProxy - Reg status= "+ openreg.getStatus());
            System.out.println("OpenPortalProxy - Reg status text= "+ openreg.getStatusText());
            System.out.println("OpenPortalProxy - Eligibility= "+ openreg.getEligibility());
            System.out.println("OpenPortalProxy - patient id= "+ openreg.getPatientId());
           
            System.out.println("OpenPortalProxy - tretament arm= "+ openreg.getTreatmentAssignment());
            System.out.println("OpenPortalProxy - PatientStatus = "+ openreg.getPatientStatus());

            // When the array is present, each ancillary registration's eligibility is printed with
            // its index.
            if (openreg.getAncillaryRegistrationArray() != null){
                System.out.println("Ancillary Array Size = "+openreg.getAncillaryRegistrationArray().length);
                for(int i = 0; i < openreg.getAncillaryRegistrationArray().length; i++){
                    OpenRegistration ancReg = openreg.getAncillaryRegistrationArray()[i];
                    System.out.println("Ancillary Registration["+i+"] Eligibility =  "+ancReg.getEligibility());
                }
            }
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
