/*
 * Declares an empty response type with no fields or behaviour.
 */
package com.calberen.response;

public class DummyResponse {}
