/*
 * Lets the user view and edit their own profile: nickname, intro, honor, city and avatar. onCreate
 * takes a UserInfo from the launching intent, and populateViews fills the labels and remembers the
 * starting values. Tapping a field opens an input or city-picker activity; onActivityResult writes
 * the returned value into userInfo and calls saveUserInfo, which posts only the fields that
 * differ. The avatar goes from gallery or camera to cropping, then to an upload whose callback
 * sends message 3 to handler, which posts the new URL to the server. When a server reply reaches
 * handler, userInfo is stored in application, result code 2 is set and ACTION_USER_UPDATE is
 * broadcast.
 */
package com.fenronix.views.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenronix.PhotoSelection;
import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.network.VolleyManager;
import com.fenronix.util.BitmapUtil;
import com.fenronix.util.CosUploader;
import com.fenronix.util.ImageLoader;
import com.fenronix.util.StringUtils;
import com.fenronix.util.UploadCallback;
import com.fenronix.model.UserInfo;
import com.fenronix.views.adapter.OnItemClickListener;
import com.fenronix.views.fragment.MyFragment;
import com.fenronix.views.widget.BottomListPopup;
import com.fenronix.views.widget.CircleImageView;

import com.tencent.upload.task.data.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MyInfoEditorActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @Bind(R.id.tv_icon)
    TextView tvIcon;
    @Bind(R.id.layout_icon)
    RelativeLayout layoutIcon;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_about)
    TextView tvAbout;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    UserInfo userInfo;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.layout)
    CoordinatorLayout layout;
    /**
     * Path of the picked or captured image; it is replaced by the cropped file's path before
     * upload.
     */
    private String imagePath = "";
    /**
     * Set by the upload callback and read by handler's case 3 to send to the server.
     */
    String avatarUrl = "";
    BottomListPopup actionSheet;
    /**
     * province and city hold the pending location. populateViews seeds them from userInfo, the
     * city-picker result overwrites them, and saveUserInfo compares userInfo against them.
     */
    String province;
    String city;
    /**
     * intro, honor and nickname keep the values seen in populateViews and serve as the baseline
     * that saveUserInfo compares against.
     */
    private String intro = ""; //简介
    @Bind(R.id.tv_honor)
    TextView tvHonor;
    private String honor = "";
    String gender;  //性别
    String nickname = "";
    /**
     * Bound to the main thread's Looper, so message 3, sent from the upload callback, makes its
     * follow-up request on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String response = (String) msg.obj;
            switch (what) {
                case 0://更新用户基本信息
                    // Cases 0 and 1 do the same work once the request tagged with that code
                    // returns: userInfo becomes the app-wide user, the caller receives result 2,
                    // and listeners of ACTION_USER_UPDATE refresh.
                    application.setUserInfo(userInfo);
                    setResult(2);
                    LocalBroadcastManager.getInstance(MyInfoEditorActivity.this).sendBroadcast(new Intent(MyFragment.ACTION_USER_UPDATE));
                    break;
                case 1://更新用户头像
                    application.setUserInfo(userInfo);
                    setResult(2);
                    LocalBroadcastManager.getInstance(MyInfoEditorActivity.this).sendBroadcast(new Intent(MyFragment.ACTION_USER_UPDATE));
                    break;
                case 3://保存头像信息
                    // Second step of an avatar change: avatarUrl already holds the uploaded file's
                    // URL, and the reply to this post comes back as code 1.
                    Map<String, String> params = new HashMap<>();
                    params.put("avatar_url", avatarUrl);
                    params.put("session_key", userInfo.getSessionKey());
                    params.put("operator_id", userInfo.getUserId());
                    HttpClient.post(MyInfoEditorActivity.this, "https://www.server.example/entry.php?act=user_update",
                            params, handler, 1);
                    break;
            }
        }
    };

    /**
     * Precondition: userInfo is non-null, as onCreate checks. Click listeners are attached only
     * here, so when no user is passed in, no field can be edited.
     */
    private void populateViews() {
        intro = userInfo.getIntro();
        province = userInfo.getProvince();
        city = userInfo.getCity();
        gender = userInfo.getGender();
        honor = userInfo.getHonor();
        nickname = userInfo.getNickname();
        tvName.setText(userInfo.getNickname());
        tvPhone.setText(userInfo.getMobile());
        // String.replace is literal, so the two-character sequence backslash-n in the stored honor
        // is shown as a space; for example, a\nb becomes "a b".
        String honorText = (userInfo.getHonor()).replace("\\n"," ");
        tvHonor.setText(honorText);
        tvAddress.setText(userInfo.getCity());
        tvAbout.setText(intro);
        layoutIcon.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvHonor.setOnClickListener(this);
        // The avatar loads only when a URL exists, and "!small" is appended to the stored URL
        // before loading.
        if (!StringUtils.isEmpty(userInfo.getAvatarURL())) {
            imgUserIcon.setImageUrl(userInfo.getAvatarURL() + "!small",
                    VolleyManager.getInstance(this).getImageLoader());
        }
    }

    /**
     * The session key and user id are always sent; the other fields are added only when they
     * differ from the baseline. Text fields are read from the labels, and replaceAll treats "\\n"
     * as a regex matching a real newline, so each line break is swapped for the fixed escape
     * sequence.
     */
    private void saveUserInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("session_key", userInfo.getSessionKey());
        params.put("operator_id", userInfo.getUserId());
        if (!nickname.equals(userInfo.getNickname())) {
            params.put("nickname", userInfo.getNickname());
            userInfo.setNickname(userInfo.getNickname());
        }
        if (!intro.equals(userInfo.getIntro())) {
            params.put("intro", tvAbout.getText().toString().replaceAll("\\n","%5C%6E"));
        }
        if (!honor.equals(userInfo.getHonor())) {
            params.put("honor", tvHonor.getText().toString().replaceAll("\\n","%5C%6E") );
        }
        // Province and city compare userInfo with the picked values, then copy the values into
        // userInfo. For example, after a change of city from "A" to "B", "B" is sent once, and a
        // later save no longer sees a difference.
        if (!userInfo.getProvince().equals(province)) {
            params.put("province", province);
            userInfo.setProvince(province);
        }
        if (!userInfo.getCity().equals(city)) {
            params.put("city", city);
            userInfo.setCity(city);
        }
        HttpClient.post(this, "https://www.server.example/entry.php?act=user_update", params, handler, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The profile arrives serialized in the "user" extra; when it is absent, the views stay
        // empty and unclickable.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        toolbar.setTitle(getString(R.string.u_my_info));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (userInfo != null) {
            populateViews();
        }

    }

    /**
     * The chosen image's Uri comes back with request code 1.
     */
    final void openGallery() {
        Uri uri;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_PICK, uri);
        startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_editor;
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is named after the current time in milliseconds inside PhotoSelection's
        // directory. Its path is kept in the static currentPhotoPath because onActivityResult
        // reads it from there, not from the returned Intent.
        Uri uriforFile = Uri.fromFile(new File(PhotoSelection.getDirectory() + System.currentTimeMillis() + ".jpg"));
        PhotoSelection.currentPhotoPath = BitmapUtil.getFilePath(this, uriforFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriforFile);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 0 camera, 1 gallery, 103 intro, 104 city, 110 nickname, 111 honor. Both
        // photo sources pass the image to ImageScissorActivity with request code 109.
        switch (requestCode) {
            case 0://拍照
                if (resultCode == RESULT_OK) {
                    imagePath = PhotoSelection.currentPhotoPath;
                    Intent i = new Intent(MyInfoEditorActivity.this, ImageScissorActivity.class);
                    i.putExtra("fileName", "cover.png");
                    i.putExtra("path", imagePath);
                    i.putExtra("type", "MyInfoEditorActivity");
                    startActivityForResult(i, 109);
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    Intent intent = new Intent(MyInfoEditorActivity.this,
                            ImageScissorActivity.class);
                    imagePath = BitmapUtil.getFilePath(this, uri);
                    intent.putExtra("path", imagePath);
                    intent.putExtra("fileName", "cover.png");
                    intent.putExtra("type", "MyInfoEditorActivity");
                    startActivityForResult(intent, 109);
                }
                break;
            case 103:
                // The text and city branches check only for returned data, not resultCode, so any
                // reply that carries an Intent is saved.
                if (data != null) {
                    String content = data.getStringExtra("content_result");
                    // userInfo is updated before saveUserInfo so that it differs from the intro
                    // baseline and the new text gets sent.
                    userInfo.setIntro(content);
                    tvAbout.setText(content);
                    saveUserInfo();
                }
                break;
            case 104:
                if (data != null) {
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    tvAddress.setText(city);
                    saveUserInfo();
                }
                break;
            case 110:
                if (data != null) {
                    String content = data.getStringExtra("content_result");
                    userInfo.setNickname(content);
                    tvName.setText(content);
                    saveUserInfo();
                }
                break;
            case 111:
                if (data != null) {
                    String content = data.getStringExtra("content_result");
                    userInfo.setHonor(content);
                    tvHonor.setText(content);
                    saveUserInfo();
                }
                break;
        }
        // Tested against the result code, not the request code, so this runs whenever a returning
        // activity reports 109. The cropped image is read from IMAGE_DIR/cover.png, the same
        // "cover.png" name passed to the cropper.
        if (resultCode == 109) {
            imagePath = PhotoSelection.IMAGE_DIR + "/cover.png";
            ImageLoader.getInstance(this).displayImage("file://" + imagePath, imgUserIcon);
            //上传头像到腾讯云
            CosUploader cosUploader = new CosUploader(this, userInfo.getImageUploadSign());
            // A random UUID followed by the current milliseconds, with the prefix "Avatar", gives
            // each upload its own remote name.
            String destpath = UUID.randomUUID() + "" + System.currentTimeMillis();
            destpath = "Avatar" + destpath;
            cosUploader.upload(imagePath, destpath, new UploadCallback() {
                @Override
                public void onUploadSuccess(FileInfo result) {
                    // userInfo and application take the new URL as soon as the upload succeeds;
                    // the server is told only afterwards, through message 3 to handler.
                    avatarUrl = result.url;
                    userInfo.setAvatarURL(avatarUrl);
                    application.setUserInfo(userInfo);
                    //保存头像信息
                    handler.sendEmptyMessage(3);
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each editor gets its request code in the "content_result" extra as well as in
        // startActivityForResult. The matching branch of onActivityResult then reads the text back
        // from the "content_result" result extra.
        switch (v.getId()) {
            case R.id.tv_name:
                Intent intent = new Intent(this, ContentInPutActivity.class);
                intent.putExtra("name", userInfo.getNickname());
                intent.putExtra("content_result", 110);
                startActivityForResult(intent, 110);
                break;
            case R.id.tv_address:
                Intent i = new Intent(this, CitySelectActivity.class);
                startActivityForResult(i, 104);
                break;
            case R.id.tv_about:
                Intent introIntent = new Intent(this, ContentInPutActivity.class);
                introIntent.putExtra("intro", userInfo.getIntro());
                introIntent.putExtra("content_result", 103);
                startActivityForResult(introIntent, 103);
                break;
            case R.id.layout_icon:
                List<String> actions = new ArrayList<>();
                actions.add(this.getString(R.string.selecte_photo));
                actions.add(this.getString(R.string.selecte_take));
                actions.add(this.getString(R.string.cancel));
                // Options appear in the order gallery, camera, cancel; itemClickListener maps
                // positions 0 and 1 to the first two.
                actionSheet = new BottomListPopup(this, actions, itemClickListener);
                actionSheet.showAtLocation((View) findViewById(R.id.layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_honor:
                Intent honorIntent = new Intent(this, ContentInPutActivity.class);
                honorIntent.putExtra("honor", userInfo.getHonor());
                honorIntent.putExtra("content_result", 111);
                startActivityForResult(honorIntent, 111);
                break;
        }
    }

    /**
     * Every tap dismisses the sheet first. Position 0 opens the gallery and 1 opens the camera;
     * any other position, such as cancel at 2, does nothing more.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            actionSheet.dismiss();
            switch (position) {
                case 0:
                    openGallery();
                    break;
                case 1:
                    openCamera();
                default:
                    break;
            }
        }
    };
}
