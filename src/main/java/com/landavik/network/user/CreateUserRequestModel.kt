/*
 * Body for creating a user, where Gson writes each non-null field under its PascalCase JSON key.
 */
package com.landavik.network.user

import com.google.gson.annotations.SerializedName

data class CreateUserRequestModel(
    @SerializedName("Email") val email: String,
    @SerializedName("Password") val password: String,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String
)
