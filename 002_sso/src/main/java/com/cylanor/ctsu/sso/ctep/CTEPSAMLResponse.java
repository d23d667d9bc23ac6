/*
 * Adds no members; it is the concrete response type that CTEPSSOAuthenticator returns.
 */
package com.cylanor.ctsu.sso.ctep;

import com.cylanor.ctsu.sso.core.SAMLResponse;

import java.io.Serializable;

public class CTEPSAMLResponse extends SAMLResponse implements Serializable {

}
