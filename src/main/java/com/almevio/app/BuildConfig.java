package com.almevio.app;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.weinlander.app";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "weinlander";
    public static final String FLAVOUR_1_SHREDER = "schreder";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String schreder = "FLAVOUR_SCHREDER";
}
