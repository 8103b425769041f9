/*
 * The constructor inflates the layout, keeps the message view and wires both buttons, so
 * setMessage and setListener only change state that the clicks and the display read later.
 */
package com.talvolor.goodreadingparents.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvolor.goodreadingparents.R;

/**
 * Centred message with cancel and confirm. Either button closes the dialog first, then tells the
 * listener, which must be set before a button is tapped. The message can be set before or after
 * show.
 */
public class MessageDialog {
    private Dialog dialog;
    /**
     * Kept so setMessage can change the text at any time without looking the view up again.
     */
    private TextView messageView;
    private MessageDialogListener listener;

    public MessageDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_message, null);
        this.dialog = new Dialog(context, R.style.NoTitle);
        dialog.setContentView(contentView);
        // Only the two buttons close it, so one of the callbacks always runs.
        dialog.setCancelable(false);
        messageView = (TextView) contentView.findViewById(R.id.tvMessage);
        contentView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is already gone when onCancel runs; confirm
                // below keeps the same order.
                hide();
                listener.onCancel();
            }
        });
        contentView.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                listener.onConfirm();
            }
        });
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * A later call replaces the listener; both button handlers read this field at tap time.
     */
    public void setListener(MessageDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

    public interface MessageDialogListener {
        void onConfirm();

        void onCancel();
    }
}
