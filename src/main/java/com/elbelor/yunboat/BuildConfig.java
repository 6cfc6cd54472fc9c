package com.elbelor.yunboat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elbelor.yunboat";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "V1.0.3";
  public static final boolean IS_DEBUG = true;
  public static final boolean supportOffline = true;
  public static final boolean supportMedia = false;
}
