package com.zenbevio.hc;

final class ExitHelper$1 implements Runnable {
  @Override
  public void run() {
    // Ends the whole process with status 0, not only one activity.
    System.exit(0);
  }
}
