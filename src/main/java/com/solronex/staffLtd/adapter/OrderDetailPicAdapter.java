/*
 * Grid adapter for an errand order's photo URLs. setData takes the list and redraws. getView
 * returns a square, center-cropped ImageView per URL and lets Picasso load into it.
 */
package com.solronex.staffLtd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solronex.staffLtd.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The photos of an errand order, one grid cell each, loaded from their URLs.
 */
public class OrderDetailPicAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> photos;

    public OrderDetailPicAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<String> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells come back as the ImageView made below, so the cast holds. Size and scale
        // are set only when a cell is created.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Each cell is pic_size pixels square.
            int size = context.getResources().getDimensionPixelSize(R.dimen.pic_size);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Picasso also loads into a reused view, replacing any earlier load into that same view.
        Picasso.with(context).load(photos.get(position)).into(imageView);
        return imageView;
    }
}
