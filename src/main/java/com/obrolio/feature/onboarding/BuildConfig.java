package com.obrolio.feature.onboarding;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.obrolio.feature.onboarding";

  public static final String BUILD_TYPE = "release";

  public static final String YOOKASSA_CLIENT_KEY = "";

  public static final String YOOKASSA_SHOP_ID = "";

  public static final String PREFILL_name = "";

  public static final String PREFILL_email = "";

  public static final String PREFILL_surname = "";

  public static final String PREFILL_patronymic = "";

  public static final String PREFILL_innfl = "";

  public static final String PREFILL_snils = "";

  public static final String PREFILL_passportSeria = "";

  public static final String PREFILL_passportNumber = "";

  public static final String PREFILL_passportBirthDate = "";

  public static final String PREFILL_passportIssuedBy = "";

  public static final String PREFILL_passportIssueDate = "";

  public static final String PREFILL_passportDepCode = "";

  public static final String PREFILL_addrRegion = "";

  public static final String PREFILL_addrCity = "";

  public static final String PREFILL_addrStreet = "";

  public static final String PREFILL_addrHouse = "";

  public static final String PREFILL_addrIndex = "";

  public static final String PREFILL_resumeApplicationId = "";
}
