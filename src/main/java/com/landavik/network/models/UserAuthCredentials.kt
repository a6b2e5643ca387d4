/*
 * Plain, non-data holder of login fields, so instances compare by identity.
 */
package com.landavik.network.models

class UserAuthCredentials(val username: String, val password: String, val client: String, val clientId: String)
