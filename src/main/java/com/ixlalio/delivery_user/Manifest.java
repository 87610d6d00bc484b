/*
 * Holds the app's custom permission name as a constant string.
 */
package com.ixlalio.delivery_user;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE="com.ixlalio.delivery_user.permission.JPUSH_MESSAGE";
  }

}
