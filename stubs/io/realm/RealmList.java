// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): a list field of a Realm model,
// holding model objects or plain values.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        // A null array throws NullPointerException in this stub, where Realm throws
        // IllegalArgumentException.
        super(Arrays.asList(objects));
    }
}
