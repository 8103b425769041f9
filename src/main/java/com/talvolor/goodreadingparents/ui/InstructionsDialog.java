/*
 * Collects a free-text supplementary note in a dialog and hands it to an InstructionsListener once
 * the user submits text that StringUtils.isEmpty accepts. Callers set the listener and open the
 * dialog with showAndClear, which wipes the previous entry so each opening starts blank. The
 * dialog hides itself before the text is delivered.
 */
package com.talvolor.goodreadingparents.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;

public class InstructionsDialog {
    private Dialog dialog;
    private EditText editText;
    private InstructionsListener listener;

    public InstructionsDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_instructions, null);
        this.dialog = new Dialog(context, R.style.NoTitle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //处理屏幕适配问题
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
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
        editText = (EditText) contentView.findViewById(R.id.etContent);
        //提交
        contentView.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed, without trimming. A rejected entry only
                // shows a toast and leaves the dialog open so it can be corrected.
                String sContent = editText.getText().toString();
                if (StringUtils.isEmpty(sContent)) {
                    ToastUtils.showToast("请输入补充说明！");
                } else {
                    hide();
                    // The listener is used without a null check, so setListener must have been
                    // called first.
                    listener.onSubmit(sContent);
                }
            }
        });
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Clearing before showing means text from an earlier submission or close never reappears.
     */
    public void showAndClear() {
        if (editText != null) {
            editText.setText("");
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setListener(InstructionsListener listener) {
        this.listener = listener;
    }

    public interface InstructionsListener {
        void onSubmit(String sContent);
    }
}
