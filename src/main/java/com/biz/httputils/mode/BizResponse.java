/*
 * Fixed-type envelope that HttpRequestUtil parses every reply into, with one shared Data shape.
 */
package com.biz.httputils.mode;

public class BizResponse {
    public String error;
    public String message;
    public Data data;
}
