/*
 * Terminates the process by posting System.exit(0) to the main thread's message queue, so it runs
 * after work already queued there.
 */
package com.zenbevio.hc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ExitHelper {
  public static void exit(Context context) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        System.exit(0);
      }
    });
  }
}
