package com.obrolio.core.database;

/**
 * A class referencing non-string resources used by the {@code
 * com.obrolio.core.database} package.
 */
public final class R {
  private R() {
  }
}
