/*
 * Gson fills these from the reply body. HttpUtils parses error as an int for onFailure.
 */
package com.solronex.staffLtd.model;

/**
 * Every reply of the staff server: error "0" means success, any other value carries message.
 */
public class StaffResponse {
    public String error;
    public String message;
    public Data data;
}
