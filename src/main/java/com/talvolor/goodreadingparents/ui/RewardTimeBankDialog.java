/*
 * Shows a full-screen reward popup whose message and star-count text the caller sets through
 * setMessage and setStarCount. Both views are bound in the constructor, so those setters work
 * before or after show. The close icon only dismisses the popup.
 */
package com.talvolor.goodreadingparents.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvolor.goodreadingparents.R;

public class RewardTimeBankDialog {
    private Dialog dialog;
    TextView starView;
    TextView messageView;
    public RewardTimeBankDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_reward_time_bank, null);
        this.dialog = new Dialog(context, R.style.NoTitle);
        // Content and window both use MATCH_PARENT in each direction, so the popup covers the
        // whole screen rather than only its width.
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //处理屏幕适配问题
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(params);
        //返回键、点击事件
        dialog.setCanceledOnTouchOutside(false);
        //文案
        messageView = (TextView) contentView.findViewById(R.id.tvDisplayMessage);
        starView = (TextView) contentView.findViewById(R.id.tvStarBg);
        //关闭
        contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

    }

    public void hide(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }
    public void setMessage(String message){
        messageView.setText(message);
    }
    public void setStarCount(int count){
        // Builds the label around the count, so 3 gives 获得3颗星星！. The count is not range-checked,
        // so zero or negative values appear as given.
        starView.setText(new StringBuffer().append("获得").append(count).append("颗星星！"));
    }

    public void show(){
        if(dialog!=null){
            dialog.show();
        }
    }
}
