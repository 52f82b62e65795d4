/*
 * Loads, creates, edits and deletes a single product and uploads its photo, for either the
 * delivery or the dine-in catalogue. Each request runs on the IO scheduler, switches to the main
 * thread, and posts its result into a LiveData field the screen observes. Every subscription is
 * passed to register with this view model. Set isTangShi before calling the detail, create or edit
 * request, because it picks the endpoint path when the call is made. The LiveData fields are set
 * only on success; failures are logged, toasted or ignored.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.biz.httputils.App
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.Data
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.model.GoodsUnitAndTimeResponse
import com.dorronor.waimaibiz.model.ProductIdBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register
import com.dorronor.waimaibiz.utils.tipMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

class GoodsInfoViewModel(application: Application) : BaseViewModel(application) {
    /**
     * One service instance per view model, built from the shared Retrofit client.
     */
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
    val goodsDetail = MutableLiveData<GoodsInfoBean>()
    val unitAndTime = MutableLiveData<GoodsUnitAndTimeResponse.ItemBean>()
    val uploadResult = MutableLiveData<Data>()
    val createOrEditResult = MutableLiveData<Boolean>()
    val deleteResult = MutableLiveData<Boolean>()
    /**
     * Read when requestGoodsDetail or requestCreateOrEditGoods runs, so changing it only affects
     * later calls; the unit, upload and delete requests ignore it.
     */
    var isTangShi = false //外卖和堂食公用
    var showProgressDialog = MutableLiveData<Boolean>()


    fun requestGoodsDetail(productId: String) {

        val url = if (isTangShi) {
            "biz/dinein/product/detail"
        } else {
            "biz/product/product/detail"
        }
        // The body is a JSON string, e.g. productId "12" becomes {"product_id":"12"}.
        val json = JSONObject().apply {
            put("product_id", productId)
        }.toString()

        apiService.requestProductDetail(json, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<GoodsInfoBean>(true) {
                    override fun onSuccess(t: GoodsInfoBean) {
                        goodsDetail.value = t
                    }

                    // A failure leaves goodsDetail unchanged, so observers get no new value.
                    override fun onFailure(t: Throwable) {
                    }
                })
                .register(this)
    }


    fun requestUnit() {

        apiService.requestGoodsUnitAndTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<GoodsUnitAndTimeResponse> {
                    // Error code "0" marks success; any other code is dropped silently and
                    // unitAndTime keeps its old value.
                    if ("0" == it.error) {
                        unitAndTime.value = it.items
                    }
                }, Consumer { it.printStackTrace() })
                .register(this)
    }

    fun uploadPhoto(context: Context?, path: String) {

        val file = File(path)
        val map = hashMapOf<String, RequestBody>()
        // Null or empty common values are skipped, which keeps the non-null assertion below from
        // throwing; e.g. a null CITY_ID sends no CITY_ID part at all.
        commonParams().filter {
            !it.value.isNullOrEmpty()
        }.forEach {
            val requestBody = RequestBody.create(MediaType.parse("text/plain"), it.value!!)
            map.put(it.key, requestBody)
        }
        // The file goes out with content type image/png under form field "photo", using its own
        // file name.
        val requestFile = RequestBody.create(MediaType.parse("image/png"), file)
        val body = MultipartBody.Part.createFormData("photo", file.name, requestFile)
        apiService.requestUploadPhoto(map, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .subscribe(Consumer {
                    // On "0" the returned data is posted and a success toast is shown; any other
                    // code appends the server message to the failure toast.
                    if ("0" == it.error) {
                        uploadResult.value = it.data
                        Toast.makeText(getApplication<Application>(), "图片上传成功", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(getApplication<Application>(), "图片上传失败," + it.message, Toast.LENGTH_SHORT).show()
                    }
                }, Consumer {
                    // Network or parsing errors also show the failure toast, using the throwable's
                    // message.
                    it.printStackTrace()
                    Toast.makeText(getApplication<Application>(), "图片上传失败," + it.message, Toast.LENGTH_SHORT).show()
                }).register(this)
    }

    /**
     * Builds the text parts of the upload form. API names the upload endpoint; the other values
     * are read from the App singleton at call time.
     */
    private fun commonParams(): HashMap<String, String?> {
        val map = hashMapOf<String, String?>()
        map["API"] = "biz/product/product/upload_product_img"
        map["CLIENT_API"] = App.getInstance().clientApi
        map["CLIENT_OS"] = App.getInstance().clientOs
        map["CITY_ID"] = App.getInstance().cityId
        map["TOKEN"] = App.getInstance().tOKEN
        map["CLIENT_VER"] = App.getInstance().client_ver
        map["REGISTER_ID"] = App.getInstance().registrationID
        map["Agent"] = App.getInstance().useAgent
        return map
    }

    fun requestCreateOrEditGoods(context: Context?, data: String, isEdit: Boolean) {

        // Two flags pick one of four endpoints, e.g. isEdit true with isTangShi false gives
        // biz/product/product/edit.
        val url = if (isEdit) {
            if (isTangShi) {
                "biz/dinein/product/edit"
            } else {
                "biz/product/product/edit"
            }
        } else {
            if (isTangShi) {
                "biz/dinein/product/create"
            } else {
                "biz/product/product/create"
            }
        }

        // The data string is sent unchanged, so the caller must supply the complete request body.
        apiService.requestCreateOrEditGoods(data, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .subscribeWith(object : ApiSubscriber<BaseResponse<ProductIdBean>>(true) {
                    override fun onSuccess(t: BaseResponse<ProductIdBean>?) {
                        if (t != null) {
                            tipMessage(t.message)
                            // The server message is shown whatever the error code. Only "0" posts
                            // true, and createOrEditResult is never set to false.
                            if ("0" == t.error) {
                                createOrEditResult.value = true
                            }
                        }
                    }

                    override fun onFailure(t: Throwable) {

                    }

                })
                .register(this)
    }

    fun requestDeleteGoods(context: Context?, productId: String) {
        // Sends a one-element array, e.g. productId "7" becomes {"product_ids":["7"]}. The same
        // endpoint is used in both modes.
        val json = JSONObject().apply {
            val list = JSONArray()
            list.put(productId)
            put("product_ids", list)
        }.toString()
        apiService.requestDeleteGoods(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                    override fun onSuccess(t: BaseResponse<String>?) {
                        if (t != null) {
                            tipMessage(t.message)
                            if ("0" == t.error) {
                                // As with create and edit, deleteResult only ever receives true,
                                // and only after a "0" error code.
                                deleteResult.value = true
                            }
                        }
                    }

                    override fun onFailure(t: Throwable) {
                    }
                })
                .register(this)
    }


}
