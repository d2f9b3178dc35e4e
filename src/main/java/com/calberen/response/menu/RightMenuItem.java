package com.calberen.response.menu;

/**
 * A category of the right-hand menu: its id, name and how many products it holds.
 */
public class RightMenuItem {

    public Long categoryId;
    public String categoryName;
    public int count;
}
