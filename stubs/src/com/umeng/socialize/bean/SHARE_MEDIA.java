// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA of Umeng social 5.x (not served).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only two of Umeng's many platforms exist here.
     */
    WEIXIN, WEIXIN_CIRCLE
}
