/*
 * Declares a realmGet$ and realmSet$ pair for each of the eight BookMarkStruct fields, with
 * matching names and types, so an implementer exposes every stored value through one common set of
 * sixteen methods.
 */
package io.realm;

public interface BookMarkStructRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$engName();
    public void realmSet$engName(String value);
    public String realmGet$arbicMame();
    public void realmSet$arbicMame(String value);
    public int realmGet$quranIndex();
    public void realmSet$quranIndex(int value);
    public int realmGet$verseIndex();
    public void realmSet$verseIndex(int value);
    public int realmGet$surahIndex();
    public void realmSet$surahIndex(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$detail();
    public void realmSet$detail(String value);
}
