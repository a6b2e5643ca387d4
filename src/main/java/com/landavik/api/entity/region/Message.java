/*
 * Gson fills these three string fields from the JSON keys Title, Body and EndTime.
 */
package com.landavik.api.entity.region;

import com.google.gson.annotations.SerializedName;

public class Message
{

   @SerializedName("Title")
   public String title;

   @SerializedName("Body")
   public String body;

   @SerializedName("EndTime")
   public String endTime;

}
