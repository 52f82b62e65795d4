/*
 * Retrofit interface for product calls, each returning an RxJava Flowable. Each form call sends
 * the endpoint name in the API field and, for most calls, a JSON string in data. The unit and
 * delete calls give that name a default, so Kotlin callers may leave it out.
 */
package com.dorronor.waimaibiz.net

import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.Data
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.model.GoodsUnitAndTimeResponse
import com.dorronor.waimaibiz.model.ProductIdBean
import io.reactivex.Flowable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * 商品接口：都提交到 api.php，接口名放在 API 字段，公共参数由 RetrofitClient 追加
 */
interface ApiService {

    @FormUrlEncoded
    @POST("api.php")
    fun requestProductDetail(@Field("data") data: String, @Field("API") api: String): Flowable<BaseResponse<GoodsInfoBean>>

    /**
     * Sends only the API field, with no data payload.
     */
    @FormUrlEncoded
    @POST("api.php")
    fun requestGoodsUnitAndTime(@Field("API") api: String = "biz/product/product/unit"): Flowable<GoodsUnitAndTimeResponse>

    /**
     * 上传图片，公共参数（含 API）由调用方放在 params 中
     */
    @Multipart
    @POST("api.php")
    fun requestUploadPhoto(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>, @Part photo: MultipartBody.Part): Flowable<BaseResponse<Data>>

    @FormUrlEncoded
    @POST("api.php")
    fun requestCreateOrEditGoods(@Field("data") data: String, @Field("API") api: String): Flowable<BaseResponse<ProductIdBean>>

    @FormUrlEncoded
    @POST("api.php")
    fun requestDeleteGoods(@Field("data") data: String, @Field("API") api: String = "biz/product/product/delete"): Flowable<BaseResponse<String>>
}
