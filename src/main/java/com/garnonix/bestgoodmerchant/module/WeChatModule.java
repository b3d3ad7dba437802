/*
 * Bridges the WeChat open SDK to JavaScript. Methods called from JS use the module's IWXAPI to
 * check the app, open it, request login or pay, and answer through a callback shaped as (error,
 * result). Replies from WeChat come back later through handleIntent and onResp and are emitted as
 * a WeChat_Resp device event. The check, open and auth methods need registerApp to have run and
 * otherwise answer NOT_REGISTERED; pay and share do not check it. A static list holds every
 * initialized, not yet destroyed module so that an intent received outside the bridge can reach
 * them.
 */
package com.garnonix.bestgoodmerchant.module;

import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.garnonix.bestgoodmerchant.module.delegate.ShareDelegate;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class WeChatModule extends ReactContextBaseJavaModule implements IWXAPIEventHandler {
    private static final String INVALID_ARGUMENT = "invalid argument.";
    private static final String NOT_REGISTERED = "registerApp required.";
    private static final String INVOKE_APP_ID_FAILED = "WeChat appId not exist";
    private static final String INVOKE_FAILED = "WeChat API invoke returns false.";

    /**
     * Set by registerApp and cleared on teardown; null selects the NOT_REGISTERED branch in each
     * checking method.
     */
    private IWXAPI api = null;
    private String appId;

    // 接收微信回调的模块实例
    private static ArrayList<WeChatModule> modules = new ArrayList<>();
    // 分享代理
    ShareDelegate shareDelegate;

    public WeChatModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "WeChatModule";
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Added here and removed in onCatalystInstanceDestroy, so handleIntent only reaches
        // modules whose bridge is alive; a module that never registered stays listed but is
        // skipped because its api is null.
        modules.add(this);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        if (api != null) {
            api = null;
        }
        modules.remove(this);
    }

    /**
     * Static entry point for code that receives the SDK's result intent; the SDK parses it and
     * calls onReq or onResp on each listed module that has an api.
     */
    public static void handleIntent(Intent intent) {
        for (WeChatModule module : modules) {
            if (module.api != null) {
                module.api.handleIntent(intent, module);
            }
        }
    }

    @ReactMethod
    public void registerApp(String appId, Callback callback) {
        this.appId = "YOUR_WECHAT_APP_ID";
        api = WXAPIFactory.createWXAPI(getReactApplicationContext().getBaseContext(), this.appId, true);
        // The callback gets null as the error and the SDK's boolean registration result; api is
        // replaced on every call.
        callback.invoke(null, api.registerApp(this.appId));
    }

    @ReactMethod
    public void isWXAppInstalled(Callback callback) {
        if (api == null) {
            callback.invoke(NOT_REGISTERED);
            return;
        }
        callback.invoke(null, api.isWXAppInstalled());
    }

    @ReactMethod
    public void isWXAppSupportApi(Callback callback) {
        if (api == null) {
            callback.invoke(NOT_REGISTERED);
            return;
        }
        callback.invoke(null, api.isWXAppInstalled());
    }

    @ReactMethod
    public void getApiVersion(Callback callback) {
        if (api == null) {
            callback.invoke(NOT_REGISTERED);
            return;
        }
        callback.invoke(null, api.getWXAppSupportAPI());
    }

    @ReactMethod
    public void openWXApp(Callback callback) {
        if (api == null) {
            callback.invoke(NOT_REGISTERED);
            return;
        }
        callback.invoke(null, api.openWXApp());
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Builds one event map: the base fields every reply carries, then a type tag plus extra fields
     * for login, message and payment replies; any other reply type is emitted with no type key.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        WritableMap wechatResponse = Arguments.createMap();
        wechatResponse.putInt("errCode", baseResp.errCode);
        wechatResponse.putString("errStr", baseResp.errStr);
        wechatResponse.putString("openId", baseResp.openId);
        wechatResponse.putString("transaction", baseResp.transaction);

        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) baseResp;
            wechatResponse.putString("type", "SendAuth.Resp");
            wechatResponse.putString("code", sendAuthResp.code);
            wechatResponse.putString("state", sendAuthResp.state);
            wechatResponse.putString("url", sendAuthResp.url);
            wechatResponse.putString("lang", sendAuthResp.lang);
            wechatResponse.putString("country", sendAuthResp.country);
        } else if (baseResp instanceof SendMessageToWX.Resp) {
            wechatResponse.putString("type", "SendMessageToWX.Resp");
        } else if (baseResp instanceof PayResp) {
            PayResp payResp = (PayResp) baseResp;
            wechatResponse.putString("type", "PayReq.Resp");
            wechatResponse.putString("returnKey", payResp.returnKey);
        }

        // Sent as a global event, not through a callback, because the reply arrives after the JS
        // call has returned; JS must listen for WeChat_Resp.
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("WeChat_Resp", wechatResponse);
    }

    @ReactMethod
    public void share(ReadableMap params, Callback callback) {
        // Returns without calling back when there is no context, so JS waiting on the callback
        // gets nothing.
        if (getReactApplicationContext() == null) {
            return;
        }
        if (shareDelegate == null) {
            // Created once and reused. Each share runs on the activity on top at that time.
            shareDelegate = new ShareDelegate();
        }
        // A null activity makes the delegate use the page on top of the stack; toHashMap turns JS
        // numbers into Double, which the delegate converts.
        shareDelegate.share(params.toHashMap(), callback, null);
    }

    @ReactMethod
    public void sendAuthRequest(String scope, String state, Callback callback) {
        if (api == null) {
            callback.invoke(NOT_REGISTERED);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        // The result only says whether the request was handed to WeChat; the authorization code
        // arrives later as a SendAuth.Resp event carrying the state.
        callback.invoke(null, api.sendReq(req));
    }

    @ReactMethod
    public void pay(ReadableMap data, Callback callback) {
        // Keys missing from data leave the matching PayReq field null; the JS key package fills
        // packageValue.
        PayReq request = new PayReq();
        if (data.hasKey("partnerId")) {
            request.partnerId = data.getString("partnerId");
        }
        if (data.hasKey("prepayId")) {
            request.prepayId = data.getString("prepayId");
        }
        if (data.hasKey("nonceStr")) {
            request.nonceStr = data.getString("nonceStr");
        }
        if (data.hasKey("timeStamp")) {
            request.timeStamp = data.getString("timeStamp");
        }
        if (data.hasKey("sign")) {
            request.sign = data.getString("sign");
        }
        if (data.hasKey("package")) {
            request.packageValue = data.getString("package");
        }
        if (data.hasKey("extData")) {
            request.extData = data.getString("extData");
        }
        if (data.hasKey("appId")) {
            request.appId = data.getString("appId");
        }

        // Builds a separate IWXAPI from the request's own appId, so pay does not depend on
        // registerApp and leaves the module's api untouched.
        IWXAPI api = WXAPIFactory.createWXAPI(getReactApplicationContext().getBaseContext(), request.appId, true);
        api.registerApp(request.appId);

        // An empty or missing appId fails with INVOKE_APP_ID_FAILED without sending; otherwise the
        // callback gets null when sendReq accepted the request, or INVOKE_FAILED when it did not.
        if (!TextUtils.isEmpty(request.appId)) {
            callback.invoke(api.sendReq(request) ? null : INVOKE_FAILED);
        } else {
            callback.invoke(INVOKE_APP_ID_FAILED);
        }
    }
}
