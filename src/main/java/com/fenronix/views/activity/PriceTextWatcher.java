/*
 * Clamps the price typed on the publish-skill screen to the range 1 to 10000. A parsed value
 * outside that range is replaced in the field by the bound, and a toast is shown.
 */
package com.fenronix.views.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.fenronix.R;

class PriceTextWatcher implements TextWatcher {
    final PublishSkillActivity activity;

    PriceTextWatcher(PublishSkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is skipped, so clearing it never triggers the minimum.
        if (!s.toString().equals("")) {
            float price;
            try {
                price = Float.parseFloat(s.toString());
            } catch (NumberFormatException e) {
                return; // not a number yet, such as "." or "-"
            }
            // For example, 12000 becomes 10000 and 0.5 becomes 1; exactly 1 and 10000 pass
            // unchanged.
            if (price > 10000) {
                activity.tvPrice.setText("10000");
                Toast.makeText(activity, activity.getString(R.string.tip_price_max), Toast.LENGTH_SHORT).show();
            } else if (price < 1) {
                activity.tvPrice.setText("1");
                Toast.makeText(activity, activity.getString(R.string.tip_price_min), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
