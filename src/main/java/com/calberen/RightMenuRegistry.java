package com.calberen;

import com.calberen.response.menu.RightMenuItem;

import java.util.List;

/**
 * The categories of the right-hand menu (the compare drawer), as the first call's menu gave them.
 */
public class RightMenuRegistry {

    public static List<RightMenuItem> rightMenuItems;
}
