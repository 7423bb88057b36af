package com.fenronix.views.activity;

import android.content.Intent;
import android.view.View;

/**
 * Avatar click. Opens PersonActivity for the user id fixed when the listener was built, passed as
 * "user".
 */
class EvaluationSingleActicity$1 implements View.OnClickListener {
    final EvaluationSingleActicity activity;
    final String userId;

    EvaluationSingleActicity$1(EvaluationSingleActicity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onClick(View paramView) {
        Intent localIntent = new Intent();
        localIntent.setClass(activity, PersonActivity.class);
        localIntent.putExtra("user", userId);
        activity.startActivity(localIntent);
    }
}
