/*
 * Gson-filled row of a list reply, read by MainActivity and its adapter.
 */
package com.solronex.staffLtd.model;

/**
 * One row of the order lists.
 */
public class Items {
    public String order_id;
    /**
     * MainActivity routes on this field: "waimai" opens the food detail, and "paotui" picks the v3
     * errand endpoints.
     */
    public String from;
    public String type;
    public String order_status;
    public String order_status_label;
    public String staff_id;
    public String is_paidan;
    public String paidan_intro;
    public String paidan_ltime;
    public String pei_time_label;
    public String pei_type;
    public String online_pay;
    public String day_num;
    public String shop_name;
    public String phone;
    public String tip;
    public String paotui_amount;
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
}
