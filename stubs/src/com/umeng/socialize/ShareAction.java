// Stand-in for com.umeng.socialize.ShareAction of Umeng social 5.x (not served): it keeps what a share carries
// (title, text, link, image), logs it on share() and answers the listener as the share service does when a
// share went through (onResult).
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private static final String TAG = "ShareAction";

    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text, url, title;
    private UMImage image;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public void share() {
        Log.d(TAG, "share to " + platform + ": title=" + title + " text=" + text + " link=" + url + " image=" + image);
        if (listener != null) {
            // Every share is reported as done at once, inside share(); onError and onCancel are
            // never called here, unlike the Umeng service.
            listener.onResult(platform);
        }
    }
}
