/*
 * Loads an image URL into the view asynchronously with Glide, scaling it to fit inside the view
 * while keeping its proportions.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    public static void loadImgFitCenter(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }
}
