/*
 * Holds the data binding property id 0, named "_all", which DataBinderMapperImpl also maps.
 */
package com.fy.ui;

public class BR {
  public static final int _all = 0;
}
