/*
 * Body of UserService.forgetPwd, turned into JSON by the Gson converter.
 */
package com.fx.request

class ForgetPasswordRequest {
    var account: String? = null
    var password: String? = null
    var code: String? = null
}
