/*
 * Stand-in for Realm's RealmResults: the objects a query found, which can be deleted from the store.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final List<RealmObject> store;

    RealmResults(List<RealmObject> store, List<E> results) {
        super(results);
        this.store = store;
    }

    public boolean deleteAllFromRealm() {
        boolean deleted = store.removeAll(this);
        clear();
        return deleted;
    }
}
