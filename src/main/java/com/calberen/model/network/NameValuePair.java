/*
 * Declares a read-only name and value pair, used here as request parameters.
 */
package com.calberen.model.network;

public interface NameValuePair {

	String getName();

	String getValue();
}
