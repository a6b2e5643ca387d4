/*
 * Mutable holder of client, client id and brand, with no serialization annotations.
 */
package com.landavik.network.models

class EmptyUserRequestModel(var client: String, var clientId: String, var brand: String)
