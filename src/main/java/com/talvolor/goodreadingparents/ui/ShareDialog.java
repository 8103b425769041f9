/*
 * Presents a full-width sheet with two share targets and a cancel action, hiding itself before
 * reporting the chosen target to a ShareListener. The context must be an Activity, because its
 * display height is read to place the window. A listener must be set before either share button is
 * tapped, since it is called without a null check.
 */
package com.talvolor.goodreadingparents.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talvolor.goodreadingparents.R;

public class ShareDialog {
    private Dialog dialog;
    private ShareListener listener;
    public ShareDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_share, null);
        this.dialog = new Dialog(context, R.style.shareStyle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //处理屏幕适配问题
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = -1;
        // The vertical offset is set to the full display height, pushing the window toward the
        // bottom edge. The cast throws ClassCastException if the context is not an Activity.
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);
        //返回键、点击事件
        dialog.setCanceledOnTouchOutside(true);
        //取消
        contentView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        //微信好友
        contentView.findViewById(R.id.tvWXFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                // Hides first, so the sheet is gone before the listener starts the share.
                listener.onWeChatFriends();
            }
        });
        //微信朋友圈
        contentView.findViewById(R.id.tvFriendsCircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                listener.onFriendsCircle();
            }
        });

    }

    public void show(){
        if(dialog!=null){
            dialog.show();
        }
    }
    public void hide(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public interface ShareListener{
        void onWeChatFriends();
        void  onFriendsCircle();
    }
}
