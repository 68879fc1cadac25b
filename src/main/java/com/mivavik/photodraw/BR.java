package com.mivavik.photodraw;

/**
 * Data binding variable ids of the photo drawing module, numbered as in the app's other BR
 * classes.
 */
public class BR {
  public static final int _all = 0;

  public static final int photoVideo = 1;

  public static final int viewModel = 2;
}
