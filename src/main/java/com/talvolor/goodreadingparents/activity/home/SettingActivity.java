/*
 * Runs the settings screen: a back title bar, a WeChat bind row, an about link, cache clearing and
 * logout. initData inflates the layout, binds the views, registers for EventBus and sets up the
 * WeChat API; initListener then draws the bind row and the cache size. The weChatBound flag is
 * shared by three paths that read or change it: the launch intent, the unbind request's success
 * callback and WxBindEntity events. refreshWeChatState redraws the row from that flag. Binding
 * sends a WeChat auth request, and the row changes only when a bind event comes back.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.AppManager;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.TokenRequest2;
import com.talvolor.goodreadingparents.activity.login.LoginActivity;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.WxBindEntity;
import com.talvolor.goodreadingparents.utils.CacheUtils;
import com.talvolor.goodreadingparents.utils.EventBusUtils;
import com.talvolor.goodreadingparents.utils.SharedPrefs;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.llWeixinBind)
    LinearLayout llWeixinBind;
    @BindView(R.id.llAboutYueZan)
    LinearLayout llAboutYueZan;
    @BindView(R.id.tvWeChartBind)
    TextView tvWeChartBind;
    /**
     * Starts from the intent's "isBind" extra, which is false when absent. It decides whether
     * tapping the row offers unbinding or starts a WeChat authorization.
     */
    private boolean weChatBound;



    @BindView(R.id.llLoginOut)
    LinearLayout llLoginOut;
    @BindView(R.id.llClearCache)
    LinearLayout llClearCache;
    @BindView(R.id.tvCacheNum)
    TextView tvCacheNum;
    /**
     * Created and registered with the app id in initData; it is used only to send the
     * authorization request.
     */
    private IWXAPI wxApi;


    @Override
    protected void initView() {
        weChatBound = getIntent().getBooleanExtra("isBind", false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_setting);
        // Views must be bound after setContentView, because the lookups search the inflated
        // layout.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it, onBindWeChat would never receive
        // bind results.
        EventBusUtils.register(this);


        // The final true asks the SDK to check the app signature, and registerApp must run before
        // sendReq can reach WeChat.
        wxApi = WXAPIFactory.createWXAPI(activity, com.talvolor.goodreadingparents.utils.WeChatShare.APP_ID, true);
        wxApi.registerApp(com.talvolor.goodreadingparents.utils.WeChatShare.APP_ID);


        initTitleBar();

        bindClickListeners();
    }

    private void initTitleBar() {
        tvBack.setText(R.string.back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
        tvCenterTitle.setText(R.string.setting);
    }

    private void bindClickListeners() {
        llAboutYueZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, AboutUsActivity.class));
            }
        });
        llClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearCacheDialog();
            }
        });
        llLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogoutDialog();
            }
        });
        llWeixinBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A bound account gets a confirm dialog that calls unbindWeChat. An unbound one
                // goes straight to authorization, and nothing here changes weChatBound on that
                // path.
                if (weChatBound) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("温馨提示");
                    builder.setMessage("确定解绑微信吗?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            unbindWeChat();
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.show();
                } else {
                    // Requests user-info scope. The reply is not handled in this method; the row
                    // only updates if a WxBindEntity event later reaches onBindWeChat.
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                }
            }
        });
    }

    /**
     * Sends TokenRequest2 with the current login token. Only the onNext override below changes
     * state: it clears weChatBound and redraws the row. Otherwise the row stays as it was.
     */
    private void unbindWeChat() {
        HttpOnNextListener callback = new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                ToastUtils.showToast("解绑微信成功！");
                weChatBound = false;
                refreshWeChatState();
            }
        };
        TokenRequest2 tokenRequest2 = new TokenRequest2(callback, this);
        // The token comes from the login entity held by the application, so the request assumes a
        // logged-in parent.
        tokenRequest2.setToken(ParentsApplication.getInstance().getParentLoginEntity().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(tokenRequest2);


    }

    /**
     * The right arrow always stays. Only the left icon and the label depend on weChatBound, so
     * call this again after every change to the flag.
     */
    private void refreshWeChatState() {
        Drawable rightDrawable = getResources().getDrawable(R.drawable.set_bind_right_arrow);
        if (weChatBound) {
            Drawable bindDrawable = getResources().getDrawable(R.drawable.set_bind_weixin_active);
            tvWeChartBind.setCompoundDrawablesWithIntrinsicBounds(bindDrawable, null, rightDrawable, null);
            tvWeChartBind.setText("解绑账号");
        } else {
            Drawable bindDrawable = getResources().getDrawable(R.drawable.set_bind_weixin);
            tvWeChartBind.setCompoundDrawablesWithIntrinsicBounds(bindDrawable, null, rightDrawable, null);
            tvWeChartBind.setText("去绑定");
        }
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("确定退出登录吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Clears the stored chat data, then keeps the user record but with a null token.
                // The user is persisted as JSON under "user", so later reads find a logged-out
                // user.
                SharedPrefs.getInstance("config").putString("chatData", "");
                ParentLoginEntity userInfo = ParentsApplication.getInstance().getParentLoginEntity();
                userInfo.setToken(null);
                SharedPrefs.getInstance("config")
                        .putString("user", new Gson().toJson(userInfo));
                // Closes every tracked activity before opening login. This leaves login as the
                // only screen and stops back navigation into the app.
                AppManager.getInstance().finishAllActivities();
                startActivity(new Intent(activity, LoginActivity.class));
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 取消，不做任何事情。
            }
        });
        builder.show();
    }

    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("确定清除缓存吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The size is read again after clearing, so the label shows whatever is left. If
                // reading fails, the trace is printed and the old label stays.
                CacheUtils.clearAllCache(SettingActivity.this.activity);
                try {
                    tvCacheNum.setText(CacheUtils.getTotalCacheSize(SettingActivity.this.activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 取消，不做任何事情。
            }
        });
        builder.show();
    }

    @Override
    protected void initListener() {
        // Runs after the views exist, drawing the bind row from the intent flag and filling in the
        // current cache size.
        refreshWeChatState();
        try {
            tvCacheNum.setText(CacheUtils.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed screen, so no callbacks reach views that are
        // gone.
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread, so the view updates are safe to make here. Null events are
     * ignored, and any other event replaces weChatBound with its isBind value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWeChat(WxBindEntity bindEntity) {
        if (bindEntity != null) {
            weChatBound = bindEntity.isBind();
            refreshWeChatState();
        }
    }
}
