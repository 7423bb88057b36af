/*
 * Startup screen shown before the main screen. onCreate binds the views, registers a push-message
 * receiver and reads the stored user. With no user it tints the status bar and loops an intro
 * video with a join button; with a user it hides that layout. Either way it requests the first
 * page of hot entries, and the handler stores the parsed items in AppConfig and, for a logged-in
 * user, opens MainActivity and finishes. onDestroy unregisters the receiver, pauses the video and
 * clears the shared list.
 */
package com.fenronix.views.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.InstrumentedActivity;

import com.fenronix.AppConfig;
import com.fenronix.MyApplication;
import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.jpush.JpushUtils;
import com.fenronix.model.UserInfo;
import com.fenronix.util.StringUtils;
import com.fenronix.views.widget.FullScreenVideoView;

import java.util.HashMap;
import java.util.Map;

public class TransitionAcitivity extends InstrumentedActivity {
    /**
     * Created in registerMessageReceiver and unregistered in onDestroy; these two calls must stay
     * paired.
     */
    private MessageReceiver messageReceiver;
    private MyApplication app;

    @Bind(R.id.layout)
    CoordinatorLayout layout;
    @Bind(R.id.layout_ll)
    RelativeLayout layoutLl;
    @Bind(R.id.video)
    FullScreenVideoView video;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.tv_join)
    TextView tvJoin;

    /**
     * Set only when the intro video plays; onDestroy and onRestart touch the video view only while
     * this is non-empty.
     */
    String videoUrl;
    /**
     * Read once in initUserAndLoad; the handler checks it to decide whether to leave this screen.
     */
    UserInfo userInfo;

    /**
     * Receives HttpClient replies, with the request code in what and the response text in obj.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            String response = (String)msg.obj;
            switch (what) {
                case 0:
                    // addAll appends to a static list that outlives this activity; onDestroy
                    // clears it, so a later visit does not pile onto old items.
                    AppConfig.hotItems.addAll(JsonParser.parseHotItems(response));
                    AppConfig.hotInfo = JsonParser.parseHotInfo(response);
                    break;
            }

            // A logged-in user goes straight to the main screen once the data has arrived
            if (userInfo != null) {
                // This runs for any message reaching the handler, whatever its what value, so a
                // logged-in user leaves on the first reply.
                Intent intent = new Intent(TransitionAcitivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * Requests six hot entries from startPos for the app's current city; the reply reaches the
     * handler with code 0.
     */
    private void loadHotEntries(String startPos) {
        Map<String, String> params = new HashMap<>();
        params.put("start_pos", startPos);
        params.put("city", app.getCity());
        params.put("page_size", "6");
        HttpClient.request(TransitionAcitivity.this, "http://www.server.example/entry.php?act=tab_hot", params, handler, 0);
    }

    private void initUserAndLoad() {
        userInfo = app.getUserInfo();
        if (userInfo == null) {
            // The tint manager is only created on KitKat and later, matching the translucent
            // status flag set in onCreate.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintResource(R.color.black_dark);
            }
            playIntroVideo();
        } else {
            layoutLl.setVisibility(View.GONE);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintResource(R.color.red);
            }
        }

        // Runs in both branches, so a new user's hot items are fetched while the video plays.
        loadHotEntries("0");
    }

    private void playIntroVideo() {
        layoutLl.setVisibility(View.VISIBLE);
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video plays from the app's own resources.
        videoUrl = "android.resource://" + getPackageName() + "/"+R.raw.introduction;
        video.setVideoURI(Uri.parse(videoUrl));
        video.start();

        // Restarting on completion loops the video until join is tapped.
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                video.start();
            }
        });
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after startActivity keeps back navigation from returning to this
                // screen.
                Intent intent = new Intent(TransitionAcitivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Registers at high priority for the push message-received action and keeps the receiver so
     * that onDestroy can unregister it.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        registerReceiver(messageReceiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transition);
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        app = (MyApplication) getApplication();
        registerMessageReceiver();

        if (app.getStatus() == -1)
            app.setStatus(-1);

        // Must follow ButterKnife.bind and the assignment of app, because it reads app and uses
        // the bound layout and video views.
        initUserAndLoad();
    }

    @Override
    protected void onDestroy() {
        this.unregisterReceiver(messageReceiver);
        // The video is paused only if the intro was started, which videoUrl records.
        if (!StringUtils.isEmpty(videoUrl)) {
            video.pause();
        }
        if (AppConfig.hotItems.size()>0) {
            AppConfig.hotItems.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the intro video when the user comes back to this screen, only if it was started.
        if (!StringUtils.isEmpty(videoUrl)) {
            video.start();
        }
    }

    /**
     * Static nested receiver that holds the activity explicitly. For a matching broadcast it
     * assembles the message, plus extras only when JpushUtils.isEmpty reports them non-empty.
     */
    static class MessageReceiver extends BroadcastReceiver {
        final TransitionAcitivity activity;

        public MessageReceiver(TransitionAcitivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                String message = intent.getStringExtra("message");
                String extras = intent.getStringExtra("extras");
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + message + "\n");
                if (!JpushUtils.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
            }
        }
    }
}
