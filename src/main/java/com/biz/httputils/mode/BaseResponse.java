/*
 * Generic envelope whose data type is set per Retrofit call; ResponseCheck unwraps it.
 */
package com.biz.httputils.mode;

public class BaseResponse<T> {
    public String error;
    public String message;
    public T data;
}
