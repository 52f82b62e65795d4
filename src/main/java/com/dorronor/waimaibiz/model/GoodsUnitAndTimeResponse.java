/*
 * Reply of requestGoodsUnitAndTime: an error code plus lists of unit and time strings under items.
 */
package com.dorronor.waimaibiz.model;

import java.util.List;

/**
 * 商品单位与售卖时间
 */
public class GoodsUnitAndTimeResponse {
    public String error;
    public ItemBean items;

    public static class ItemBean {
        public List<String> units;
        public List<String> times;
    }
}
