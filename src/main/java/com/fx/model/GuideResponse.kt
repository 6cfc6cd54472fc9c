package com.fx.model

import java.io.Serializable

/**
 * imgRes is the local guide image; content is the guide page as HTML.
 */
data class GuideResponse(
    var imgRes: Int = 0,
    var content: String? = null
) : Serializable
