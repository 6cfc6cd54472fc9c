/*
 * Exception that carries a numeric API status code with its message.
 */
package com.fx.api

class ApiError(val code: Int, msg: String) : Exception(msg) {

}
