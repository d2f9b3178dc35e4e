package com.calberen.response.page.home;

/**
 * The sections of the home page.
 */
public class HomePageDTO {
}
