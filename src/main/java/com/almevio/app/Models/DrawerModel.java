package com.almevio.app.Models;

/**
 * One navigation drawer row: its icon and its name, as DrawerItemCustomAdapter shows them.
 */
public class DrawerModel {

    public int icon;
    public String name;

    public DrawerModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
