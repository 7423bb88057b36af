// Stand-in for cn.jpush.android.api.InstrumentedActivity of the JPush Android client (not served):
// an Activity (the SDK's only adds push statistics).
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
