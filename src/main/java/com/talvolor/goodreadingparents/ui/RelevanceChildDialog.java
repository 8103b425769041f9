/*
 * Asks for a child's code and passes the trimmed code to a RelevanceListener, or reports that the
 * user closed the dialog. Callers set the listener, then open the dialog with showAndClear so the
 * field starts empty each time. Both buttons dismiss the dialog before calling back.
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

public class RelevanceChildDialog {
    private Dialog dialog;
    private EditText codeEditText;
    private RelevanceListener listener;

    public RelevanceChildDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_relevance_child, null);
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
        codeEditText = (EditText) contentView.findViewById(R.id.etCode);
        contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                // Closing is reported through onClose; taps outside the window are disabled, so
                // they produce no callback.
                listener.onClose();
            }
        });
        //下一步
        contentView.findViewById(R.id.tvNextStep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the code is checked. An entry that
                // StringUtils.isEmpty rejects after trimming shows the toast with the dialog
                // already closed, and the listener is not called.
                hide();
                String code = codeEditText.getText().toString().trim();
                if (!StringUtils.isEmpty(code)) {
                    // The listener is used without a null check, so setListener must precede any
                    // tap.
                    listener.onNextStep(code);
                } else {
                    ToastUtils.showToast("请填写孩子阅赞码哦!");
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
     * Clearing before showing keeps a previously typed code from reappearing.
     */
    public void showAndClear() {
        if (codeEditText != null) {
            codeEditText.setText("");
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setListener(RelevanceListener listener) {
        this.listener = listener;
    }

    public interface RelevanceListener {
        void onNextStep(String code);

        void onClose();
    }
}
