/*
 * Single shape for the data part of every HttpRequestUtil reply. Each endpoint fills only its own
 * fields, and Gson leaves the rest null.
 */
package com.biz.httputils.mode;

import java.util.HashMap;
import java.util.List;

public class Data {
    public String token;
    public String is_verify;
    public String tmpl_type;
    public String shop_title;
    // 营业额、订单数
    public String turnover;
    public String order_count;
    // 规格
    public String product_name;
    public String spec_id;
    // 上传图片
    public String photo;
    public List<Item> items;
    // 各状态订单数
    public HashMap<String, String> count;
}
