// Stand-in for com.umeng.socialize.Config of Umeng social 5.x (not served).
package com.umeng.socialize;

import android.app.ProgressDialog;

public class Config {

    /** The dialog shown while sharing; the stand-in shares at once and does not show it. */
    public static ProgressDialog dialog;
}
