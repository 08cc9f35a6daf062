/*
 * Stand-in for Realm's RealmConfiguration: a configuration holds the stored objects in memory.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmConfiguration {
    final List<RealmObject> objects = new ArrayList<>();

    public static class Builder {
        // An in-memory store has no schema to migrate, so there is nothing to delete.
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
