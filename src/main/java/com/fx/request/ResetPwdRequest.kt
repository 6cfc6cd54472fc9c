package com.fx.request

/**
 * The account is the logged-in one (the token header).
 */
class ResetPwdRequest {
    var oldPassword: String? = null
    var password: String? = null
    var code: String? = null
}
