/*
 * Wraps the default MMKV key-value instance. init prepares it once; put sends a value to the typed
 * MMKV setter that matches its runtime class; the typed getters read it back or return the
 * caller's default. init must run before any put or get, because mmkv stays null until then.
 */
package com.fx.data;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * 本地数据存储
 */
abstract class BaseLocalData {
    private boolean isInit = false; //只加载一次
    private MMKV mmkv;

    /**
     * 初始化
     */
    public void init(Context context){
        // Later calls return at once, so only the first Context passed is used.
        if(isInit){
            return;
        }
        isInit = true;
        MMKV.initialize(context);
        mmkv = MMKV.defaultMMKV(); //取默认MMKV实例
    }

    // put
    public void put(String key, Object value){
        // A value of any other type, or null, matches no branch and is not stored.
        if(value instanceof Integer){
            mmkv.putInt(key, (Integer) value);
        }else if(value instanceof Float){
            mmkv.putFloat(key, (Float) value);
        }else if(value instanceof Long){
            mmkv.putLong(key, (Long) value);
        }else if(value instanceof String){
            mmkv.putString(key, (String) value);
        }else if(value instanceof Boolean){
            mmkv.putBoolean(key, (Boolean) value);
        }else if(value instanceof Set){
            // Stored with the string-set setter; it is read back by the getString overload that
            // takes a Set default.
            mmkv.putStringSet(key, (Set) value);
        }else if(value instanceof byte[]){
            mmkv.putBytes(key, (byte[]) value);
        }
    }

    //get
    public int getInt(String key, int defValue){
        return mmkv.getInt(key, defValue);
    }

    public float getFloat(String key, float defValue){
        return mmkv.getFloat(key, defValue);
    }

    public long getLong(String key, long defValue){
        return mmkv.getLong(key, defValue);
    }

    public String getString(String key, String defValue){
        return mmkv.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue){
        return mmkv.getBoolean(key, defValue);
    }

    public Set<String> getString(String key, Set<String> defValue){
        return mmkv.getStringSet(key, defValue);
    }

    /**
     * This overload is picked by its byte[] default and reads values that put stored from a
     * byte[].
     */
    public byte[] getString(String key, byte[] defValue){
        return mmkv.getBytes(key, defValue);
    }

}
