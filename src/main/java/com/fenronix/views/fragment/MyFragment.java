/*
 * Shows the signed-in user's avatar, nickname and city, or a signed-out state. The user is read
 * from MyApplication each time the view is created. A receiver built with this fragment listens
 * for ACTION_USER_UPDATE from onCreate until onDestroy. updateUserView draws from the userInfo
 * field, so anything that redraws the screen must set that field first.
 */
package com.fenronix.views.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.fenronix.MyApplication;
import com.fenronix.R;
import com.fenronix.model.UserInfo;
import com.fenronix.network.VolleyManager;

/**
 * 我的页面: 显示当前用户的头像, 昵称和城市; 登录或资料修改后收到广播时重画
 */
public class MyFragment extends BaseFragment {

    /** 登录或资料修改后发出的广播(LocalBroadcastManager) */
    public static final String ACTION_USER_UPDATE = "com.fenronix.user.update";

    MyApplication app;
    UserInfo userInfo;
    MyFragmentReceiver receiver;
    NetworkImageView imgUser;
    TextView tvName;
    TextView tvCity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication) getActivity().getApplication();
        receiver = new MyFragmentReceiver(this);
        // Registered once per fragment instance and removed in onDestroy, so the broadcast manager
        // stops referring to the fragment once it is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(ACTION_USER_UPDATE));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imgUser = (NetworkImageView) view.findViewById(R.id.img_user);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvCity = (TextView) view.findViewById(R.id.tv_city);
        // Read anew each time the view is created, so a recreated view shows the current user.
        userInfo = app.getUserInfo();
        updateUserView();
    }

    /** 按 userInfo 显示用户, 未登录时显示"未登录" */
    void updateUserView() {
        if (userInfo == null) {
            // A null URL clears any avatar left from an earlier user.
            imgUser.setImageUrl(null, VolleyManager.getInstance(getActivity()).getImageLoader());
            tvName.setText("未登录");
            tvCity.setText("");
            return;
        }
        imgUser.setImageUrl(userInfo.getAvatarURL() + "!small", VolleyManager.getInstance(getActivity()).getImageLoader());
        tvName.setText(userInfo.getNickname());
        tvCity.setText(userInfo.getCity());
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
