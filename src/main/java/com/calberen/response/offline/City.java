package com.calberen.response.offline;

/**
 * A city dealers are searched in: its name and place.
 */
public class City {

    public String name;
    public double latitude;
    public double longitude;
}
