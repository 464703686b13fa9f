/*
 * Callback that reports the adapter position of a tapped list item.
 */
package com.app.InterfaceRadio;

public interface MyOnClickListener {
    void onClickView(int position);
}
