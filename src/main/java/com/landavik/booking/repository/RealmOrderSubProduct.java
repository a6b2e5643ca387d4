/*
 * Realm-stored copy of an order sub-product's id and price, which toOrderSubProduct turns back
 * into an OrderSubProduct model object.
 */
package com.landavik.booking.repository;

import com.landavik.booking.models.OrderSubProduct;

import io.realm.RealmObject;

public class RealmOrderSubProduct extends RealmObject {
  public String id;
  public double price;

  public RealmOrderSubProduct() {
  }

  public RealmOrderSubProduct(String id, double price) {
    this.id = id;
    this.price = price;
  }

  OrderSubProduct toOrderSubProduct() {
    return new OrderSubProduct(id, price);
  }
}
