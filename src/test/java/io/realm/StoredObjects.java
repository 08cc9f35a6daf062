package io.realm;

import java.util.List;

/**
 * Test helper: the objects kept under the default configuration of the Realm stand-in, which the
 * app itself never adds to.
 */
public class StoredObjects {

    public static List<RealmObject> ofDefaultRealm() {
        return Realm.getDefaultInstance().configuration.objects;
    }
}
