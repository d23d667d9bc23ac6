/*
 * Command-line example that calls the remote getVersion SOAP operation through an Axis dynamic
 * Call and prints the string it returns. The endpoint comes from the randonode.url system property
 * or a built-in default. If createCall gives null, the printed version stays the empty string.
 */
package com.cylanor.ctsu.open.node.example;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class GetVersion {

	public static void main (String [] args) {

		try
		{  
			String version = "", webService = "getVersion";
			String groupTNS = "urn:node:open:ctsu:cylanor:com";

			Service service = new Service();
			service.setMaintainSession(true);
			Call call = (Call)service.createCall();
			if(call != null)
			{
				call.setTargetEndpointAddress( new URL(System.getProperty("randonode.url", "http://test.service.url/RandoNode/services/RandoNode?wsdl")) );
				call.setUseSOAPAction( true );
				call.setEncodingStyle( null );
				call.setOperationName(new QName(groupTNS, webService));
				call.setReturnType(org.apache.axis.Constants.XSD_STRING);
				// The empty argument array fits an operation with no parameters, and the reply is
				// read as an xsd:string.
				version = (String) call.invoke( new Object[]{} );
			}
			System.out.println("RandoNode Version = " + version);
		} catch(MalformedURLException murl)
		{}
		catch(javax.xml.rpc.ServiceException ser)
		{}
		catch(RemoteException e) {
				e.printStackTrace();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
