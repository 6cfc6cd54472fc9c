/*
 * Logs values to Logcat after turning null into the text "null". The static methods all write
 * through one shared Logger with a fixed tag. Logger can also be built per class or per tag, and
 * its debug switch silences only info and debug output.
 */
package com.fy.ui.utils;

import android.util.Log;

/**
 * 日志输出
 */

public class LogUtil {
    private static final String TAG = "LogUtil--->>>";

    /**
     * Created once with the fixed tag. It is private and never switched off, so the static info
     * and debug calls always log.
     */
    private static Logger logger = new Logger(TAG);

    public static void i(Object o) {
        logger.i(o == null ? "null" : o.toString());
    }

    public static void d(Object o) {
        logger.d(o == null ? "null" : o.toString());
    }

    /**
     * The where prefix is joined with no separator, so d("Load: ", null) logs "Load: null".
     */
    public static void d(String where, Object o) {
        logger.d(o == null ? where + "null" : where + o.toString());
    }

    public static void v(Object o) {
        logger.v(o == null ? "null" : o.toString());
    }

    public static void w(Object o) {
        logger.w(o == null ? "null" : o.toString());
    }

    public static void e(Object o) {
        logger.e(o == null ? "null" : o.toString());
    }

    public static void e(String where, Object o) {
        logger.e(o == null ? where + "null" : where + o.toString());
    }

    public static class Logger {
        private String TAG;
        /**
         * Gates only i and d; v, w and e log regardless of this switch.
         */
        private boolean isDebug = true;



        public static Logger getLogger(Class clazz) {
            return new Logger(clazz);
        }

        public static Logger getLogger(String tag) {
            return new Logger(tag);
        }

        public Logger(String tag) {
            this.TAG = tag;
        }

        public void enableDebug(boolean enable) {
            this.isDebug = enable;
        }

        public void setTAG(String tag) {
            this.TAG = tag;
        }

        /**
         * Uses the simple class name as the tag, so a class named MainActivity logs under
         * "MainActivity".
         */
        public Logger(Class clazz) {
            this(clazz.getSimpleName());
        }

        public void i(Object msg) {
            if (!isDebug)
                return;
            Log.i(TAG, msg == null ? "null" : msg.toString());
        }

        public void d(Object msg) {
            if (!isDebug)
                return;
            Log.d(TAG, msg == null ? "null" : msg.toString());
        }

        public void v(Object msg) {
            Log.v(TAG, msg == null ? "null" : msg.toString());
        }

        public void w(Object msg) {
            Log.w(TAG, msg == null ? "null" : msg.toString());
        }

        public void e(Object msg) {
            Log.e(TAG, msg == null ? "null" : msg.toString());
        }
    }
}
