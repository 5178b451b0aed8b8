package com.sellalin.rcar;

/**
 * Integer ids for the bindable variables that data binding uses when it notifies changes; 0 (_all)
 * stands for every variable at once.
 */
public class BR {
   public static final int _all = 0;
   public static final int actionOnClick = 1;
   public static final int attachment = 2;
   public static final int messageModel = 3;
   public static final int takePhotoListener = 4;
   public static final int ttsListener = 5;
   public static final int videoData = 6;
   public static final int viewModel = 7;
}
