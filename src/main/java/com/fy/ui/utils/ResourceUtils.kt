/*
 * Looks up resource ids by name in this app's package for three resource types: ids, strings and
 * layouts. Each lookup logs and returns 0 both when no resource has that name and when the lookup
 * throws, so callers must test for 0 before use.
 */
package com.fy.ui.utils

import android.content.Context
import com.blankj.utilcode.util.LogUtils

object ResourceUtils {
    @JvmStatic
    fun getResourceId(context: Context, resourceName: String): Int {
        try {
            // getIdentifier signals a missing name with 0, which is never a valid resource id,
            // rather than throwing.
            val resourceId = context.resources.getIdentifier(resourceName, "id", context.packageName)
            if (resourceId == 0) {
                LogUtils.e("资源ID获取失败: $resourceName")
            }
            return resourceId
        } catch (e: Exception) {
            LogUtils.e("获取资源ID异常: ${e.message}")
            e.printStackTrace()
            return 0
        }
    }

    @JvmStatic
    fun getStringResourceId(context: Context, resourceName: String): Int {
        try {
            val resourceId = context.resources.getIdentifier(resourceName, "string", context.packageName)
            if (resourceId == 0) {
                LogUtils.e("字符串资源ID获取失败: $resourceName")
            }
            return resourceId
        } catch (e: Exception) {
            LogUtils.e("获取字符串资源ID异常: ${e.message}")
            e.printStackTrace()
            return 0
        }
    }

    @JvmStatic
    fun getLayoutResourceId(context: Context, resourceName: String): Int {
        try {
            val resourceId = context.resources.getIdentifier(resourceName, "layout", context.packageName)
            if (resourceId == 0) {
                LogUtils.e("布局资源ID获取失败: $resourceName")
            }
            return resourceId
        } catch (e: Exception) {
            LogUtils.e("获取布局资源ID异常: ${e.message}")
            e.printStackTrace()
            return 0
        }
    }
}
