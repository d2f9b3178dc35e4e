/*
 * Holds the combined answer of the first call: login, home tabs, home page, server variables, user
 * registration and menu, each returned by its own getter. Each part is filled from the response
 * and stays null when absent. dataType is the only field with a setter.
 */
package com.calberen.response.page.home;

import com.calberen.response.ServerVariableResponseWrapper;
import com.calberen.response.login.LogInResponse;
import com.calberen.response.menu.MenuResponse;
import com.calberen.response.user.UserRegistrationResponse;

/**
 * The combined answer of the first call (/app/firstCall).
 */
public class AppAllDataResponse {

    private int dataType;
    private LogInResponse logInResponse;
    private HomePageTabResponse homePageTabResponse;
    private HomePageResponseWrapper homePageResponseWrapper;
    private ServerVariableResponseWrapper serverVariableResponseWrapper;
    private UserRegistrationResponse userRegistrationResponse;
    private MenuResponse menuResponse;

    public int getDataType() {
        return dataType;
    }

    /**
     * The only setter, so dataType can be changed after the response is read. All other parts are
     * read-only.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public LogInResponse getLogInResponse() {
        return logInResponse;
    }

    public HomePageTabResponse getHomePageTabResponse() {
        return homePageTabResponse;
    }

    public HomePageResponseWrapper getHomePageResponseWrapper() {
        return homePageResponseWrapper;
    }

    public ServerVariableResponseWrapper getServerVariableResponseWrapper() {
        return serverVariableResponseWrapper;
    }

    public UserRegistrationResponse getUserRegistrationResponse() {
        return userRegistrationResponse;
    }

    public MenuResponse getMenuResponse() {
        return menuResponse;
    }
}
