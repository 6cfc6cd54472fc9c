/*
 * Body of UserService.register; default Gson leaves null fields out of the JSON.
 */
package com.fx.request

class RegisterRequest {
    var account: String? = null
    var password: String? = null
    var code: String? = null
}
