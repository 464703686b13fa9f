/*
 * Callback that reports the position of an item to be removed.
 */
package com.app.InterfaceRadio;

public interface FavoriteRemove {
    void OnRemoveLisner(int position);
}
