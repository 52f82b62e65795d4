/*
 * One entry of Data.items, used by both spec and order lists. Fields an endpoint does not send
 * stay null.
 */
package com.biz.httputils.mode;

public class Item {
    // 规格
    public String spec_id;
    public String spec_name;
    public String price;
    // 订单
    public String order_id;
    public String order_type;
    public String order_status;
    public String amount;
    public String dateline;
}
