/*
 * Product detail fields returned in the data of requestProductDetail.
 */
package com.dorronor.waimaibiz.model;

/**
 * 商品详情
 */
public class GoodsInfoBean {
    public String product_id;
    public String title;
    public String price;
    public String unit;
    public String photo;
}
