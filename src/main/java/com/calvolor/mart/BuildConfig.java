package com.calvolor.mart;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calvolor.mart";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 100106;
  public static final String VERSION_NAME = "1.1.6";
  public static final int LOG_DEBUG = 6;
}
