/*
 * Realm module for the user, custom field and contact info models, with the schema version and
 * file name of their Realm.
 */
package com.landavik.realm;

import com.landavik.user.RealmContactInfo;
import com.landavik.user.RealmCustomField;
import com.landavik.user.RealmUser;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {RealmUser.class, RealmCustomField.class, RealmContactInfo.class})
public class RealmUserModule {
    public static final int VERSION = 8;
    public static final String REALM_NAME = "user.realm";
}
