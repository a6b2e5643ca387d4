// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): names a Realm, its schema
// version, the model classes its modules list and what to do when the stored version is older.
package io.realm;

import io.realm.annotations.RealmModule;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class RealmConfiguration {
    final String name;
    final long schemaVersion;
    /** The model classes of the modules; null when no module was given, meaning every model. */
    final Set<Class<?>> classes;
    final boolean deleteRealmIfMigrationNeeded;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        classes = builder.classes;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        migration = builder.migration;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private Set<Class<?>> classes;
        private boolean deleteRealmIfMigrationNeeded;
        private RealmMigration migration;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String name) {
            // Any name is accepted, including null or empty, whereas Realm throws
            // IllegalArgumentException for those.
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            classes = new HashSet<>();
            for (Object module : additionalModules) {
                addModule(module);
            }
            addModule(baseModule);
            return this;
        }

        private void addModule(Object module) {
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName()
                        + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            classes.addAll(Arrays.asList(annotation.classes()));
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            // A null migration is accepted here, whereas Realm throws IllegalArgumentException for
            // it.
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
