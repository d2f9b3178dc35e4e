package com.calberen.response;

/**
 * Variables the server sets for the app; saved to serverVariable.json and reloaded at start.
 */
public class ServerVariableResponse {
    public boolean chatEnabled;
    public boolean qnaShowAskCoachmark;
    public long qnaAskCochmarkTimeout;
    public String favouriteLoginStatus;
    public String notifyAlertLoginStatus;
    public String priceDropLoginStatus;
    public boolean likeForcedLogin;
    public boolean pollForcedLogin;
    public String flashSaleLoginStatus;
    public String feedPrefixTag;
}
