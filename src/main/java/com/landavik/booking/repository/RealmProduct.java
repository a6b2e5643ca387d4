/*
 * Realm-stored trip product that groups a product, a sub-product and a list of options.
 * toTripProduct converts each part to its model and returns null when either the product or the
 * sub-product is missing.
 */
package com.landavik.booking.repository;

import com.landavik.booking.models.OrderOption;
import com.landavik.booking.models.TripProduct;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class RealmProduct extends RealmObject {

  public RealmOrderProduct product;
  public RealmOrderSubProduct subProduct;
  public RealmList<RealmOrderOption> options;

  public RealmProduct() {
  }

  public RealmProduct(RealmOrderProduct product, RealmOrderSubProduct subProduct,
      RealmList<RealmOrderOption> options) {
    this.product = product;
    this.subProduct = subProduct;
    this.options = options;
  }

  @Nullable
  TripProduct toTripProduct() {
    // Both parts are required to build a TripProduct, so a partly stored row yields null instead
    // of a half-filled object.
    if (product == null || subProduct == null) {
      return null;
    }
    List<OrderOption> optionList = new ArrayList<>();
    // A null options list gives an empty option list.
    if (options != null) {
      for (RealmOrderOption option : options) {
        optionList.add(option.toOption());
      }
    }
    return new TripProduct(product.toProduct(), subProduct.toOrderSubProduct(), optionList);
  }
}
