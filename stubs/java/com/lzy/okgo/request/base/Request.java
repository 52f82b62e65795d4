// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request): params, tag, converter, async execute and adapt over OkHttp.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.adapter.DefaultCall;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * 同名参数会被替换；值为 null 的参数不添加
     */
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    protected abstract okhttp3.Request generateRequest();

    public Call newRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new DefaultCall<>(this));
    }

    /**
     * 异步请求：主线程依次回调 onStart，onSuccess 或 onError，onFinish
     */
    public void execute(final Callback<T> callback) {
        this.converter = callback;
        OkGo.getInstance().getDelivery().post(() -> {
            callback.onStart(this);
            final Call rawCall;
            try {
                rawCall = newRawCall();
            } catch (Throwable t) {
                deliverError(callback, Response.<T>error(t, null));
                return;
            }
            rawCall.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliverError(callback, Response.<T>error(e, null));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    Response<T> result = DefaultCall.parse(response, callback);
                    if (result.isSuccessful()) {
                        OkGo.getInstance().getDelivery().post(() -> {
                            callback.onSuccess(result);
                            callback.onFinish();
                        });
                    } else {
                        deliverError(callback, result);
                    }
                }
            });
        });
    }

    private void deliverError(final Callback<T> callback, final Response<T> error) {
        OkGo.getInstance().getDelivery().post(() -> {
            callback.onError(error);
            callback.onFinish();
        });
    }
}
