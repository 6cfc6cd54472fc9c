package com.fy.ui.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UriUtils {
    /**
     * The file behind the uri; content that is no file is copied into the app's cache first.
     * Returns null when the content cannot be read.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        return com.blankj.utilcode.util.UriUtils.uri2File(uri);
    }
}
