/*
 * Receives order-row taps with the tapped view, row position and order id.
 */
package com.fenronix.views.adapter;

import android.view.View;

public interface OnOrderActionListener {
    void onOrderAction(View view, int position, String orderId);
}
