/*
 * Maps a Gson JsonObject to its Exist field, read as a Boolean; if the field is absent, the call
 * throws.
 */
package com.landavik.network

import com.google.gson.JsonObject

import io.reactivex.functions.Function

internal object UserExistsMapper : Function<JsonObject, Boolean> {
    
    override fun apply(it: JsonObject) = it["Exist"].asBoolean
}
