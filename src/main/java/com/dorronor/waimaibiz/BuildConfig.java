package com.dorronor.waimaibiz;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.wmyun.biz";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "6.0.20240525";
  public static final int VERSION_CODE = 24052516;
  public static final String API = "api.vendor.example";
}
