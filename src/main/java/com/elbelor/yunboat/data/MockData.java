/*
 * Builds DeviceFunction, ContactUsBean and AIAgentBean lists from Resources arrays and resource
 * ids, and checks accounts against a fixed in-memory list. The public builders read string arrays
 * and line them up by position with icon ids or with a second array. They then pass them to one of
 * two private getFunction overloads, which turn each position into a DeviceFunction whose id is
 * that position. getSettingFunction also reads login state from GlobalDataManagement, so its
 * result depends on when it runs. Every call builds a new list.
 */
package com.elbelor.yunboat.data;

import android.content.res.Resources;
import android.text.TextUtils;

import com.fx.data.GlobalDataManagement;
import com.fx.model.DeviceFunction;
import com.fx.model.FunctionType;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.bean.AIAgentBean;
import com.elbelor.yunboat.bean.ContactUsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MockData {

    /**
     * Each entry is an account and a password joined by one hyphen; both checks compare against
     * that joined form.
     */
    private static List<String> mTestAccounts = Arrays.asList("zhangsan-123456","lisi-123456","wangwu-666666");

    /**
     * Builds the same joined form and needs an exact match with one entry, so a right account with
     * a wrong password returns false.
     */
    public static boolean checkAccountAndPassword(String account, String password) {
        String key = String.format("%s-%s",account,password);
        if (mTestAccounts.contains(key)){
            return true;
        }
        return false;
    }

    /**
     * Null or empty input returns false without a lookup. Any other value must equal the account
     * part of a stored "account-password" entry exactly.
     */
    public static boolean checkAccount(String account) {
        if (!TextUtils.isEmpty(account)) {
            // The appended hyphen stops a shorter prefix from matching: input ab matches an entry
            // starting ab- but not one starting abc-.
            return mTestAccounts.stream().anyMatch(entry -> entry.startsWith(account + "-"));
        }
        return false;
    }

    public static List<DeviceFunction> getSystemLanguageFunction(Resources resources) {
        // Titles come from arr_system_language and contents from arr_language at the same index,
        // with no icons. arr_language must be at least as long as the titles.
        List<DeviceFunction> systemLanguageFunction = getFunction(Arrays.asList(resources.getStringArray(R.array.arr_system_language)), Arrays.asList(resources.getStringArray(R.array.arr_language)), null);
        String[] stringArray = resources.getStringArray(R.array.arr_system_language_code);
        for (int i = 0; i < systemLanguageFunction.size(); i++) {
            // Codes attach by index; items past the end of the code array keep no language and do
            // not throw.
            if (i < stringArray.length){
                systemLanguageFunction.get(i).setLanguage(stringArray[i]);
            }
        }
        return systemLanguageFunction;
    }

    public static List<DeviceFunction> getSettingFunction(Resources resources){
        List<String> strings = new ArrayList<>();
        strings.add(resources.getString(R.string.text_about_user_agreement));
        strings.add(resources.getString(R.string.text_about_privacy_policy));
        // The agreement and privacy items always come first; the setting items are appended only
        // while logged in, so the list length follows login state.
        if (GlobalDataManagement.isLogin()){
            strings.addAll(Arrays.asList(resources.getStringArray(R.array.arr_setting_function)));
        }
        return getFunction(strings,null,false);
    }

    public static List<DeviceFunction> getGuideFunction(Resources resources){
        final List<String> descriptions = Arrays.asList(resources.getStringArray(R.array.arr_guide_function));
        final List<Integer> icons = Arrays.asList(R.mipmap.ic_guide_getting_started);
        return getFunction(descriptions, icons,false);
    }

    public static List<DeviceFunction> getDeviceFunction(Resources resources){
        final List<String> descriptions = Arrays.asList(resources.getStringArray(R.array.arr_device_function));
        final List<Integer> icons = Arrays.asList(R.mipmap.ic_device_one_key, R.mipmap.ic_device_simultaneous,
                R.mipmap.ic_device_face, R.mipmap.ic_device_meeting, R.mipmap.ic_device_photo, R.mipmap.ic_device_video,
                R.mipmap.ic_device_document, R.mipmap.ic_device_offline,R.mipmap.ai);
        // With specialFunction true, positions 3 to 7 are dropped, and FunctionType.values()[i]
        // gives each kept item its type.
        return getFunction(descriptions, icons,true, FunctionType.values());
    }

    public static List<DeviceFunction> getMyFunction(Resources resources){
        final List<String> descriptions = Arrays.asList(resources.getStringArray(R.array.arr_my_function));
        final List<Integer> icons = Arrays.asList(R.mipmap.ic_system_language,
                R.mipmap.ic_setting, R.mipmap.ic_feedback, R.mipmap.ic_contact_us, R.mipmap.ic_about);
        return getFunction(descriptions, icons,false);
    }

    /**
     * Uses each description's index as the item id and as the index into icons and functionTypes.
     * Non-null icons must be at least as long as descriptions. A type is set only for indexes
     * below functionTypes.length, so calls that pass no types get none.
     */
    private static List<DeviceFunction> getFunction(List<String> descriptions, List<Integer> icons, boolean specialFunction,FunctionType... functionTypes) {
        List<DeviceFunction> functions = new ArrayList<>();
        boolean isContainIcon = icons != null;
        for (int i = 0; i < descriptions.size(); i++) {
            if (specialFunction){
                // Skipped positions keep their index and later items are not renumbered: with nine
                // descriptions the result holds ids 0, 1, 2 and 8, and item 8 uses icons.get(8).
                if (i==3||i==4||i==5||i==6||i==7){
                    continue;
                }
            }
            DeviceFunction mainItem;
            if (isContainIcon) {
                mainItem = new DeviceFunction(i, descriptions.get(i), icons.get(i));
            } else {
                mainItem = new DeviceFunction(i, descriptions.get(i));
            }
            if (functionTypes.length>0&&i<functionTypes.length){
                mainItem.setFunctionType(functionTypes[i]);
            }
            functions.add(mainItem);
        }
        return functions;
    }

    /**
     * Pairs items by the same index. contents, and icons when non-null, must be at least as long
     * as titles. Nothing is skipped and no function type is set.
     */
    private static List<DeviceFunction> getFunction(List<String> titles, List<String> contents, List<Integer> icons) {
        List<DeviceFunction> functions = new ArrayList<>();
        boolean isContainIcon = icons != null;
        for (int i = 0; i < titles.size(); i++) {
            DeviceFunction mainItem;
            if (isContainIcon) {
                mainItem = new DeviceFunction(i, titles.get(i),contents.get(i), icons.get(i));
            } else {
                mainItem = new DeviceFunction(i, titles.get(i),contents.get(i));
            }
            functions.add(mainItem);
        }
        return functions;
    }

    /**
     * Five entries in fixed order, each an icon mipmap id with title and info string ids; no text
     * is read here.
     */
    public static List<ContactUsBean> getContactUsList(){
        List<ContactUsBean> list = new ArrayList<>();
        list.add(new ContactUsBean(R.mipmap.ic_email,R.string.text_email_title,R.string.text_email_info));
        list.add(new ContactUsBean(R.mipmap.ic_hotline,R.string.text_hotline_title,R.string.text_hotline_info));
        list.add(new ContactUsBean(R.mipmap.ic_website,R.string.text_website_title,R.string.text_website_info));
        list.add(new ContactUsBean(R.mipmap.ic_address,R.string.text_address_title,R.string.text_address_info));
        list.add(new ContactUsBean(R.mipmap.ic_worktime,R.string.text_worktime_title,R.string.text_worktime_info));
        return list;
    }

    /**
     * Eight entries in fixed order, each an icon mipmap id and two string ids.
     */
    public static List<AIAgentBean> getAIAgentBeanList() {
        List<AIAgentBean> list = new ArrayList<>();
        list.add(new AIAgentBean(R.mipmap.ic_ai_write,R.string.text_ai_write,R.string.text_info_ai_write));
        list.add(new AIAgentBean(R.mipmap.ic_ai_extension,R.string.text_ai_extension,R.string.text_info_ai_extension));
        list.add(new AIAgentBean(R.mipmap.ic_ai_story,R.string.text_ai_story,R.string.text_info_ai_story));
        list.add(new AIAgentBean(R.mipmap.ic_ai_copywriter,R.string.text_ai_copywriter,R.string.text_info_ai_copywriter));
        list.add(new AIAgentBean(R.mipmap.ic_ai_dialogue,R.string.text_ai_dialogue,R.string.text_info_ai_dialogue));
        list.add(new AIAgentBean(R.mipmap.ic_ai_translation,R.string.text_ai_translation,R.string.text_info_ai_translation));
        list.add(new AIAgentBean(R.mipmap.ic_ai_code,R.string.text_ai_code,R.string.text_info_ai_code));
        list.add(new AIAgentBean(R.mipmap.ic_ai_image,R.string.text_ai_image,R.string.text_info_ai_image));
        return list;
    }
}
