/*
 * Holds one rating category: its id, its name, its list of rating values, and whether it affects
 * the driver rating.
 */
package com.landavik.user

class CategoryRating(val id: String,
                     val name: String,
                     val ratings: List<Int>,
                     val affectsDriverRating:Boolean)
