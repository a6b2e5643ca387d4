/*
 * Realm-stored copy of an order product's id and price, which toProduct turns back into an
 * OrderProduct model.
 */
package com.landavik.booking.repository;

import com.landavik.booking.models.OrderProduct;

import io.realm.RealmObject;

public class RealmOrderProduct extends RealmObject {
  public String id;
  public double price;

  public RealmOrderProduct() {
  }

  public RealmOrderProduct(String id, double price) {
    this.id = id;
    this.price = price;
  }

  OrderProduct toProduct() {return new OrderProduct(id, price);}
}
