/*
 * Exposes two permission name strings as constants under a nested permission class, for use in
 * code.
 */
package com.valrivik.paxia.labs.demo_auditing;

public final class Manifest { 
  public static final class permission {
    public static final String FLASHLIGHT="android.permission.FLASHLIGHT";
    public static final String C2D_MESSAGE="com.valrivik.paxia.labs.demo_auditing.permission.C2D_MESSAGE";
  }
}
