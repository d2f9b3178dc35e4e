package com.calberen.response.login;

/**
 * The server's answer to a login, also carried by the first call for a known user.
 */
public class LogInResponse {

    private boolean exception;
    private int customerId;
    private String customerName;
    private String userName;
    private String imgUrl;
    private AlertsData alertsData;

    public boolean isException() {
        return exception;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /** The customer's favourites and alerts kept on the server. */
    public AlertsData getAlertsData() {
        return alertsData;
    }
}
