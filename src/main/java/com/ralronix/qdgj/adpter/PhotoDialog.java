/*
 * Full-screen dialog that pages through picture URLs passed in its arguments. onCreateView reads
 * the list, then a pager adapter builds one ImageView per page, loads it with Glide and removes it
 * when the pager drops that page. The arguments must be set before the dialog is shown.
 */
package com.ralronix.qdgj.adpter;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralronix.qdgj.R;

import java.util.ArrayList;

/**
 * Full-screen viewer of picture URLs. Arguments: "imageData" (ArrayList of URLs) and
 * "currentPostion" (the page shown first). A tap on a picture closes it.
 */
public class PhotoDialog extends DialogFragment {
    private ArrayList<String> imageData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a black full-screen theme without a title bar, so the pager covers the whole
        // screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter reads this field for both the page count and each page's URL.
        imageData = getArguments().getStringArrayList("imageData");
        ViewPager viewPager = (ViewPager) inflater.inflate(R.layout.dialog_photo, container, false);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page's ImageView itself as its key, so a page and
                // its key are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // Binding the load to this fragment lets Glide stop the request once the dialog
                // goes away.
                Glide.with(PhotoDialog.this).load(imageData.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Called for pages the pager no longer keeps near the current one, which keeps
                // only a few ImageViews alive.
                container.removeView((View) object);
            }
        });
        // Set after setAdapter so that the pager already has pages to choose from.
        viewPager.setCurrentItem(getArguments().getInt("currentPostion"));
        return viewPager;
    }
}
