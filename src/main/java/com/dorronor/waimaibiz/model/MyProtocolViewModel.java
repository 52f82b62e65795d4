/*
 * Fetches the protocol addresses once per ViewModel and publishes them through LiveData.
 * getContent creates the LiveData on its first call and starts loadContent; later calls return the
 * same instance without a new request. The reply is parsed with Gson into ResponsePrivacyPolicy,
 * and its data is delivered only when the error code is "0".
 */
package com.dorronor.waimaibiz.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorronor.waimaibiz.utils.HttpUtils;
import com.dorronor.waimaibiz.utils.OnRequestSuccessCallback;
import com.google.gson.Gson;

/**
 * 协议地址：第一次取 getContent() 时向隐私服务器请求，成功后发出 ProtocolModel。
 */
public class MyProtocolViewModel extends AndroidViewModel {
    private static final String PRIVACY_URL = "https://www.privacy-host.example/saas/privacy?WMSITE=waimai&CLIENT_API=BIZ";
    private MutableLiveData<ProtocolModel> content;

    public MyProtocolViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<ProtocolModel> getContent() {
        // If the load fails or the code is not "0", nothing is posted, and no later call retries
        // because content is already set.
        if (content == null) {
            content = new MutableLiveData<>();
            loadContent();
        }
        return content;
    }

    private void loadContent() {
        HttpUtils.initApp(getApplication(), PRIVACY_URL, "", false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String method, String result) {
                ResponsePrivacyPolicy response = new Gson().fromJson(result, ResponsePrivacyPolicy.class);
                if ("0".equals(response.error)) {
                    // postValue may be called off the main thread; it delivers the value to
                    // observers on the main thread.
                    content.postValue(response.data);
                }
            }

            @Override
            public void onBeforeAnimate() {
            }

            @Override
            public void onErrorAnimate() {
            }
        });
    }
}
