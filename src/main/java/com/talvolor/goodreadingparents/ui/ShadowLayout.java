/*
 * The constructor turns the dp sizes into pixels and adds padding once; after each size change
 * onSizeChanged paints a fresh bitmap through createShadowBitmap and installs it as the
 * background. The bitmap matches the view size exactly, so the card fills the view minus the
 * shadow inset.
 */
package com.talvolor.goodreadingparents.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a white rounded card with a soft shadow around it. It pads itself by the
 * shadow size, so its children sit on the card and the shadow shows in the margin. The card and
 * shadow are painted into a bitmap used as the background, redrawn whenever the size changes. It
 * has no XML attributes of its own.
 */
public class ShadowLayout extends FrameLayout {
    private static final int SHADOW_COLOR = Color.parseColor("#33000000");
    private static final int CARD_COLOR = Color.WHITE;

    private float shadowRadius;
    private float cornerRadius;
    private float shadowOffsetY;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are in dp: at density 2 the shadow radius and corner radius are 10 px and the
        // offset is 2 px, so 12 px of padding goes on every side.
        float density = context.getResources().getDisplayMetrics().density;
        shadowRadius = 5 * density;
        cornerRadius = 5 * density;
        shadowOffsetY = 1 * density;
        int padding = (int) (shadowRadius + shadowOffsetY);
        // The padding is added to whatever padding the layout already has, such as from XML; a
        // later setPadding call would replace it and let children cover the shadow.
        setPadding(getPaddingLeft() + padding, getPaddingTop() + padding,
                getPaddingRight() + padding, getPaddingBottom() + padding);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size is skipped because Bitmap.createBitmap rejects a zero width or height.
        if (w > 0 && h > 0) {
            setBackground(new BitmapDrawable(getResources(), createShadowBitmap(w, h)));
        }
    }

    private Bitmap createShadowBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(CARD_COLOR);
        paint.setShadowLayer(shadowRadius, 0, shadowOffsetY, SHADOW_COLOR);
        // The card is inset by the shadow size so the blur stays inside the bitmap.
        float inset = shadowRadius + shadowOffsetY;
        RectF card = new RectF(inset, inset, width - inset, height - inset);
        canvas.drawRoundRect(card, cornerRadius, cornerRadius, paint);
        return bitmap;
    }
}
