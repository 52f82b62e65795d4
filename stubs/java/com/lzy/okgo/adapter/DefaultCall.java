// Stand-in for OkGo 3 (com.lzy.okgo.adapter.DefaultCall): runs a request synchronously over OkHttp and converts the body.
package com.lzy.okgo.adapter;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class DefaultCall<T> implements Call<T> {
    private final Request<T, ? extends Request> request;
    private volatile okhttp3.Call rawCall;
    private volatile boolean canceled;

    public DefaultCall(Request<T, ? extends Request> request) {
        this.request = request;
    }

    @Override
    public Response<T> execute() throws Exception {
        rawCall = request.newRawCall();
        if (canceled) {
            rawCall.cancel();
        }
        try {
            return parse(rawCall.execute(), request.getConverter());
        } catch (Exception e) {
            return Response.error(e, null);
        }
    }

    @Override
    public void cancel() {
        canceled = true;
        if (rawCall != null) {
            rawCall.cancel();
        }
    }

    @Override
    public Call<T> clone() {
        return new DefaultCall<>(request);
    }

    /**
     * 404 或 5xx 为网络错误；否则用 converter 转换 body
     */
    public static <T> Response<T> parse(okhttp3.Response response, Converter<T> converter) {
        int code = response.code();
        try {
            if (code == 404 || code >= 500) {
                // OkGo fails these codes with its HttpException; this stub uses
                // IllegalStateException.
                return Response.error(new IllegalStateException("network error, http code: " + code), response);
            }
            return Response.success(converter.convertResponse(response), response);
        } catch (Throwable t) {
            return Response.error(t, response);
        } finally {
            response.close();
        }
    }
}
