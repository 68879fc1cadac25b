package com.mivavik.framework;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.mivavik.framework";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BASE_DOMAIN_NAME_USA = "https://app.example";
  public static final String BASE_IMAGE_API = "https://img.example/";
  public static final String BASE_URL_EQUIPMENT_STAGING = "https://assets.example/";
  public static final String IMAGE_MAPPING_BASE_URL = "https://api.example/";
  public static final String MAIN_BASE_API_POST_FIX = "/device/api";
  public static final String PIN_BASE_API = "https://assets.example/";
  public static final String PIN_BASE_API_POST_FIX = "dt/api/";
  public static final String REPORT_BASE_API = "https://assets.example/";
  public static final String REPORT_BASE_API_POST_FIX = "pr/api/";
  public static final String SEND_REPORT_LINK_POST_FIX = "/app";
  public static final String SERVER_BASE_URL_SHORTNING = "https://app.example/web/api/";
  public static final String LIBRARY_PACKAGE_NAME = "com.mivavik.framework";
}
