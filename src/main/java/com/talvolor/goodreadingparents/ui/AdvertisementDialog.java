/*
 * The constructor inflates the layout, sizes the image from the advert's stored width and height,
 * starts loading the photo and wires both clicks, so everything is ready before show. Each click
 * dismisses the dialog before it calls the listener, and the listener field is read at the moment
 * of the tap.
 */
package com.talvolor.goodreadingparents.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.home.WebPageActivity;
import com.talvolor.goodreadingparents.entity.AdvertisementHomeAdvertisementEntity;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.StringUtils;

/**
 * Home advertisement pop-up: the advert image with a close button. Tapping the image (primary)
 * closes the pop-up and opens the advert's link in WebPageActivity; the close button (secondary)
 * only closes it. The listener is told in both cases, so it must be set before show.
 */
public class AdvertisementDialog {
    private Dialog dialog;
    private AdvertisementListener listener;

    public AdvertisementDialog(final Context context, final AdvertisementHomeAdvertisementEntity entity) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_advertisement, null);
        this.dialog = new Dialog(context, R.style.NoTitle);
        dialog.setContentView(contentView);
        // Only outside touches are blocked; the back key can still cancel the dialog, and then
        // neither listener method runs.
        dialog.setCanceledOnTouchOutside(false);

        ImageView imageView = (ImageView) contentView.findViewById(R.id.ivAdvertisement);
        // The image takes 4/5 of the screen width and keeps the advert's own aspect ratio.
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        // The height is computed only when the advert reports a positive width, which also avoids
        // dividing by zero; otherwise the layout's own height stays. Multiplying before dividing
        // keeps integer precision: a 1080-pixel screen gives width 864, and an advert 600 wide and
        // 800 high gives 864 * 800 / 600 = 1152.
        if (entity.getWidth() > 0) {
            layoutParams.height = width * entity.getHeight() / entity.getWidth();
        }
        imageView.setLayoutParams(layoutParams);
        ImageLoader.loadImage(context, entity.getPhotoUrl(), imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the tap before the page opens, and an empty link skips the
                // page entirely.
                hide();
                listener.onPrimaryClick();
                if (!StringUtils.isEmpty(entity.getLinkUrl())) {
                    Intent intent = new Intent(context, WebPageActivity.class);
                    intent.putExtra("linkUrl", entity.getLinkUrl());
                    context.startActivity(intent);
                }
            }
        });
        contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                listener.onSecondaryClick();
            }
        });
    }

    public void setListener(AdvertisementListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

    public interface AdvertisementListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }
}
