/*
 * Lazily created singleton over the MMKV-backed store that saves and reads the selected system
 * language index.
 */
package com.fx.data;

public final class AppLocalData extends BaseLocalData {
    private static AppLocalData instance = null;

    private AppLocalData(){}

    public static AppLocalData getInstance() {
        if (instance == null) {
            synchronized (AppLocalData.class) {
                // This second check inside the lock stops two threads that both passed the outer
                // check from each creating an instance.
                if (instance == null) {
                    instance = new AppLocalData();
                }
            }
        }
        return instance;
    }

    /**
     * 设置语言选择的位置
     */
    public void setSystemLanguagePosition(int position){
        put(AppLocalKey.KEY_SYSTEM_LANGUAGE_POSITION, position);
    }

    /**
     * 获取语言选择的位置
     */
    public int getSystemLanguagePosition(){
        // Returns 0 when no index has been saved yet.
        return getInt(AppLocalKey.KEY_SYSTEM_LANGUAGE_POSITION, 0);
    }
}
