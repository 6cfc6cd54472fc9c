/*
 * Builds language entries by pairing two string arrays by index. A name without a matching code
 * gets an empty code, and extra codes are ignored.
 */
package com.elbelor.yunboat.util

import android.content.Context
import com.fx.model.LanguageInfo
import com.elbelor.yunboat.R

object LanguageUtils {

    fun getAllLanguageInfo(context:Context): MutableList<LanguageInfo> {
        val dataList = mutableListOf<LanguageInfo>()
        val array = context.resources.getStringArray(R.array.arr_trans_language_txt)
        val codeArray =
            context.resources.getStringArray(R.array.arr_trans_language_code)
        array.forEachIndexed { index, s ->
            dataList.add(LanguageInfo(s, codeArray.getOrNull(index) ?: ""))
        }
        return dataList
    }




}
