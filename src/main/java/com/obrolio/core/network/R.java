package com.obrolio.core.network;

/**
 * A class referencing non-string resources used by the {@code
 * com.obrolio.core.network} package.
 */
public final class R {
  private R() {
  }
}
