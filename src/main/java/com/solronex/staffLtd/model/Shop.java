/*
 * Gson-filled shop of an order's detail: title, address and phone, as sent.
 */
package com.solronex.staffLtd.model;

public class Shop {
    public String title;
    public String addr;
    public String phone;
}
