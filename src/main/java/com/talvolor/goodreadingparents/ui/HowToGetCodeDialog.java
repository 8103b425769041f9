/*
 * Shows a full-width, translucent information dialog from a fixed layout whose only control is a
 * close icon that dismisses it; nothing is reported back to the caller.
 */
package com.talvolor.goodreadingparents.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talvolor.goodreadingparents.R;

public class HowToGetCodeDialog {
    private Dialog dialog;

    public HowToGetCodeDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_how_to_get_code, null);
        this.dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //处理屏幕适配问题
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width fills the screen and height wraps the content; taps outside the window do not
        // close it.
        dialog.onWindowAttributesChanged(params);
        //返回键、点击事件
        dialog.setCanceledOnTouchOutside(false);
        //关闭
        contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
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
}
