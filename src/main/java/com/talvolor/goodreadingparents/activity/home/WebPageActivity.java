/*
 * Hosts a web page in a WebView and exposes a JavaScript bridge named GoodReadings through which
 * the page drives native features. The page calls postMessage with a JSON message: its key picks a
 * handler, and its value is a second JSON string parsed into a ValueBean. Bridge calls run off the
 * UI thread, so handlers that touch views post to the Handler created in initData. Results go back
 * to the page by loading a javascript: URL that calls a page-supplied callback name with an
 * encoded JSON argument. Swipe refresh reloads the page, the progress bar and title follow the
 * WebChromeClient, and Back walks the web history before closing the activity.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.TokenStudentRequest;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.BookShopLoadBrAccessTokenEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.WebViewEntity;
import com.talvolor.goodreadingparents.ui.ShareDialog;
import com.talvolor.goodreadingparents.utils.ByteUtils;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.WeChatShare;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public class WebPageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.llComm)
    LinearLayout llComm;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Created in initData, which also inflates the layout and so runs on the UI thread; runnables
     * posted from bridge calls therefore update views there. It is cleared and nulled in
     * onDestroy.
     */
    private Handler handler;

    //URL连接地址
    private String linkUrl;
    /**
     * Callback name saved by handleScan and read when the scanner result returns in
     * onActivityResult. Only one name is held, so a second Scan request before the first returns
     * replaces it.
     */
    private String callBackName;

    @Override
    protected void initView() {
        // Reads the page address from the "linkUrl" extra; if the extra is absent, linkUrl stays
        // null and initWebView loads nothing.
        Intent intent = getIntent();
        if (intent != null) {
            linkUrl = intent.getStringExtra("linkUrl");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set and ButterKnife bound before anything below, since the bound view
        // fields are null until bind runs.
        setContentView(R.layout.act_web_page);
        ButterKnife.bind(this);

        srlRefresh.setOnRefreshListener(this);

        handler = new Handler();

        initTitleBar();
        initWebView();
    }

    @Override
    protected void initListener() {

    }

    private void initTitleBar() {
        // The back control shows only a close icon and no text. It finishes the activity directly
        // rather than stepping back through web history as the hardware Back key does.
        tvBack.setText("");
        Drawable drawable = getResources().getDrawable(R.drawable.recommend_introduce_del_icon);
        tvBack.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only the share text and icon are set here; the click listener and visibility are set
        // when the page sends SetShareInfo.
        tvRightTxt.setText(R.string.share);
        Drawable drawable2 = getResources().getDrawable(R.drawable.resource_detail_share_top);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the bridge registered below and for the javascript: callbacks
        // the handlers load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//支持view
        webSettings.setLoadWithOverviewMode(true);//支持自适应屏幕
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//编码方式
        // Exposes JsBridge.postMessage to page scripts as GoodReadings.postMessage.
        mWebView.addJavascriptInterface(new JsBridge(), "GoodReadings");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the swipe-refresh spinner started through onRefresh once the reloaded page
                // finishes.
                if (srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value re-shows it if hidden and sets its
                // progress, e.g. a new load reporting 30 makes the bar visible again at 30.
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    if (pbProgress.getVisibility() == View.GONE) {
                        pbProgress.setVisibility(View.VISIBLE);
                    }
                    pbProgress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar mirrors the page's document title.
                tvCenterTitle.setText(title);
            }
        });

        // A null or empty linkUrl leaves the WebView blank.
        if (!StringUtils.isEmpty(linkUrl)) {
            mWebView.loadUrl(linkUrl);
        }
    }

    /**
     * Triggered by the swipe gesture. reload repeats the current URL, which may differ from
     * linkUrl after in-page navigation.
     */
    @Override
    public void onRefresh() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Fetches a token using the logged-in parent's token and student id, then hands it to the page
     * callback named in valueBean. Requests that ask for no callback do nothing.
     */
    private void handleAuth(final WebViewEntity.ValueBean valueBean) {
        if (valueBean.isIsCallBack()) {
            HttpOnNextListener<BookShopLoadBrAccessTokenEntity> callback = new HttpOnNextListener<BookShopLoadBrAccessTokenEntity>() {
                @Override
                public void onNext(BookShopLoadBrAccessTokenEntity entity) {
                    // The network reply can arrive after the page has navigated or the activity
                    // was destroyed. The token is delivered only if the WebView still exists and
                    // its current URL shares scheme, host and port with linkUrl; otherwise the
                    // result is dropped.
                    if (mWebView == null || !isSameOrigin(mWebView.getUrl())) {
                        return;
                    }
                    // The reply is JSON built from success true, an empty message and an AuthBean
                    // holding the token. Its bytes go through ByteUtils.encode and are quoted as
                    // the single argument, giving a call of the form name('encoded').
                    WebViewEntity.AndroidToJavaScriptBean<WebViewEntity.AuthBean> androidToJavaScriptBean = new WebViewEntity.AndroidToJavaScriptBean<>(true, "", new WebViewEntity.AuthBean(entity.getBrAccessToken()));
                    String androidToJavaScriptEntityStr = new Gson().toJson(androidToJavaScriptBean);
                    mWebView.loadUrl("javascript:" + valueBean.getCallBackName() + "(" + "'" + ByteUtils.encode(androidToJavaScriptEntityStr.getBytes()) + "'" + ")");
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On failure the same callback gets success false, the error message and an
                    // AuthBean with a blank token.
                    WebViewEntity.AndroidToJavaScriptBean<WebViewEntity.AuthBean> androidToJavaScriptBean = new WebViewEntity.AndroidToJavaScriptBean<>(false, e.getMessage(), new WebViewEntity.AuthBean(""));
                    String androidToJavaScriptEntityStr = new Gson().toJson(androidToJavaScriptBean);
                    mWebView.loadUrl("javascript:" + valueBean.getCallBackName() + "(" + "'" + ByteUtils.encode(androidToJavaScriptEntityStr.getBytes()) + "'" + ")");
                }
            };
            // Requires a logged-in session, since the login entity supplies both the token and the
            // student id.
            ParentLoginEntity parentLoginEntity = ParentsApplication.getInstance().getLoginEntity();
            TokenStudentRequest request = new TokenStudentRequest(callback, WebPageActivity.this);
            request.setParams(parentLoginEntity.getToken(), parentLoginEntity.getStudentId());
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
        }
    }

    /**
     * Compares scheme and host case-insensitively and ports exactly. Uri.getPort gives -1 when no
     * port is written, so an https URL without a port and the same URL with :443 count as
     * different. Returns false when either URL is empty or the current URL has no scheme or host.
     */
    private boolean isSameOrigin(String url) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(linkUrl)) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri start = Uri.parse(linkUrl);
        return current.getScheme() != null && current.getScheme().equalsIgnoreCase(start.getScheme())
                && current.getHost() != null && current.getHost().equalsIgnoreCase(start.getHost())
                && current.getPort() == start.getPort();
    }

    /**
     * The navigation flag shows or hides the whole title bar, while canPullDownRefresh separately
     * enables or disables the swipe gesture. Both are applied through the UI-thread handler
     * because bridge calls arrive on a background thread.
     */
    private void handleShowNavigation(final WebViewEntity.ValueBean valueBean) {
        //现在是子线程
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (valueBean.getIsShowNavigation()) {
                    llComm.setVisibility(View.VISIBLE);
                } else {
                    llComm.setVisibility(View.GONE);
                }
                if (valueBean.isCanPullDownRefresh()) {
                    srlRefresh.setEnabled(true);
                } else {
                    srlRefresh.setEnabled(false);
                }
            }
        });
    }

    /**
     * Closes the activity whatever the value contains.
     */
    private void handleGoBack(final WebViewEntity.ValueBean valueBean) {
        finish();
    }

    /**
     * Parses share details from valueBean's data string and, only when a URL is present, opens the
     * share dialog at once on the UI thread. The friends option passes 0 and the circle option
     * passes 1 as the last argument to shareWebpageWithImage.
     */
    private void handleShare(final WebViewEntity.ValueBean valueBean) {
        final WebViewEntity.ShareBean shareBean = new Gson().fromJson(valueBean.getData(), WebViewEntity.ShareBean.class);
        if (shareBean != null) {
            if (!StringUtils.isEmpty(shareBean.getUrl())) {
                //现在是子线程
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //弹出分享
                        ShareDialog shareDialog = new ShareDialog(activity);
                        shareDialog.setListener(new ShareDialog.ShareListener() {
                            @Override
                            public void onWeChatFriends() {
                                WeChatShare.getInstance().shareWebpageWithImage(shareBean.getTitle(), shareBean.getSummary(), shareBean.getUrl(), shareBean.getIconUrl(), 0);
                            }

                            @Override
                            public void onFriendsCircle() {
                                WeChatShare.getInstance().shareWebpageWithImage(shareBean.getTitle(), shareBean.getSummary(), shareBean.getUrl(), shareBean.getIconUrl(), 1);
                            }
                        });
                        shareDialog.show();
                    }
                });
            }
        }
    }

    /**
     * Unlike Share, this only configures the title-bar share button. A non-empty URL makes the
     * button visible with a click handler that opens the same dialog, while a missing bean or URL
     * hides it. Parsing happens on the bridge thread and the view changes in the posted runnable.
     */
    private void handleSetShareInfo(final WebViewEntity.ValueBean valueBean) {
        final WebViewEntity.ShareBean shareBean = new Gson().fromJson(valueBean.getData(), WebViewEntity.ShareBean.class);
        //现在是子线程
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shareBean != null) {
                    if (!StringUtils.isEmpty(shareBean.getUrl())) {
                        tvRightTxt.setVisibility(View.VISIBLE);
                        // Each call replaces the previous listener, so the most recent share info
                        // is what the button shares.
                        tvRightTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //弹出分享
                                ShareDialog shareDialog = new ShareDialog(activity);
                                shareDialog.setListener(new ShareDialog.ShareListener() {
                                    @Override
                                    public void onWeChatFriends() {
                                        WeChatShare.getInstance().shareWebpageWithImage(shareBean.getTitle(), shareBean.getSummary(), shareBean.getUrl(), shareBean.getIconUrl(), 0);
                                    }

                                    @Override
                                    public void onFriendsCircle() {
                                        WeChatShare.getInstance().shareWebpageWithImage(shareBean.getTitle(), shareBean.getSummary(), shareBean.getUrl(), shareBean.getIconUrl(), 1);
                                    }
                                });
                                shareDialog.show();
                            }
                        });
                    } else {
                        tvRightTxt.setVisibility(View.GONE);
                    }
                } else {
                    tvRightTxt.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Saves the page's callback name and opens CaptureActivity with request code 1, which
     * onActivityResult matches. Requests without a callback are ignored.
     */
    private void handleScan(final WebViewEntity.ValueBean valueBean) {
        if (valueBean.isIsCallBack()) {
            callBackName = valueBean.getCallBackName();
            Intent intent = new Intent(activity, CaptureActivity.class);
            //获取Isbn
            intent.putExtra("type", 2);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Shares straight to WeChat with last argument 0, the value the dialog's friends option uses,
     * without showing the dialog. Nothing happens without a URL.
     */
    private void handleShareToWeChatFriend(final WebViewEntity.ValueBean valueBean) {
        final WebViewEntity.ShareBean shareBean = new Gson().fromJson(valueBean.getData(), WebViewEntity.ShareBean.class);
        if (shareBean != null) {
            if (!StringUtils.isEmpty(shareBean.getUrl())) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WeChatShare.getInstance().shareWebpageWithImage(shareBean.getTitle(), shareBean.getSummary(), shareBean.getUrl(), shareBean.getIconUrl(), 0);
                    }
                });
            }
        }
    }

    /**
     * Works like handleShareToWeChatFriend but passes last argument 1, matching the dialog's
     * circle option.
     */
    private void handleShareToWeChat(final WebViewEntity.ValueBean valueBean) {
        final WebViewEntity.ShareBean shareBean = new Gson().fromJson(valueBean.getData(), WebViewEntity.ShareBean.class);
        if (shareBean != null) {
            if (!StringUtils.isEmpty(shareBean.getUrl())) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WeChatShare.getInstance().shareWebpageWithImage(shareBean.getTitle(), shareBean.getSummary(), shareBean.getUrl(), shareBean.getIconUrl(), 1);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Blanks the page and clears history before detaching and destroying the WebView. The
        // field is then nulled, and the auth callback checks for that before writing to it.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        if (handler != null) {
            // Drops every pending runnable so no posted bridge work touches views after
            // destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1, the scan started by handleScan, is
        // handled; a cancelled scan sends nothing back to the page.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The isbn is wrapped in a ScanBean built from 1 and the isbn, with a success
                    // message. It is encoded the same way as the auth reply and passed to the
                    // callback name saved by handleScan.
                    String isbn = data.getStringExtra("isbn");
                    WebViewEntity.AndroidToJavaScriptBean<WebViewEntity.ScanBean> androidToJavaScriptBean = new WebViewEntity.AndroidToJavaScriptBean<>(true, "成功", new WebViewEntity.ScanBean(1, isbn));
                    String androidToJavaScriptEntityStr = new Gson().toJson(androidToJavaScriptBean);
                    mWebView.loadUrl("javascript:" + callBackName + "(" + "'" + ByteUtils.encode(androidToJavaScriptEntityStr.getBytes()) + "'" + ")");
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first; only when there is none does the
        // activity handle it and close.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Page scripts call these methods on a WebView background thread, not the UI thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void postMessage(String msg) {
            // The message is parsed twice: the outer JSON gives key and value, and value is itself
            // a JSON string parsed into ValueBean. A null result at either level, or an
            // unrecognised key, makes the call do nothing.
            WebViewEntity.JavaScriptToAndroidBean javaScriptToAndroidEntity = new Gson().fromJson(msg, WebViewEntity.JavaScriptToAndroidBean.class);
            if (javaScriptToAndroidEntity != null) {
                String key = javaScriptToAndroidEntity.getKey();
                String value = javaScriptToAndroidEntity.getValue();
                final WebViewEntity.ValueBean valueBean = new Gson().fromJson(value, WebViewEntity.ValueBean.class);
                if (valueBean != null) {
                    switch (key) {
                        case "Auth":
                            //授权
                            handleAuth(valueBean);
                            break;
                        case "IsShowNavigation":
                            //是否显示标题
                            handleShowNavigation(valueBean);
                            break;
                        case "GoodReadingBack":
                            //返回
                            handleGoBack(valueBean);
                            break;
                        case "Share":
                            //分享
                            handleShare(valueBean);
                            break;
                        case "SetShareInfo":
                            //分享
                            handleSetShareInfo(valueBean);
                            break;
                        case "Scan":
                            handleScan(valueBean);
                            break;
                        case "ShareToWeChatFriend":
                            handleShareToWeChatFriend(valueBean);
                            break;
                        case "ShareToWeChat":
                            handleShareToWeChat(valueBean);
                            break;
                    }
                }
            }
        }
    }

}
