/*
 * Holds one cost line: a title key, the cost as a string, and a bold flag.
 */
package com.landavik.content.booking.dialog;

import com.landavik.resource.StringKey;

public class CostItem {

	StringKey title;
	String cost;
	boolean bold;

	CostItem(StringKey title, String cost, boolean bold) {
		this.title = title;
		this.cost = cost;
		this.bold = bold;
	}
}
