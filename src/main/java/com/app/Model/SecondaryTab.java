/*
 * Holds one tab's label, icon resource id and selected flag. Only the flag can change after
 * construction, so the selection can move without rebuilding the items.
 */
package com.app.Model;

public class SecondaryTab {
    private String name;
    private int icon;
    private boolean selected;

    public SecondaryTab(String name, int icon, boolean selected) {
        this.name = name;
        this.icon = icon;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
