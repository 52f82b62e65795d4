/*
 * Holds the product_id returned by requestCreateOrEditGoods.
 */
package com.dorronor.waimaibiz.model;

public class ProductIdBean {
    public String product_id;
}
