/*
 * Callback that reports a result as an int code together with a text message.
 */
package com.fenronix.views.fragment;

public interface OnItemCallback {
    public void onResult(int what, String msg);
}
