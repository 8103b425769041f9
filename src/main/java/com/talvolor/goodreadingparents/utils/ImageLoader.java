/*
 * Wraps Glide so each screen loads an image with one call. Every load method starts a request with
 * Glide.with(context), adds placeholders or transformations, and binds the request to the
 * ImageView. Glide ties the request to the lifecycle of the context, so a request started for an
 * Activity stops when that Activity is destroyed.
 */
package com.talvolor.goodreadingparents.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvolor.goodreadingparents.R;

/**
 * The app's one image loader, on Glide 4. with() gives Glide's request manager for callers that
 * build their own request; the load methods cover the common kinds of image.
 */
public class ImageLoader {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * Loads url as it is, with no placeholder.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // A later load into the same ImageView replaces this request.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Centre-crops the image and rounds its corners by radius pixels.
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image
        // that fills the view.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * A person's avatar, cut to a circle; the default person image shows while loading and when
     * the load fails.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.person_default_img)
                .error(R.drawable.person_default_img)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * A book cover; the default book image shows while loading and when the load fails.
     */
    public static void loadBookCover(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.book_default_img)
                .error(R.drawable.book_default_img)
                .into(imageView);
    }
}
