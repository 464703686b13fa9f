/*
 * Holds the single name of one menu or category row.
 */
package com.app.Model;

public class CatgoriesModel {
    private String name;

    public CatgoriesModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
