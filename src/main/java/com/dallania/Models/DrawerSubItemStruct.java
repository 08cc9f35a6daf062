/*
 * Bundles a list of names with lists of white and grey icon ints, keeping the exact list objects
 * passed in rather than copies.
 */
package com.dallania.Models;

import java.util.ArrayList;

public class DrawerSubItemStruct {
    public ArrayList<Integer> whiteIconList;
    public ArrayList<Integer> greyIconList;
    public ArrayList<String> nameList;

    /**
     * Arguments come name list first, unlike the field order.
     */
    public DrawerSubItemStruct(ArrayList<String> nameList, ArrayList<Integer> whiteIconList, ArrayList<Integer> greyIconList) {
        this.whiteIconList = whiteIconList;
        this.greyIconList = greyIconList;
        this.nameList = nameList;
    }
}
