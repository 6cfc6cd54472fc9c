/*
 * Login result saved by GlobalDataManagement; a non-empty token means logged in.
 */
package com.fx.model

data class LoginResponse(
    var account: String? = null,
    var realName: String? = null,
    var token: String? = null
)
