/*
 * Holds the custom permission string used by the push library.
 */
package com.calvolor.mart;

public final class Manifest {
  public static final class permission {
    /**
     * JPush 的自定义权限
     */
    public static final String JPUSH_MESSAGE = "com.calvolor.mart.permission.JPUSH_MESSAGE";
  }
}
