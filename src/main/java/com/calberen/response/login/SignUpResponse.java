package com.calberen.response.login;

/**
 * The server's answer to a sign-up: the new customer, as a login answers it.
 */
public class SignUpResponse extends LogInResponse {
}
