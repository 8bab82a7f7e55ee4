package com.bridanex.archerbowshooting;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
