package com.fenronix.views.activity;

import android.content.Intent;
import android.view.View;

import com.fenronix.util.ScreenUtil;

class ContentInPutActivity$1 implements View.OnClickListener {
    final ContentInPutActivity activity;

    ContentInPutActivity$1(ContentInPutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The result code is the request code the screen opened with, so the caller can tell which
        // field came back.
        String str = activity.etContent.getText().toString();
        Intent localIntent = new Intent();
        localIntent.putExtra("content_result", str);
        // only report a result when the text was changed (the field shows stored "\n" pairs as line breaks)
        if (!activity.originalContent.replace("\\n", "\n").equals(str)) {
            activity.setResult(activity.requestCode, localIntent);
        }
        // Hide the keyboard before finishing, whether or not a result was set.
        ScreenUtil.hideSoftInput(activity, activity.etContent);
        activity.finish();
    }
}
