/*
 * List adapter for a food order's products. setData swaps the list and redraws, and getView fills
 * one reused row per product with name, count and price.
 */
package com.solronex.staffLtd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solronex.staffLtd.R;
import com.solronex.staffLtd.model.Product;

import java.util.List;

/**
 * The lines of a food order: name, count and price.
 */
public class GoodsItemAdapter extends BaseAdapter {

    private Context context;
    private List<Product> products;

    public GoodsItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference and redraws; null empties the list.
     */
    public void setData(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is 0 before setData, so the list draws nothing until data arrives.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and then reused. Every field is set again below, so a reused row
        // keeps no old values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_goods_item, parent, false);
        }
        // The count gets an "x" prefix, so 2 shows as x2. The price is prefixed by the ￥ string
        // resource.
        Product product = products.get(position);
        ((TextView) convertView.findViewById(R.id.goods_name)).setText(product.product_name);
        ((TextView) convertView.findViewById(R.id.goods_number)).setText("x" + product.product_number);
        ((TextView) convertView.findViewById(R.id.goods_price)).setText(context.getString(R.string.￥) + product.product_price);
        return convertView;
    }
}
