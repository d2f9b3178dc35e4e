package com.calberen.response;

/**
 * What every answer of the backend carries: whether the call failed on the server.
 */
public class BaseResponseWrapper {

    private boolean exception;

    public boolean isException() {
        return exception;
    }
}
