/*
 * Shows a full-screen welcome page with a remote rounded image and a checkbox that gates the next
 * button. The next button starts unclickable and becomes clickable, with an active image, only
 * while the box is checked; tapping it just dismisses the dialog. The close icon dismisses the
 * dialog and, if a listener is set, reports onNext. The two buttons therefore end differently as
 * far as the caller can see.
 */
package com.talvolor.goodreadingparents.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.ImageLoader;

public class WelcomeDialog {
    private Context context;
    private Dialog dialog;
    private ImageView nextButton;
    private WelcomeListener listener;

    public WelcomeDialog(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_welcome, null);
        this.dialog = new Dialog(context, R.style.NoTitle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //处理屏幕适配问题
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(params);
        //返回键、点击事件
        dialog.setCanceledOnTouchOutside(false);
        // setupViews relies on the context field, which is assigned at the top of the constructor,
        // to load the image.
        setupViews(contentView);
    }

    private void setupViews(View contentView) {
        //关闭
        contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (listener != null) {
                    listener.onNext();
                }
            }
        });
        //图片
        ImageView iv = (ImageView) contentView.findViewById(R.id.ivImage);
        // The corner radius is 15 dp converted to pixels for the current screen density.
        ImageLoader.loadRoundedImage(context, "https://parents-app.example/StudentApi/Userfiles/icon/parentRelate.png", iv, DimenUtils.dpToPx(15.0F));
        //checkbox
        CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.cbCheck);
        // The handler refers to nextButton, which is assigned further down. This works because the
        // handler only runs on a later check change, after setupViews has finished.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the active image and lets the button respond; unchecked restores
                // the plain image and blocks taps.
                if (isChecked) {
                    nextButton.setImageResource(R.drawable.sign_hint_next_btn_active);
                    nextButton.setClickable(true);
                } else {
                    nextButton.setImageResource(R.drawable.sign_hint_next_btn);
                    nextButton.setClickable(false);
                }
            }
        });

        nextButton = (ImageView) contentView.findViewById(R.id.ivNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // This must come after setOnClickListener, because setting a click listener makes a view
        // clickable. Moving it earlier would leave the button tappable before the box is checked.
        nextButton.setClickable(false);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The listener is optional: the close handler checks for null, so the dialog works without
     * one.
     */
    public void setListener(WelcomeListener listener) {
        this.listener = listener;
    }

    public interface WelcomeListener {
        void onNext();
    }
}
