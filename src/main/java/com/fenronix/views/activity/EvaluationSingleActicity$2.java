package com.fenronix.views.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenronix.api.JsonParser;

/**
 * Handler() binds to the looper of the thread creating the activity, so handleMessage runs there.
 */
class EvaluationSingleActicity$2 extends Handler {
    final EvaluationSingleActicity activity;

    EvaluationSingleActicity$2(EvaluationSingleActicity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String str = (String) msg.obj;
        // What -1 carries an error message, shown as a toast. What 0 carries the response text. A
        // null parse leaves the screen unfilled. Other codes are ignored.
        switch (msg.what) {
            case -1:
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
                break;
            case 0:
                activity.evaluation = JsonParser.parseEvalDetail(str);
                if (activity.evaluation != null) {
                    activity.showEvaluation();
                }
                break;
            default:
                break;
        }
    }
}
