/*
 * Recolours the finish label of the image-and-text evaluation screen: the fixed hex colour while
 * the field is empty, and white as soon as it holds any character.
 */
package com.fenronix.views.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.fenronix.R;

class ImageTextWatcher implements TextWatcher {
    final ImageTextEvaluationActivity activity;
    ImageTextWatcher(ImageTextEvaluationActivity activity) {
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
        // Whitespace counts as text, so a single space already switches the label to white.
        if (s.toString().equals("")) {
            activity.tvFinish.setTextColor(Color.parseColor("#B37B7B"));
        } else {
            activity.tvFinish.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }
}
