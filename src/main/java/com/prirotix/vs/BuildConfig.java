package com.prirotix.vs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.game.goosebattle.huawei";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 1212;
  public static final String VERSION_NAME = "1.2.1.2";
  public static final String PERSISTENCE_NAME = "goosebattle";
}
