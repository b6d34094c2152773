/*
 * A Runnable that also accepts a request ID, an IRequest, an action name and an argument string.
 */
package com.mividex.js.interfaces;

public interface IAsynRequest extends Runnable {
    void setRequestID(String requestID);

    void setRequest(IRequest request);

    void setAction(String action);

    void setArgs(String args);
}
