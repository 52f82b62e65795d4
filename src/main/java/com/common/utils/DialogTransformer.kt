/*
 * Meant for compose() on a Flowable. The dialog is held in a local captured by both callbacks, so
 * each apply call gets its own dialog.
 */
package com.common.utils

import android.app.Dialog
import android.content.Context
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

/**
 * 请求进行时显示加载框（context 为 null 时不显示），请求结束或取消时关闭
 */
class DialogTransformer<T>(private val context: Context?, private val cancelable: Boolean) : FlowableTransformer<T, T> {

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        if (context == null) {
            return upstream
        }
        var dialog: Dialog? = null
        return upstream
                .doOnSubscribe {
                    // doOnSubscribe runs on the subscribing thread, so subscription must happen on
                    // the main thread for show() to work.
                    dialog = DialogUtil.getLoadingDialog(context).apply {
                        setCancelable(cancelable)
                        show()
                    }
                }
                .doFinally {
                    dialog?.dismiss()
                }
    }
}
