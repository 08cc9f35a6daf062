/*
 * Stand-in for Realm's RealmObject, the base class of the stored model classes.
 */
package io.realm;

public abstract class RealmObject {
}
