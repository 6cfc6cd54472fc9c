package com.fx.model

import java.io.Serializable

/**
 * One tile or row of a function list. position is its index in the source list; text is the
 * label (the title for rows that also carry content).
 */
class DeviceFunction @JvmOverloads constructor(
    var position: Int,
    var text: String?,
    var resId: Int = 0,
    var functionType: FunctionType? = null
) : Serializable {
    var content: String? = null
    var language: String? = null

    constructor(position: Int, title: String?, content: String?) : this(position, title) {
        this.content = content
    }

    constructor(position: Int, title: String?, content: String?, resId: Int) : this(position, title, resId) {
        this.content = content
    }

    override fun toString(): String {
        return "DeviceFunction(position=$position, text=$text, content=$content, resId=$resId, functionType=$functionType, language=$language)"
    }
}
