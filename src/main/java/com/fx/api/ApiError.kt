package com.fx.api

/**
 * Carries a numeric code besides the message. msg is not kept as a property.
 */
class ApiError(val code: Int, msg: String) : Exception(msg) {

}
