package com.calberen.model.login;

/**
 * The signed-in user, as built from a login response and kept in the preferences.
 */
public class User {

    private String userId;
    private String userName;
    private String emailId;
    private String userImage;
    private String accountType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    /** How the account signs in: "native" (email and password) or the social sign-in's name, e.g. "google". */
    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
