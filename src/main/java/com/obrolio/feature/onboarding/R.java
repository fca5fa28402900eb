package com.obrolio.feature.onboarding;

public final class R {
  private R() {
  }
}
