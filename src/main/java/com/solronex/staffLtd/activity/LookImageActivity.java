/*
 * Full-screen photo pager. It reads the URL list from extra "pics" and builds one ImageView per
 * page on demand, loaded by Picasso. It then jumps to the requested page once the adapter is set.
 */
package com.solronex.staffLtd.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solronex.staffLtd.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The photos of an order, one a page, opening at extra "page"; a tap closes it.
 */
public class LookImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        final ArrayList<String> pics = getIntent().getStringArrayListExtra("pics");
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing "pics" extra gives an empty pager, so instantiateItem is never asked
                // for a page.
                return pics == null ? 0 : pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, because instantiateItem returns
                // the view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(LookImageActivity.this);
                Picasso.with(LookImageActivity.this).load(pics.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The pager expects instantiateItem to add the view to container. destroyItem
                // removes it again when the page leaves the pager's window of kept pages.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This is called after setAdapter so the index can be applied to real pages. A missing
        // "page" opens the first photo.
        pager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }
}
