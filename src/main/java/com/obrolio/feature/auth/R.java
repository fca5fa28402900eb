package com.obrolio.feature.auth;

public final class R {
  private R() {
  }
}
