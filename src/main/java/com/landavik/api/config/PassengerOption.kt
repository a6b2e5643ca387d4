package com.landavik.api.config

/**
 * A passenger count the user can pick, with its label; the domain form of
 * PassengerOptionResponseModel. The value is boxed (Integer on the Java side).
 */
class PassengerOption(val name: String, val value: Int?)
