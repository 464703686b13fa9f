/*
 * Callback that reports a tapped menu row by its position and its name.
 */
package com.app.InterfaceRadio;

public interface LeftClickInterface {
    void openClosedDrawer(int position, String name);
}
