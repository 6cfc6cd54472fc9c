package com.elbelor.yunboat.bean

import java.io.Serializable

/**
 * One meeting record, passed to MeetingDetailsActivity under the key "bean".
 */
data class MeetingRecordBean(
    var title: String,
    var person: String,
    var location: String,
    var source: String,
    var translator: String
) : Serializable
