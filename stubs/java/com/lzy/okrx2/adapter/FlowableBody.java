// Stand-in for okrx2 (com.lzy.okrx2.adapter.FlowableBody): a cold Flowable of the converted body; disposing cancels the call.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class FlowableBody<T> implements CallAdapter<T, Flowable<T>> {
    @Override
    public Flowable<T> adapt(final Call<T> call) {
        return Flowable.create(emitter -> {
            Call<T> newCall = call.clone();
            emitter.setCancellable(newCall::cancel);
            Response<T> response = newCall.execute();
            if (response.isSuccessful()) {
                emitter.onNext(response.body());
                emitter.onComplete();
            } else {
                emitter.tryOnError(response.getException());
            }
        }, BackpressureStrategy.LATEST);
    }
}
