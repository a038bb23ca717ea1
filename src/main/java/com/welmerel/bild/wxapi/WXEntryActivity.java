/*
 * Receives the WeChat SDK's callbacks after a login or share started elsewhere. It turns a granted
 * login into an access token and then a user profile, and shows toasts for share results. onCreate
 * and onNewIntent both pass the current intent to the application's shared API object, which calls
 * onReq or onResp on this activity. For a login, onResp hands the auth code to getAccessToken, and
 * its success calls getUserInfo, which posts a WxLoginEvent on the default EventBus. The Retrofit
 * instance built in onCreate has to exist before any of these run.
 */
package com.welmerel.bild.wxapi;

import com.welmerel.bild.Constants;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.http.api.OpenApi;
import com.welmerel.bild.model.entity.WxTokenEntity;
import com.welmerel.bild.model.entity.WxUserInfoEntity;
import com.welmerel.bild.model.event.WxLoginEvent;
import com.welmerel.bild.util.LogUtil;
import com.welmerel.bild.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Built once per activity instance in onCreate and reused for both the token request and the
     * profile request.
     */
    private Retrofit mRetrofit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Request URLs carry the app secret and auth code, so nothing is logged outside debug builds
        interceptor.setLevel(MyApplication.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(interceptor);

        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constants.WX_API_URL)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                // answers on the main thread, as Retrofit does on Android, also where it isn't detected (Robolectric)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();

        // This comes after mRetrofit is assigned, so any request the callbacks start finds the
        // client ready.
        MyApplication.getInstance().mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the latest callback intent when the running activity is
        // reused.
        setIntent(intent);
        MyApplication.getInstance().mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        ToastUtil.show(req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("code:" + resp.errCode);
        // Error codes other than these three skip every branch and only reach finish, with no
        // toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK://用户同意
                // Only an auth response carries the one-time code; a share response just gets a
                // toast.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    if (authResp != null){
                        getAccessToken(authResp.code);
                    }
                }else if (resp instanceof SendMessageToWX.Resp) {
                    ToastUtil.show(getString(R.string.bt_share_success));
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                // A cancelled login does nothing here beyond the finish below.
                if (resp instanceof SendAuth.Resp) {

                }else if (resp instanceof SendMessageToWX.Resp) {
                    ToastUtil.show(getString(R.string.bt_share_cancel));
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                if (resp instanceof SendAuth.Resp) {

                }else if (resp instanceof SendMessageToWX.Resp) {
                    ToastUtil.show(getString(R.string.bt_share_fail));
                }
                break;
        }
        // Runs for every response, including a successful login whose token request has only been
        // queued.
        finish();
    }

    private void getAccessToken(String code){
        // Exchanges the auth code for a token and openid, sending the fixed app id, secret and the
        // grant type "authorization_code".
        mRetrofit.create(OpenApi.class)
                .getAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code")
                .enqueue(new Callback<WxTokenEntity>() {
                    @Override
                    public void onResponse(Call<WxTokenEntity> call, Response<WxTokenEntity> response) {
                        // A null body means a non-success status or an empty reply; only the
                        // status code is logged and the chain stops, so no login event is posted.
                        if (response.body() == null) {
                            LogUtil.d("response:" + response.code());
                            return;
                        }
                        String openid = response.body().getOpenid();
                        String accessToken = response.body().getAccess_token();
                        // The token and openid from this reply are the only inputs the profile
                        // request needs.
                        getUserInfo(accessToken, openid);
                        // The token body is not logged, it holds the access token
                        LogUtil.d("response:" + response.code());
                    }

                    @Override
                    public void onFailure(Call<WxTokenEntity> call, Throwable t) {
                        // A network or parsing failure is only logged and ends the login without
                        // an event.
                        LogUtil.d("onFailure:" + t);
                    }
                });
    }

    private void getUserInfo(String accessToken, String openid){
        mRetrofit.create(OpenApi.class)
                .getWXUserInfo(accessToken, openid)
                .enqueue(new Callback<WxUserInfoEntity>() {
                    @Override
                    public void onResponse(Call<WxUserInfoEntity> call, Response<WxUserInfoEntity> response) {
                        if (response.body() == null) {
                            LogUtil.d("response:" + response.code());
                            finish();
                            return;
                        }
                        LogUtil.d("response:" + response.body().toString());
                        // The token from the first request is stored on the profile, so
                        // subscribers get both in one WxLoginEvent.
                        response.body().setAccessToken(accessToken);
                        EventBus.getDefault().post(new WxLoginEvent(response.body()));
                        finish();
                    }

                    @Override
                    public void onFailure(Call<WxUserInfoEntity> call, Throwable t) {
                        // As with the token request, a failure here is only logged and no event is
                        // posted.
                        LogUtil.d("onFailure:" + t);
                    }
                });
    }
}
