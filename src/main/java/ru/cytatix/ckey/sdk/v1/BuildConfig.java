package ru.cytatix.ckey.sdk.v1;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "ru.cytatix.ckey.sdk.v1";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nfcSkeyless";
  public static final String VERSION_NAME = "1.0.1.361";
  public static final boolean NFC = true;
  public static final boolean SKEY = false;
  public static final String FLAVOR_ralvitor = "nfc";
  public static final String FLAVOR_serverKeys = "skeyless";
}
