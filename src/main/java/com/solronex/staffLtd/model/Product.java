/*
 * Gson-filled fields of one product line, shown as text by GoodsItemAdapter.
 */
package com.solronex.staffLtd.model;

/**
 * One line of a food order.
 */
public class Product {
    public String product_name;
    public String product_number;
    public String product_price;
}
