package com.zalbetia.dxa;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.zalbetia.dxa";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "androidProd";

  public static final String FLAVOR_dxa_environment = "prod";

  public static final String FLAVOR_dxa_platform = "android";

  public static final String COLLECTION_URL = "https://ingest.analytics.example";

  public static final int MIN_SUPPORTED_RUNTIME_API_LEVEL = 29;
}
