/*
 * Saves a single object in its own transaction on the thread's session and returns an empty
 * string, or on failure the exception's message after printing it and logging the stack trace.
 */
package com.cylanor.ctsu.open.node.persist;

import com.cylanor.ctsu.open.node.framework.ZString;
import com.cylanor.kjdk.app.Logger;

public class RandoNodePersistInterface extends RandoNodePersist {

	public String persistInterface(Object interfaceObject) {
		String errMsg = "";

			try {
				HibernateImpl impl = new HibernateImpl(session);
				impl.openTransaction();

					// Persist the interface object
					impl.saveObject(interfaceObject);

				impl.commitTransaction();
			}
			catch (Exception e) {
                errMsg = e.getMessage();
				System.out.println(errMsg);
				Logger.log("RandoNode", ZString.getStackTraceAsString(e));

			}

	    return errMsg;
	}


}
