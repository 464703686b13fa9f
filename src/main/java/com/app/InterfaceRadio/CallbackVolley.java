package com.app.InterfaceRadio;

/**
 * Result of a RequestData fetch. On error, response holds the error text and isError is true.
 */
public interface CallbackVolley {
    void getResponce(String response, boolean isError, String tag);
}
