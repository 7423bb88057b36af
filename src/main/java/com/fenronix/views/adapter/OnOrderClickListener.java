/*
 * Callback for order row actions, given the clicked view, its adapter position and the order id.
 */
package com.fenronix.views.adapter;

import android.view.View;

public interface OnOrderClickListener {
    void onOrderAction(View view, int position, String orderId);
}
