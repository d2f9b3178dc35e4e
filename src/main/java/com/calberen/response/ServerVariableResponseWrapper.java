/*
 * Holds the server variables in one field, which is null until it is set.
 */
package com.calberen.response;

public class ServerVariableResponseWrapper {
    public ServerVariableResponse serverVariableResponse;
}
