/*
 * Pairs business-client application fields with their Gson JSON keys.
 */
package com.landavik.network.models

import com.google.gson.annotations.SerializedName

/**
 * Name, contact and email are required; the other three default to null, and organization number
 * is private.
 */
data class BecomeBusinessClientJsonModel(
    @SerializedName("CompanyName")
    val companyName: String,
    @SerializedName("ContactPerson")
    val contactPerson: String,
    @SerializedName("EmailAddress")
    val emailAddress: String,
    @SerializedName("OrganizationNumber")
    private val organizationNumber: String? = null,
    @SerializedName("Address")
    val address: String? = null,
    @SerializedName("PhoneNumber")
    val phoneNumber: String? = null
)
