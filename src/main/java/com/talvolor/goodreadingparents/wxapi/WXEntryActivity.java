/*
 * Receives the results that the WeChat SDK returns to the app. initData shows a loading layout,
 * creates and registers the IWXAPI with the share app id, and passes the launching intent to the
 * SDK, which reports back through onResp. A successful authorization sends the returned code,
 * together with the logged-in user's token, as a bind request. On success it toasts, posts
 * WxBindEntity(true) on the event bus and closes; on error it just closes. Share results show a
 * toast matching the error code and close the activity.
 */
package com.talvolor.goodreadingparents.wxapi;

import android.os.Bundle;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.VerifyCodeRequest2;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.entity.WxBindEntity;
import com.talvolor.goodreadingparents.utils.EventBusUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Assigned in initData. It is the object that routes the intent to this activity's onReq and
     * onResp.
     */
    private IWXAPI wxApi;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_loading);
        // The true argument asks the SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, com.talvolor.goodreadingparents.utils.WeChatShare.APP_ID, true);
        wxApi.registerApp(com.talvolor.goodreadingparents.utils.WeChatShare.APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void initListener() {
    }

    /**
     * Incoming requests are ignored, and the activity stays open for them.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Response types other than auth and share fall through without a finish(), so the
        // activity stays open.
        switch (resp.getType()){
            case ConstantsAPI.COMMAND_SENDAUTH:
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // The auth code is single-use and goes straight into the bind request; the
                    // activity stays open until the request completes.
                    String code = ((SendAuth.Resp)resp).code;
                    bindWechat(code);
                } else {
                    ToastUtils.showToast("微信授权登录失败！");
                    // A denied or cancelled authorization closes the activity without sending any
                    // request.
                    finish();
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        ToastUtils.showToast("分享成功！");
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        ToastUtils.showToast("分享被拒绝！");
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ToastUtils.showToast("分享已取消！");
                        finish();
                        break;
                    default:
                        ToastUtils.showToast("分享失败！");
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Builds the bind request from the auth code and the current login token, and closes the
     * activity once the request completes, whether it succeeds or fails.
     */
    private void bindWechat(String code) {
        HttpOnNextListener callback = new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                ToastUtils.showToast("微信绑定成功！");
                EventBusUtils.post(new WxBindEntity(true));
                WXEntryActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                // Lets the base listener do its own error handling before the activity closes.
                super.onError(e);
                WXEntryActivity.this.finish();
            }
        };
        // Needs a logged-in user, because the login entity is dereferenced for its token without a
        // check.
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        VerifyCodeRequest2 request = new VerifyCodeRequest2(callback, this);
        // The argument order is the auth code first, then the login token.
        request.setValues(code, loginEntity.getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }
}
