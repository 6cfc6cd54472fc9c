/*
 * Holds the storage key under which the language index is kept.
 */
package com.fx.data;

public interface AppLocalKey {
    /** 系统设置中的语言数组下标 */
    String KEY_SYSTEM_LANGUAGE_POSITION = "KEY_SYSTEM_LANGUAGE_POSITION";
}
