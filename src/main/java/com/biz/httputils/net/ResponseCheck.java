/*
 * Turns each Retrofit BaseResponse into its data inside an RxJava chain, so a non-success code
 * becomes an onError that carries the server message.
 */
package com.biz.httputils.net;

import android.widget.Toast;

import com.biz.httputils.App;
import com.biz.httputils.mode.BaseResponse;

import io.reactivex.functions.Function;

/**
 * Description: 取出 BaseResponse 的 data；error 不为 "0" 时抛出带服务器提示的异常
 */
public class ResponseCheck<T> implements Function<BaseResponse<T>, T> {
    private final boolean showMessage;

    /**
     * @param showMessage 出错时是否 Toast 服务器的提示
     */
    public ResponseCheck(boolean showMessage) {
        this.showMessage = showMessage;
    }

    @Override
    public T apply(BaseResponse<T> response) throws Exception {
        // Only the exact string "0" counts as success. A null or any other code, such as "1",
        // takes the error path.
        if ("0".equals(response.error)) {
            return response.data;
        }
        if (showMessage) {
            Toast.makeText(App.getInstance().getApplication(), response.message, Toast.LENGTH_SHORT).show();
        }
        throw new RuntimeException(response.message);
    }
}
