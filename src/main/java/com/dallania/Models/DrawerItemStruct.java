/*
 * Describes one drawer entry by a name and two int icon values, with public fields read and
 * written directly.
 */
package com.dallania.Models;

import java.io.Serializable;

public class DrawerItemStruct implements Serializable {
    public int whiteIcon;
    public int greyIcon;
    public String name;
    public boolean isSingle;

    public DrawerItemStruct(int whiteIcon, int greyIcon, String name) {
        this.whiteIcon = whiteIcon;
        this.greyIcon = greyIcon;
        this.name = name;
        // The only constructor sets isSingle to true.
        this.isSingle = true;
    }
}
