/*
 * Pages through a list of image URLs in a ViewPager, building each page in code as a black
 * RelativeLayout that holds a centred progress spinner and a full-size ImageView. Picasso loads
 * each URL without using its memory cache and, on success, attaches pinch-zoom to the view.
 * destroyItem and isViewFromObject rely on instantiateItem returning the same RelativeLayout it
 * added to the container.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class MultiImageAdapter extends PagerAdapter {

    private ArrayList<String> images;
    private Context context;

    public MultiImageAdapter(Context context, ArrayList<String> images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imgView = new ImageView(context);

        ProgressBar progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(params);

        imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        downloadBannerImages(imgView, this.images.get(position));

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundColor(Color.BLACK);
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        relativeLayout.setGravity(Gravity.CENTER);
        // The spinner is added before the image view, so the image draws over it once loaded; an
        // empty URL gets neither spinner nor load and leaves a plain black page.
        if (!images.get(position).isEmpty()) {
            relativeLayout.addView(progressBar);
        }
        relativeLayout.addView(imgView);
        container.addView(relativeLayout);
        return relativeLayout;
    }

    private void downloadBannerImages(final ImageView imgView, String url) {

        Callback myCallback = new Callback() {
            @Override
            public void onSuccess() {
                // Enables pinch-zoom on the loaded image
                new PhotoViewAttacher(imgView);
            }

            // A failed load does nothing, so the page stays black with the spinner still showing.
            @Override
            public void onError() {

            }
        };
        if (!url.isEmpty()) {
            // skipMemoryCache makes Picasso decode the image again each time instead of reusing a
            // bitmap held in memory.
            Picasso.with(context).load(url).skipMemoryCache().into(imgView, myCallback);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires object to be the RelativeLayout returned by instantiateItem.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
