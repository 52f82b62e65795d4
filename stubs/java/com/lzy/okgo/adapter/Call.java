// Stand-in for OkGo 3 (com.lzy.okgo.adapter.Call): one synchronous request that a CallAdapter runs.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

public interface Call<T> {
    Response<T> execute() throws Exception;

    void cancel();

    /**
     * 同一请求的新调用
     */
    Call<T> clone();
}
