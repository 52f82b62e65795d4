/*
 * Adapts RxJava's DisposableSubscriber to two callbacks. Each emitted item goes to onSuccess. An
 * error is printed, toasted with its message through the application context when showError is
 * set, and then passed to onFailure. Completion does nothing.
 */
package com.dorronor.waimaibiz.net;

import android.widget.Toast;

import com.dorronor.waimaibiz.MyApplication;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Description: 请求结果的订阅者，成功走 onSuccess，出错走 onFailure
 */
public abstract class ApiSubscriber<T> extends DisposableSubscriber<T> {
    private final boolean showError;

    /**
     * @param showError 出错时是否 Toast 错误信息
     */
    public ApiSubscriber(boolean showError) {
        this.showError = showError;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        if (showError) {
            Toast.makeText(MyApplication.getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Called whether or not the toast was shown.
        onFailure(t);
    }

    @Override
    public void onComplete() {
    }
}
