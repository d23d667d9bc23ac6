package com.cylanor.ctsu.sso.framework;

/**
 * Framework Object for SSO framework
 *
 */
public class ZSSO {
  protected ZConstant.StatusCode statusCode = ZConstant.StatusCode.SUCCESS;
  protected String statusMsg = "";

  /**
   * logMessage
   *
   * @param  - msg String
   * @return nothing
   */
  public void logMessage(String msg) {
    // Uses the runtime class, so entries are tagged with the subclass name.
    ZLogger.log(getClass(), msg);
  }

  public ZConstant.StatusCode getStatusCode() {
    return statusCode;
  }

  //call methods from subclass
  protected void setStatudCode(ZConstant.StatusCode statusCode) {
    this.statusCode = statusCode;
  }

  public String getStatusMsg() {
    return statusMsg;
  }

  //call methods from subclass
  protected void setStatudCode(String statusMsg) {
    // This overload sets statusMsg, not statusCode, despite sharing its name.
    this.statusMsg = statusMsg;
  }
}
