/*
 * Holds one bookmark as a Realm-stored record: a long primary key, two name strings, three int
 * indexes, an int type and a detail string, each reached only through its own getter and setter
 * pair.
 */
package com.dallania.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Extending RealmObject lets Realm persist instances, while Serializable lets the same object also
 * be passed in serialized form.
 */
public class BookMarkStruct extends RealmObject implements Serializable {

    @PrimaryKey
    private long id;

    private String engName;

    private String arbicMame;

    private int quranIndex;

    private int verseIndex;

    private int surahIndex;

    private int type;

    private String detail;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public String getArbicMame() {
        return arbicMame;
    }

    public void setArbicMame(String arbicMame) {
        this.arbicMame = arbicMame;
    }

    public int getQuranIndex() {
        return quranIndex;
    }

    public void setQuranIndex(int quranIndex) {
        this.quranIndex = quranIndex;
    }

    public int getVerseIndex() {
        return verseIndex;
    }

    public void setVerseIndex(int verseIndex) {
        this.verseIndex = verseIndex;
    }

    public int getSurahIndex() {
        return surahIndex;
    }

    public void setSurahIndex(int surahIndex) {
        this.surahIndex = surahIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

}
