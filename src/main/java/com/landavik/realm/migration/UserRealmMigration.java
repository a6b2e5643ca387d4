/*
 * Upgrades the user Realm schema step by step: each block runs when oldVersion equals its number
 * and then raises it, so a file at any older version passes through every later step in order.
 * Version 0 builds the custom field, user and contact info classes from scratch, later steps add
 * or drop single RealmUser fields, and the last step ends at 8, the version in RealmUserModule.
 */
package com.landavik.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class UserRealmMigration implements RealmMigration {

  @Override
  public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    // Equal versions are treated as an error: the schema changed but its version number did not.
    if (oldVersion == newVersion) {
      throw new IllegalStateException(
          "Migration needed but schema version not updated!");
    }
    RealmSchema schema = realm.getSchema();

    if (oldVersion == 0) {
      // Create schema for RealmCustomField first as it is a dependency of RealmUser
      schema.create("RealmCustomField")
          .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
          .addField("label", String.class)
          .addField("value", String.class)
          .addField("locked", boolean.class)
          .addField("required", boolean.class);

      schema.create("RealmUser")
          .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
          .addField("email", String.class)
          .addField("firstName", String.class)
          .addField("lastName", String.class)
          .addField("password", String.class)
          .addField("loginToken", String.class)
          .addField("phoneNumber", String.class)
          .addField("canPayInCar", boolean.class)
          .addField("pushNotificationsEnabled", boolean.class)
          .addField("smsNotificationsEnabled", boolean.class)
          .addField("phoneNumberVerified", boolean.class)
          .addField("needsPhoneVerification", boolean.class)
          .addField("discountLevel", int.class)
          .addRealmListField("customFields", schema.get("RealmCustomField"));

      schema.create("RealmContactInfo")
          .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
          .addField("firstName", String.class)
          .addField("lastName", String.class)
          .addField("mobilePhoneNumber", String.class);

      oldVersion++;
    }

    if (oldVersion == 1) {
      schema.get("RealmUser")
          .removeField("canPayInCar");

      oldVersion++;
    }

    if (oldVersion == 2) {
      schema.get("RealmUser")
          .addField("isAuthorized", boolean.class);

      oldVersion++;
    }

    if (oldVersion == 3) {
      schema.get("RealmUser")
          .addField("unverifiedPhoneNumber", String.class);

      oldVersion++;
    }

    if (oldVersion == 4) {
      schema.get("RealmUser")
          .addField("canEditEmail", boolean.class);

      oldVersion++;
    }

    // For example, a file at version 5 runs the blocks for 5, 6 and 7, adding hasAcceptedTerms,
    // dropping isAuthorized and redefining the custom field strings.
    if (oldVersion == 5) {
      schema.get("RealmUser").addField("hasAcceptedTerms", boolean.class);

      oldVersion++;
    }

    if (oldVersion == 6) {
      schema.get("RealmUser").removeField("isAuthorized");

      oldVersion++;
    }

    // Label and value are removed and re-added as required strings; this last block does not
    // increment because no later step exists.
    if (oldVersion == 7) {
      schema.get("RealmCustomField").removeField("label").removeField("value")
          .addField("label", String.class, FieldAttribute.REQUIRED)
          .addField("value", String.class, FieldAttribute.REQUIRED);
    }
  }
}
