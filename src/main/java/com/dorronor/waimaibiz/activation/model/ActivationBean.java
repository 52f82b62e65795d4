/*
 * Gson target for the activation-code reply. Only the nested Data holds the domain, title, URLs
 * and version, each as a string.
 */
package com.dorronor.waimaibiz.activation.model;

/**
 * 激活码换域名的返回：{"error":"0","message":"","data":{domain,title,bizurl,version,downloadurl}}
 */
public class ActivationBean {
    public String error;
    public String message;
    public Data data;

    public static class Data {
        public String domain;
        public String title;
        public String bizurl;
        public String version;
        public String downloadurl;
    }
}
