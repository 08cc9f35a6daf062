/*
 * Stand-in for Realm's RealmQuery: filters the stored objects of one class by their fields.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final List<RealmObject> store;
    private final List<E> matches = new ArrayList<>();

    RealmQuery(List<RealmObject> store, Class<E> clazz) {
        this.store = store;
        for (RealmObject object : store) {
            if (clazz.isInstance(object)) {
                matches.add(clazz.cast(object));
            }
        }
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        matches.removeIf(object -> ((Number) fieldValue(object, fieldName)).longValue() != value);
        return this;
    }

    /**
     * Returns a snapshot of the matches, unlike Realm, whose findAll results are live and track
     * later writes.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(store, matches);
    }

    private static Object fieldValue(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName, e);
        }
    }
}
