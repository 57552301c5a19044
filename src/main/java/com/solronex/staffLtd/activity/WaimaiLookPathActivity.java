/*
 * Reads both addresses and both coordinate pairs from the intent extras and fills the three text
 * views. The distance is computed on the device with Location.distanceBetween.
 */
package com.solronex.staffLtd.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.solronex.staffLtd.R;

import java.util.Locale;

/**
 * The route of an order: the pickup (o_addr) and drop-off (addr) addresses and the straight-line
 * distance between (o_lat, o_lng) and (lat, lng). This plain screen stands in for the route map,
 * whose map SDK cannot be had here.
 */
public class WaimaiLookPathActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_path);
        initTitle("查看路线");
        Intent intent = getIntent();
        showAddress(R.id.path_take_address, "取：", intent.getStringExtra("o_addr"));
        showAddress(R.id.path_send_address, "送：", intent.getStringExtra("addr"));
        // distanceBetween writes metres into results[0], and dividing by 1000 gives km. For
        // example, 2345.6 m shows as 直线距离：2.35km.
        float[] results = new float[1];
        // Missing coordinates default to 0, so an absent pair is measured from (0, 0).
        Location.distanceBetween(intent.getDoubleExtra("o_lat", 0), intent.getDoubleExtra("o_lng", 0),
                intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lng", 0), results);
        ((TextView) findViewById(R.id.path_distance)).setText(String.format(Locale.CHINA, "直线距离：%.2fkm", results[0] / 1000));
    }

    /**
     * An empty or missing address shows the 无 string after the label.
     */
    private void showAddress(int id, String label, String address) {
        ((TextView) findViewById(id)).setText(label + (TextUtils.isEmpty(address) ? getString(R.string.无) : address));
    }
}
