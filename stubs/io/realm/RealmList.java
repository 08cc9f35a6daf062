/*
 * Stand-in for Realm's RealmList: an ordered list of model objects.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
