/*
 * Shares web pages to WeChat through its open SDK. A lazily created singleton builds the API
 * object and registers the app id. The share methods build a webpage message with the title cut to
 * 50 characters, the description cut to 100 and a 200×200 thumbnail, then send it to the chosen
 * scene. shareWebpage takes the thumbnail from a drawable resource. shareWebpageWithImage uses the
 * launcher icon when no image URL is given; otherwise it loads the image through Glide and sends
 * only once the bitmap is ready. Each share first scans installed packages for WeChat and shows a
 * toast instead when it is absent.
 */
package com.talvolor.goodreadingparents.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WeChatShare {
    /** The WeChat app id, for sharing, the share callback (WXEntryActivity) and binding (SettingActivity). */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created in the private constructor and reused for every request.
     */
    private IWXAPI api;

    /**
     * Runs once, because the holder class creates the only instance.
     */
    private WeChatShare() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ParentsApplication.getInstance(), APP_ID, true);
        }
        api.registerApp(APP_ID);
    }

    public static WeChatShare getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Loaded on the first getInstance call, so the instance is created lazily, and class
     * initialization makes creation happen once.
     */
    private static class InstanceHolder {
        private static final WeChatShare INSTANCE = new WeChatShare();
    }

    /**
     * 分享网址
     *
     * @param scene SendMessageToWX.Req.WXSceneSession 微信好友
     *              SendMessageToWX.Req.WXSceneTimeline 朋友圈
     *              SendMessageToWX.Req.WXSceneFavorite 微信收藏
     */
    public void shareWebpage(String title,
                             String text,
                             String webpageUrl,
                             int resId,
                             int scene) {
        if (!isWeChatInstalled()) {
            ToastUtils.showToast("您未安装微信客户端，无法进行分享");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;

            WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
            // Null or empty titles pass through unchanged. A 60-character title is cut to its
            // first 50.
            mediaMessage.title = StringUtils.isEmpty(title) ? title : title.length() > 50 ? title.substring(0, 50) : title;
            // Descriptions follow the same rule with a limit of 100: a 150-character text keeps
            // its first 100.
            mediaMessage.description = StringUtils.isEmpty(text) ? text : text.length() > 100 ? text.substring(0, 100) : text;

            // The decoded resource is stretched to 200×200, whatever its aspect ratio.
            Bitmap bm = BitmapFactory.decodeResource(ParentsApplication.getInstance().getResources(), resId);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, 200, 200, true);
            mediaMessage.setThumbImage(thumbBmp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "webpage" followed by the current millisecond clock value.
            req.transaction = buildTransaction("webpage");
            req.message = mediaMessage;
            req.scene = scene;

            api.sendReq(req);
        }
    }

    public void shareWebpageWithImage(final String title,
                                      final String text,
                                      final String url,
                                      final String imageUrl,
                                      final int scene) {
        if (!isWeChatInstalled()) {
            ToastUtils.showToast("您未安装微信客户端，无法进行分享");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;

            final WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
            // The same 50-character rule as in shareWebpage, written with the conditions reversed.
            mediaMessage.title = (StringUtils.isEmpty(title) || title.length() <= 50) ? title : title.substring(0, 50);
            mediaMessage.description = StringUtils.isEmpty(text) ? text : text.length() > 100 ? text.substring(0, 100) : text;

            if (PhoneUtils.isBlank(imageUrl)) {
                // Without an image URL the launcher icon is the thumbnail, sent at once.
                Bitmap bm = BitmapFactory.decodeResource(ParentsApplication.getInstance().getResources(), R.mipmap.ic_launcher);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, 200, 200, true);
                mediaMessage.setThumbImage(thumbBmp);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = mediaMessage;
                req.scene = scene;

                api.sendReq(req);
            } else {
                // The message is captured by this target and sent from onResourceReady. Only that
                // callback is overridden, so a failed load sends nothing.
                SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The loaded image is stretched to the same 200×200 thumbnail size as the
                        // other paths.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                        mediaMessage.setThumbImage(thumbBmp);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = mediaMessage;
                        req.scene = scene;

                        api.sendReq(req);
                    }
                };

                // Glide loads asynchronously, so this method returns before the request is sent.
                Glide.with(ParentsApplication.getInstance()).asBitmap().load(imageUrl).into(target);
            }
        }
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond value. Otherwise the value is appended to the
        // type.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static boolean isWeChatInstalled() {
        final PackageManager packageManager = ParentsApplication.getInstance().getPackageManager();
        // Flags of 0 request basic package info. The loop matches WeChat's package name exactly.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm"))
                    return true;
            }
        }
        return false;
    }

}
