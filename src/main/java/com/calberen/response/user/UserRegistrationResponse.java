package com.calberen.response.user;

/**
 * The answer to a device's registration: a note ("Already registered" for a known device) and the
 * id the server keeps the device's user under.
 */
public class UserRegistrationResponse {
    public String info;
    public int intermediateCustomerId;
}
