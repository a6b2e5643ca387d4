/*
 * Object stream that lets serialized user data written under the old com.landavik.api.entity class
 * names be read into the classes of this package.
 */
package com.landavik.realm.migration;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class MigrationSupportedInputStream extends ObjectInputStream {

  public MigrationSupportedInputStream(InputStream in) throws IOException {
    super(in);
  }

  @Override
  protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
    // Each descriptor read from the stream is swapped for the local class's descriptor when its
    // name is one of the four old names; any other name passes through unchanged.
    ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();

    switch (resultClassDescriptor.getName()) {
      case "com.landavik.api.entity.UserNewModel":
        resultClassDescriptor = ObjectStreamClass.lookup(UserNewModel.class);
        break;
      case "com.landavik.api.entity.User":
        resultClassDescriptor = ObjectStreamClass.lookup(User.class);
        break;
      case "com.landavik.api.entity.CustomField":
        resultClassDescriptor = ObjectStreamClass.lookup(CustomField.class);
        break;
      // Java's binary name for an array of CustomField, needed so arrays in the stream are
      // remapped as well.
      case "[Lcom.landavik.api.entity.CustomField;":
        resultClassDescriptor = ObjectStreamClass.lookup(CustomField[].class);
        break;
    }
    return resultClassDescriptor;
  }
}
