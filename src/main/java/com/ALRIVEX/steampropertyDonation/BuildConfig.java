package com.ALRIVEX.steampropertyDonation;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ALRIVEX.steampropertyDonation";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.1.3";
  public static final int VERSION_CODE = 51;
}
