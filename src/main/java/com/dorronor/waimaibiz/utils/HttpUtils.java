/*
 * Sends form-encoded POST requests through OkGo and hands the raw response text back through
 * callback interfaces or an RxJava Flowable. Every POST except initApp goes to Api.BASE_URL with
 * the endpoint path in the API parameter, so the server picks the action from that field rather
 * than from the URL. Each of those POSTs also carries client type, OS, version, city, push
 * registration id, token and a data string. The callback-based POSTs are tagged with the Context,
 * which OkGo uses to group requests for cancelling by tag. When isShow is true, the shared
 * ProgressDialogUtil dialog is shown on start and dismissed on finish.
 */
package com.dorronor.waimaibiz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.FlowableBody;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 网络请求
 */

public class HttpUtils {
    /**
     * Log tag used only by initApp's success log.
     */
    private static final String TAG = "jyw";
    /**
     * Posts straight to the given api URL rather than BASE_URL, sending only client type, OS, site
     * id and the version under the lower-case key client_ver. Api.CLIENT_VER is read as it stands
     * here, so it holds whatever an earlier postUrl-style call or startup code last wrote.
     */
    public static void initApp(final Context context, final String api, String wmsiteId, final boolean isShow, final OnRequestSuccessCallback onRequestSuccessCallback) {
        if (Utils.isHasNet(context)) {
            OkGo.<String>post(api)
                    .tag(context)
                    .params("CLIENT_API","BIZ").params("CLIENT_OS","ANDROID").params("client_ver", Api.CLIENT_VER).params("WMSITE_ID",wmsiteId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // On success the dialog is dismissed here and again in onFinish, so
                            // ProgressDialogUtil.dismiss has to cope with a second call when
                            // nothing is showing.
                            if(isShow){
                                ProgressDialogUtil.dismiss();
                            }
                            if (response != null) {
                                String result = response.body();
                                Log.d(TAG, "onSuccess: 校验验证码请求成功..." + result);
                                // The callback is optional here, and a null callback leaves
                                // success only logged; onError has no callback path, so a failed
                                // request only closes the dialog.
                                if(onRequestSuccessCallback!=null){
                                    onRequestSuccessCallback.onSuccess(api,result);
                                }
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if(isShow){
                                ProgressDialogUtil.showProgressDialog(context);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if(isShow){
                                ProgressDialogUtil.dismiss();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if(isShow){
                                ProgressDialogUtil.dismiss();
                            }
                        }

                    });
        } else {
            // Offline, initApp shows a toast and never calls the callback.
            ToastUtil.show(context, context.getString(R.string.当前网络异常));
        }
    }



    /**
     * url is not the request target: it is sent as the API parameter to Api.BASE_URL and echoed
     * back to onSuccess, so one callback can tell several endpoints apart. A null data is sent as
     * an empty string. Unlike initApp, the callback must be non-null, because it is called on
     * start, success, error and the offline path.
     */
    public static void postUrl(final Context context, final String url, String data, final boolean isShow, final OnRequestSuccessCallback _onRequestSuccessCallback) {

        if (Utils.isHasNet(context)) {
            HttpHeaders headers=new HttpHeaders();
            // Refreshed on each call, so the version sent matches Utils.getVersion() and later
            // readers of Api.CLIENT_VER, such as initApp, see the same value.
            Api.CLIENT_VER = Utils.getVersion();
            headers.put("User-Agent", MyApplication.useAgent);
            // CITY_ID is always sent as the fixed string 0551, and TOKEN and REGISTER_ID are read
            // from Api at build time.
            OkGo.<String>post(Api.BASE_URL)
                    .tag(context)
                    .params("API",url).params("CLIENT_API","BIZ").params("CLIENT_OS","ANDROID").params("CLIENT_VER", Api.CLIENT_VER).params("CITY_ID", "0551")
                    .params("REGISTER_ID", Api.REGISTRATION_ID).params("TOKEN", Api.TOKEN).params("data", data == null ? "" : data)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if(isShow){
                                ProgressDialogUtil.dismiss();
                            }
                            // Logger.json pretty-prints the body as JSON before the caller gets
                            // the unparsed string.
                            Logger.json(response.body());
                            _onRequestSuccessCallback.onSuccess(url, response.body());

                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if(isShow){
                                ProgressDialogUtil.showProgressDialog(context);
                            }
                            // onBeforeAnimate runs once per request start, after the dialog is
                            // shown.
                            _onRequestSuccessCallback.onBeforeAnimate();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if(isShow){
                                ProgressDialogUtil.dismiss();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Only a non-empty exception message is logged; the toast and
                            // onErrorAnimate follow regardless of the message.
                            if (!TextUtils.isEmpty(response.getException().getMessage())) {
                                Logger.d(response.getException().getMessage());
                            }
                            ToastUtil.show(context, context.getString(R.string.网络异常));
                            _onRequestSuccessCallback.onErrorAnimate();
                            if(isShow){
                                ProgressDialogUtil.dismiss();
                            }
                        }
                    });
        } else {
            // No request is made, but onErrorAnimate still runs before the toast, so callers reset
            // their UI the same way as on a network error.
            _onRequestSuccessCallback.onErrorAnimate();
            ToastUtil.show(context, context.getString(R.string.当前无网络));
        }
    }

    /**
     * Same request as postUrl plus one file read from filePath; adding a file part makes OkGo send
     * the form as multipart instead of url-encoded.
     */
    public static void postUrlWithFile(final Context context, final String url, String data, String filePath, final boolean isShow, final OnRequestSuccessCallback _onRequestSuccessCallback) {

        if (Utils.isHasNet(context)) {
            HttpHeaders headers=new HttpHeaders();
            List<File> list=new ArrayList<>();
            // filePath must be non-null: new File(null) throws NullPointerException before any
            // callback runs.
            list.add(new File(filePath));
            Api.CLIENT_VER = Utils.getVersion();
            String fileKey;
            // The part name depends on the endpoint: url biz/waimai/msg/sendimgmsg sends the file
            // under photo, and any other url sends it under file.
            if(url.equals("biz/waimai/msg/sendimgmsg")){
                fileKey = "photo";
            }else{
                fileKey = "file";
            }
            headers.put("User-Agent", MyApplication.useAgent);
            OkGo.<String>post(Api.BASE_URL)
                    .tag(context)
                    .params("API",url).params("CLIENT_API","BIZ").params("CLIENT_OS","ANDROID").params("CLIENT_VER", Api.CLIENT_VER).params("CITY_ID", "0551")
                    .params("REGISTER_ID", Api.REGISTRATION_ID).params("TOKEN", Api.TOKEN).addFileParams(fileKey,list)
                    .params("data", data == null ? "" : data)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if(isShow){
                                ProgressDialogUtil.dismiss();
                            }
                            Logger.json(response.body());
                            _onRequestSuccessCallback.onSuccess(url, response.body());

                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if(isShow){
                                ProgressDialogUtil.showProgressDialog(context);
                            }
                            // As in postUrl, onBeforeAnimate follows the dialog, so the callback
                            // sees the dialog already up.
                            _onRequestSuccessCallback.onBeforeAnimate();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if(isShow){
                                ProgressDialogUtil.dismiss();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (!TextUtils.isEmpty(response.getException().getMessage())) {
                                Logger.d(response.getException().getMessage());
                            }
                            ToastUtil.show(context, context.getString(R.string.网络异常));
                            _onRequestSuccessCallback.onErrorAnimate();
                            if(isShow){
                                ProgressDialogUtil.dismiss();
                            }
                        }
                    });
        } else {
            // Offline path mirrors postUrl: the error hook first, then the toast.
            _onRequestSuccessCallback.onErrorAnimate();
            ToastUtil.show(context, context.getString(R.string.当前无网络));
        }
    }

    /**
     * No connectivity check is made; the request is always sent. Parsing is left to
     * onRequestSuccess.convert, and any exception it throws is caught, logged, and reported
     * through onErrorAnimate and then onFailure. onFinish dismisses the dialog and calls onAfter,
     * so onAfter runs after both success and error.
     */
    public static void postUrlWithBaseResponse(final Context context, final String url, String data,
                                               final boolean isShow, final OnRequestSuccess onRequestSuccess) {
        HttpHeaders headers = new HttpHeaders();
        Api.CLIENT_VER = Utils.getVersion();
        headers.put("User-Agent", MyApplication.useAgent);
        OkGo.<String>post(Api.BASE_URL)
                .tag(context)
                .params("API", url).params("CLIENT_API", "BIZ").params("CLIENT_OS", "ANDROID").params("CLIENT_VER", Api.CLIENT_VER).params("CITY_ID", "0551")
                .params("TOKEN", Api.TOKEN)
                .params("REGISTER_ID", Api.REGISTRATION_ID).params("data", data == null ? "" : data)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Wrapped so that a failure while showing the dialog or in onBeforeAnimate
                        // is only printed and does not stop the request start.
                        try {
                            if (isShow) {
                                ProgressDialogUtil.showProgressDialog(context);
                            }
                            onRequestSuccess.onBeforeAnimate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // convert takes the body first and the url second, the reverse of
                            // OnRequestSuccessCallback.onSuccess(url, body).
                            onRequestSuccess.convert(response.body(),url);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                Logger.e(e.getMessage());
                            }
                            onRequestSuccess.onErrorAnimate();
                            onRequestSuccess.onFailure(e);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!TextUtils.isEmpty(response.getException().getMessage())) {
                            Logger.e(response.getException().getMessage());
                        }
                        // Network errors get only onErrorAnimate and no toast; onFailure is kept
                        // for exceptions thrown by convert.
                        onRequestSuccess.onErrorAnimate();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isShow) {
                            ProgressDialogUtil.dismiss();
                        }
                        onRequestSuccess.onAfter();
                    }
                });
    }

    /**
     * Builds the same BASE_URL request but returns a Flowable that sends it only on subscription,
     * with no tag, dialog or connectivity check. Api.CLIENT_VER is still updated when the Flowable
     * is built, not when it runs. StringConvert turns the body into the emitted String.
     */
    public static Flowable<String> postWithObserver(String url, String data) {
        Log.e("tag", "url->" + url);
        HttpHeaders headers = new HttpHeaders();
        Api.CLIENT_VER = Utils.getVersion();
        headers.put("User-Agent", MyApplication.useAgent);
        return OkGo.<String>post(Api.BASE_URL)
                .params("API", url).params("CLIENT_API", "BIZ").params("CLIENT_OS", "ANDROID").params("CLIENT_VER", Api.CLIENT_VER).params("CITY_ID", "0551")
                .params("TOKEN", Api.TOKEN)
                .params("REGISTER_ID", Api.REGISTRATION_ID).params("data", data == null ? "" : data)

                .converter(new StringConvert())
                .adapt(new FlowableBody<String>());
    }

    /**
     * Issues an untagged GET to the full url and decodes the body into a Bitmap through
     * BitmapCallback.
     */
    public static void downloadBitmap(String url){
        OkGo.<Bitmap>get(url)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {

                    }
                });

    }

}
