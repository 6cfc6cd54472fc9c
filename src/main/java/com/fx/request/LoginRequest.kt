/*
 * Body of UserService.login, turned into JSON by the Gson converter.
 */
package com.fx.request

class LoginRequest {
    var account: String? = null
    var password: String? = null
}
