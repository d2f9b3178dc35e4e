/*
 * Adds no members, so it carries only what BaseResponseWrapper defines.
 */
package com.calberen.response.login;

import com.calberen.response.BaseResponseWrapper;

public class ResetPwdResponse extends BaseResponseWrapper {
}
