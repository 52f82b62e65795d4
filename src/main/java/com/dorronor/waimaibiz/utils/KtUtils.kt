/*
 * tipMessage shows a short toast through the application context, so it needs no Activity.
 * register only forwards the subscription to BaseViewModel.add.
 */
package com.dorronor.waimaibiz.utils

import android.widget.Toast
import com.dorronor.waimaibiz.MyApplication
import com.dorronor.waimaibiz.viewmodel.BaseViewModel
import io.reactivex.disposables.Disposable

/**
 * 交给 ViewModel 管理，ViewModel 清除时取消
 */
fun Disposable.register(viewModel: BaseViewModel) {
    viewModel.add(this)
}

fun tipMessage(msg: String?) {
    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show()
}
