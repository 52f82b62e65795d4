/*
 * Thin singleton over Hawk's put and get, so values persist across restarts under string keys.
 * Hawk must be initialised before either method is called.
 */
package com.common.bleutils;

import com.orhanobut.hawk.Hawk;

/**
 * 简单的键值存储（Hawk，在 MyApplication.onCreate 中初始化），如 "connectedBluetooth" 保存打印机地址。
 */
public class ValueStoreUtil {
    private static final ValueStoreUtil instance = new ValueStoreUtil();

    private ValueStoreUtil() {
    }

    public static ValueStoreUtil getInstance() {
        return instance;
    }

    public void putValue(String key, Object value) {
        Hawk.put(key, value);
    }

    /** 没有存过时返回 null */
    public Object getValue(String key) {
        return Hawk.get(key);
    }
}
