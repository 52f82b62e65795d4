// Stand-in for OkGo 3 (com.lzy.okgo.model.HttpHeaders): a map of header names to values.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }
}
