/*
 * Shows a fixed web page in a WebView inside a pull-to-refresh layout, with a share button in the
 * title bar. The first refresh is started from code after layout, and every refresh reloads the
 * same address; the WebViewClient stops the spinner when a page finishes. Links with the tel:
 * scheme are intercepted and confirmed in a dialog before the dialer opens, while other links load
 * in the WebView. The share dialog's two callbacks send the same title, text, address and image
 * through WeChatShare.
 */
package com.talvolor.goodreadingparents.activity.classhome;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.ui.ShareDialog;
import com.talvolor.goodreadingparents.utils.WeChatShare;

public class DolphinActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.srlDolphin)
    SwipeRefreshLayout srlDolphin;
    @BindView(R.id.wvDolphin)
    WebView wvDolphin;

    private ShareDialog shareDialog;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set and bound before any init method runs, since each of them touches
        // bound views.
        setContentView(R.layout.act_dolphin);
        ButterKnife.bind(this);

        initShareDialog();
        initTitleBar();
        initWebView();

        srlDolphin.setOnRefreshListener(this);
        // setRefreshing(true) from code does not call the listener, so onRefresh is called
        // directly to load the page the first time.
        srlDolphin.post(new Runnable() {
            @Override
            public void run() {
                srlDolphin.setRefreshing(true);
                onRefresh();

            }
        });
    }

    private void initShareDialog() {
        shareDialog = new ShareDialog(activity);
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onWeChatFriends() {
                // The two share calls differ only in their last argument, 0 here and 1 in
                // onFriendsCircle.
                WeChatShare.getInstance().shareWebpage("海豚心理热线",
                        "每天早上9点~晚上8点，近90名心理咨询师倾听您的倾诉。(每周三休息)",
                        "https://portal.example/pm/third/dolphin",
                        R.drawable.shared_img,0);

            }

            @Override
            public void onFriendsCircle() {
                WeChatShare.getInstance().shareWebpage("海豚心理热线",
                        "每天早上9点~晚上8点，近90名心理咨询师倾听您的倾诉。(每周三休息)",
                        "https://portal.example/pm/third/dolphin",
                        R.drawable.shared_img,1);
            }
        });
    }

    private void initTitleBar() {
        //返回
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DolphinActivity.this.finish();
            }
        });

        //标题
        tvCenterTitle.setText(R.string.dolphin_title);


        //分享
        tvRightTxt.setVisibility(View.VISIBLE);
        tvRightTxt.setText(R.string.share);
        Drawable drawable = getResources().getDrawable(R.drawable.resource_detail_share_top);
        // Puts the share icon to the left of the text, at the drawable's own size.
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.show();
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = wvDolphin.getSettings();
        // Script is enabled because the loaded page is shown with its own scripts; window opening
        // by script is also allowed.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        wvDolphin.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Guarded so a page that finishes without a pull, such as a followed link, does
                // not touch the spinner.
                if (srlDolphin.isRefreshing()){
                    srlDolphin.setRefreshing(false);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Returning false lets the WebView load any non-telephone link itself, including a
                // null URL.
                if (url == null || !url.startsWith("tel:")) {
                    return false;
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(DolphinActivity.this);
                builder.setMessage(url);
                builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call there.
                        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));

                        // Starts the dialer in a new task.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);

                    }
                });
                builder.setNegativeButton("取消", null);

                builder.show();

                // Returning true keeps the WebView from trying to load the tel: address after the
                // dialog is shown.
                return true;
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onRefresh() {
        // Each pull reloads the same fixed address rather than the page currently shown.
        wvDolphin.loadUrl("https://portal.example/pm/third/dolphin");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
