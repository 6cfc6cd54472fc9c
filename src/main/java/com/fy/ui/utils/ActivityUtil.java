/*
 * Starts activities by class, optionally with extras. The array overload turns parallel key and
 * value arrays into a Bundle, choosing a typed put call for each value. Every overload ends in the
 * Bundle overload, which attaches extras only when a Bundle is given.
 */
package com.fy.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class ActivityUtil {

    /**
     * Pairs keys[i] with values[i]; for example, keys {"id","name"} and values {5,"a"} give
     * putInt("id", 5) and putString("name", "a").
     */
    private static Bundle createBundle(String[] keys, Object[] values) {
        // Null arrays or arrays of differing lengths fail before any Bundle is built.
        if (keys == null || values == null || keys.length != values.length) {
            throw new IllegalArgumentException("Keys and values arrays must be of the same length and non-null");
        }

        Bundle bundle = new Bundle();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            Object value = values[i];

            // Order matters here. String is tested before CharSequence so strings go through
            // putString, and Parcelable is tested before Serializable so a class implementing both
            // is stored as Parcelable.
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                // A null value, or one matching none of the types above, throws and no activity is
                // started.
                throw new IllegalArgumentException("Unsupported value type: " + (value == null ? "null" : value.getClass().getName()));
            }
        }
        return bundle;
    }

    /**
     * 可传多个简单类型参数通用页面跳转
     * 数据类型支持：
     * String
     * Integer
     * Float
     * Double
     * Boolean
     * Character
     * CharSequence
     * Parcelable
     * Serializable
     *
     * @param context   上下文
     * @param clazz     目标页面
     * @param keys      参数名
     * @param arguments 参数
     */
    public static void startActivity(Context context, Class<?> clazz, String[] keys, Object[] arguments) {
        startActivity(context, clazz, createBundle(keys, arguments));
    }


    /**
     * 通用页面跳转
     *
     * @param context 上下文
     * @param clazz   目标页面
     */
    public static void startActivity(Context context, Class<?> clazz) {
        // Passing null means no extras are put on the Intent.
        startActivity(context, clazz, null);
    }


    /**
     * 可传多个参数通用页面跳转
     *
     * @param context 上下文
     * @param clazz   目标业面
     * @param bundle  Bundle参数对象
     */
    public static void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        context.startActivity(intent);
    }

}
