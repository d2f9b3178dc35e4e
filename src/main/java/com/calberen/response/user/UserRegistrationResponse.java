package com.calberen.response.user;

public class UserRegistrationResponse {
    public int intermediateCustomerId;
}
