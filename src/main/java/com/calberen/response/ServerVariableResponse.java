package com.calberen.response;

import java.util.List;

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
    public boolean qnaLikeForcedLogin;
    public boolean qnaQuestionForcedLogin;
    public String qnaAddAnswerCta;
    public String questionShareTitle;
    /** The categories whose product pages show a release line. */
    public List<Long> releaseStatusCategories;
    public boolean likeForcedLogin;
    public boolean pollForcedLogin;
    public String flashSaleLoginStatus;
    public String feedPrefixTag;
}
