/*
 * Stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CustomAdapt (the library is not
 * served). Only the interface the app's base activities and fragments implement; nothing reads it
 * here, so screens keep their plain dp sizes.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
