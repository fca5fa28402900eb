package com.obrolio.core.designsystem;

/**
 * A class referencing non-string resources used by the {@code
 * com.obrolio.core.designsystem} package.
 */
public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static int ic_kub_cube = 2131231129;

    public static int img_kub_logo = 2131231291;

    public static int img_kub_logo_white = 2131231292;
  }

  public static final class font {
    private font() {
    }

    public static int manrope = 2131296256;
  }
}
