/*
 * Shows a web page described by a serialized share bean and lets the user share it to WeChat.
 * initView reads the bean from the intent. initData fills the title bar and loads the page into a
 * WebView, whose progress drives a bar. initListener opens the share dialog. While the WebView has
 * history, back steps through its pages first. onDestroy detaches the WebView and destroys it.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.AdvertisementHomeAdvertisementEntity;
import com.talvolor.goodreadingparents.ui.ShareDialog;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.WeChatShare;

/**
 * Shows the share page handed over in the "shareInfo" extra and shares it to WeChat from the
 * title bar.
 */
public class AdWebActivity extends BaseActivity {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R.id.wvAdWeb)
    WebView wvAdWeb;

    /**
     * Null when the extra is missing. In that case the title stays empty, no page loads and the
     * share button does nothing.
     */
    private AdvertisementHomeAdvertisementEntity.ShareInfoBean shareInfo;

    @Override
    protected void initView() {
        // initTitleBar and initWebView both read this field, so it must be set before initData
        // runs.
        shareInfo = (AdvertisementHomeAdvertisementEntity.ShareInfoBean) getIntent().getSerializableExtra("shareInfo");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_ad_web);
        ButterKnife.bind(this);
        initTitleBar();
        initWebView();
    }

    private void initTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (shareInfo != null) {
            tvCenterTitle.setText(shareInfo.getSubject());
        }
        tvRightTxt.setText(R.string.share);
        // The share icon is drawn to the left of the text at its own size.
        Drawable drawable = getResources().getDrawable(R.drawable.resource_detail_share_top);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void initWebView() {
        WebSettings webSettings = wvAdWeb.getSettings();
        // JavaScript is enabled, and the page is laid out at its wide viewport and zoomed out to
        // fit the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Links open inside this screen rather than in a browser.
        wvAdWeb.setWebViewClient(new WebViewClient());
        wvAdWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at 100, and any lower value shows it again, so the next page load
                // brings the bar back.
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    pbProgress.setVisibility(View.VISIBLE);
                    pbProgress.setProgress(newProgress);
                }
            }
        });
        // A null or empty URL leaves the WebView blank.
        if (shareInfo != null && !StringUtils.isEmpty(shareInfo.getShareUrl())) {
            wvAdWeb.loadUrl(shareInfo.getShareUrl());
        }
    }

    @Override
    protected void initListener() {
        // This needs initData to have run first, because tvRightTxt is only bound there.
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo != null) {
                    ShareDialog shareDialog = new ShareDialog(activity);
                    shareDialog.setListener(new ShareDialog.ShareListener() {
                        @Override
                        public void onWeChatFriends() {
                            // Both callbacks send the same subject, summary, URL and icon; they
                            // differ only in the last argument.
                            WeChatShare.getInstance().shareWebpageWithImage(shareInfo.getSubject(), shareInfo.getSummary(), shareInfo.getShareUrl(), shareInfo.getIconUrl(), 0);
                        }

                        @Override
                        public void onFriendsCircle() {
                            WeChatShare.getInstance().shareWebpageWithImage(shareInfo.getSubject(), shareInfo.getSummary(), shareInfo.getShareUrl(), shareInfo.getIconUrl(), 1);
                        }
                    });
                    shareDialog.show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key. Only when the WebView is on its first page does back
        // reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvAdWeb.canGoBack()) {
            wvAdWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (wvAdWeb != null) {
            ((ViewGroup) wvAdWeb.getParent()).removeView(wvAdWeb);
            wvAdWeb.destroy();
            wvAdWeb = null;
        }
        super.onDestroy();
    }
}
