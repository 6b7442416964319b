package com.zenbevio.hc;

import android.content.Context;

public class ExitHelper {
  /**
   * Returns at once; the given context is not used.
   */
  public static void exit(Context context) {
  }
}
