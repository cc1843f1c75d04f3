/*
 * Holds the data binding variable ids; only _all is declared.
 */
package com.selnevel.okplay;

public class BR {
  public static final int _all = 0;
}
