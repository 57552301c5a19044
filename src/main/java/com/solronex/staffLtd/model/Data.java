/*
 * Gson fills these public fields by name from a reply's data object, so each name must match its
 * server key. Fields a reply lacks stay null. One class serves the sign-in, list and detail
 * replies.
 */
package com.solronex.staffLtd.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a reply: the session after sign-in, a page of items, or one order's detail.
 */
public class Data {
    public String token;
    public String from;

    /**
     * Rows of one page from staff/order/items; MainActivity treats null as an empty page.
     */
    public List<Items> items;

    public String order_id;
    public String type;
    public String order_status;
    public String order_status_label;
    public String staff_id;
    public String dateline;
    public String pei_time_label;
    public String pei_type;
    public String online_pay;
    public String pei_amount;
    public String paotui_amount;
    public String daishou_money;
    public String tip;
    public String yuji_price;
    public String day_num;
    public String intro;
    public String juli_qidian;
    public String juli_zhongdian;
    public String o_contact;
    public String o_mobile;
    public String o_addr;
    public String o_lat;
    public String o_lng;
    public String contact;
    public String mobile;
    public String addr;
    public String house;
    public String lat;
    public String lng;
    public Shop shop;
    public List<Product> products;
    public List<String> product;
    public ArrayList<String> photos;
    public VoiceInfo voice_info;
}
