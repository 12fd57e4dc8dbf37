package com.renrato.gosell;

/**
 * Holds the C2D_MESSAGE permission name, prefixed with the application package id.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.renrato.shop282.permission.C2D_MESSAGE";
  }
}
