/*
 * The constructor builds a full-width dialog with an animation style, pins it to the bottom of the
 * screen and wires three buttons. Cancel and a tap outside only dismiss the sheet and call nothing
 * on the listener, so a caller waiting for a choice may never hear back.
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

/**
 * Bottom sheet that asks where a new avatar comes from: the camera or the album. Each choice hides
 * the sheet first, then tells the listener, which must be set before a choice is tapped.
 */
public class AvatarDialog {
    private Dialog dialog;
    private AvatarDialogListener listener;

    /**
     * context must be an Activity, since the constructor casts it to read the display height; any
     * other Context throws ClassCastException.
     */
    public AvatarDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_avatar, null);
        this.dialog = new Dialog(context, R.style.shareStyle);
        // MATCH_PARENT width here and in the window attributes below lets the sheet span the whole
        // screen width.
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = -1;
        // A y equal to the display height places the sheet at the bottom of the screen.
        params.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The edited attributes are handed back to the dialog so its window takes the new position
        // and size.
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        // Cancel only dismisses; the listener hears nothing, just as when the sheet is closed by
        // touching outside it.
        contentView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        contentView.findViewById(R.id.tvCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                listener.onCamera();
            }
        });
        contentView.findViewById(R.id.tvAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                listener.onAlbum();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

    /**
     * Replaces any earlier listener; the camera and album clicks read this field at tap time, so
     * it may be set after show as long as it is set before a tap.
     */
    public void setListener(AvatarDialogListener listener) {
        this.listener = listener;
    }

    public interface AvatarDialogListener {
        void onCamera();

        void onAlbum();
    }
}
