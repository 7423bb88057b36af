/*
 * Lets a user write a text evaluation for an order, attach images and post it. onCreate reads the
 * order id, wires the finish button and builds the horizontal image list. Tapping finish stores
 * the text in content, uploads each path in imagePaths through CosUploader and collects the
 * returned URLs in uploadedUrls. Once there is a URL for every path, or at once when there are no
 * images, message 0 reaches handler, which posts the evaluation. The image list is shared with the
 * photo preview through PhotoSelection.selectedImages and AlbumLoader, and onDestroy clears both.
 */
package com.fenronix.views.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.fenronix.PhotoSelection;
import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.util.AlbumLoader;
import com.fenronix.util.CosUploader;
import com.fenronix.util.UploadCallback;
import com.fenronix.views.adapter.OnItemClickListener;
import com.fenronix.views.adapter.PublishImageAdapter;
import com.tencent.upload.task.data.FileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ImageTextEvaluationActivity extends BaseActivity {

    @Bind(R.id.layout)
    CoordinatorLayout layout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    PublishImageAdapter adapter;
    CosUploader uploader;
    String orderId;
    ProgressDialog progressDialog;
    List<String> imagePaths;
    List<String> uploadedUrls;
    String content;

    /**
     * Runs on the thread that created the activity, so the dialog, the toasts and finish are all
     * called from there. msg.obj is cast to String for every message and is null for the empty
     * message 0.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String message = (String) msg.obj;

            switch (msg.what) {
                // Dismisses the dialog that the finish button opened and shows the text carried in
                // msg.obj.
                case -1: {
                    progressDialog.dismiss();
                    Toast.makeText(ImageTextEvaluationActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                }

                // 图片上传完成后提交评价
                case 0: {
                    // gallery stays an empty string when no images were chosen. Otherwise the URL
                    // list becomes a JSON array in the order the uploads finished, so two uploads
                    // give ["u1","u2"].
                    String urlJson = "";
                    if (imagePaths.size() > 0) {
                        Gson gson = new Gson();
                        urlJson = gson.toJson(uploadedUrls);
                    }
                    // The score is always sent as "100". content is the text captured when finish
                    // was tapped.
                    submitEvaluation(orderId, content, "100", urlJson);
                    break;
                }

                case 3: {
                    progressDialog.dismiss();
                    Toast.makeText(ImageTextEvaluationActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                    // Result code 106 goes back to the calling activity before this screen closes.
                    setResult(106);

                    finish();
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Builds the form from the stored user session and the order data and posts it. handler and
     * the code 3 are passed to HttpClient, and handleMessage has cases for 3 and -1.
     */
    private void submitEvaluation(String id, String content, String score, String gallery) {
        Map<String, String> params = new HashMap<>();
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());
        params.put("order_id", id);
        params.put("content", content);
        params.put("score", score);
        params.put("gallery", gallery);
        HttpClient.post(this, "https://www.service.example/entry.php?act=eval_add", params, handler, 3);
    }

    /**
     * Must run after the views are bound because it uses recycler. It also creates imagePaths,
     * which the finish button reads.
     */
    private void initGallery() {
        imagePaths = new ArrayList<>();
        // A span count of 1 with horizontal orientation gives a single row of thumbnails that
        // scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(gridLayoutManager);
        adapter = new PublishImageAdapter(ImageTextEvaluationActivity.this, imagePaths, 0);
        recycler.setAdapter(adapter);

        adapter.setItemListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                int vid = v.getId();
                switch (vid) {
                    case R.id.img_skill_releative: {
                        // Copies the current paths into the shared selection, then opens the
                        // preview at the tapped position with request code 105.
                        PhotoSelection.selectedImages.addAll(imagePaths);
                        Intent intent = new Intent(ImageTextEvaluationActivity.this, PhotoSelectedActivity.class);
                        intent.putExtra("pos", position);
                        startActivityForResult(intent, 105);
                        break;
                    }
                    case R.id.img_delete: {
                        // Reads the path before removing it, so the same path can also be dropped
                        // from AlbumLoader and the shared selection. This keeps the three lists in
                        // step.
                        String currentImagePath = imagePaths.get(position);
                        imagePaths.remove(position);
                        AlbumLoader.removeImage(currentImagePath);
                        PhotoSelection.selectedImages.remove(currentImagePath);

                        // Hands the shortened list back to the adapter so it redraws.
                        adapter.setImagePaths(imagePaths);
                        break;
                    }
                }


            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_text_evluation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (resultCode) {
            case 105: {
                //更新底部图片列表
                List<String> morePaths = new ArrayList<>();
                // Rebuilds the list from the shared selection, which the preview screen may have
                // changed. An empty selection leaves the current images as they are.
                morePaths.addAll(PhotoSelection.selectedImages);
                int pos = data.getIntExtra("pos", -1);

                if (morePaths.size() > 0) {
                    // imagePaths is replaced rather than edited, so the next tap on finish uploads
                    // the new list.
                    imagePaths = morePaths;
                    adapter.setImagePaths(morePaths);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        toolbar.setTitle(getString(R.string.comment));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Sent as order_id on submit. It is null if the caller put no "id" extra.
        orderId = getIntent().getStringExtra("id");

        etContent.addTextChangedListener(new ImageTextWatcher(this));
        tvFinish.setTextColor(Color.parseColor("#B37B7B"));
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                content = etContent.getText().toString();
                // Empty text stops here with a toast. Text of only spaces passes this check.
                if (!content.equals("")) {
                    if (imagePaths.size() > 0) {
                        // Each tap creates a new uploader and a fresh URL list, so a second tap
                        // starts over instead of adding to earlier results.
                        uploader = new CosUploader(ImageTextEvaluationActivity.this, application.getUserInfo().getImageUploadSign());
                        uploadedUrls = new ArrayList<>();
                        progressDialog = ProgressDialog.show(ImageTextEvaluationActivity.this, "", getString(R.string.tip_wait));
                        for (int i = 0; i < imagePaths.size(); i++) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Each upload is named "Image", then a random UUID, then the current
                            // milliseconds, so the names differ between images.
                            final String uploadImageName = "Image" + UUID.randomUUID() + System.currentTimeMillis();
                            uploader.upload(imagePaths.get(i), uploadImageName, new UploadCallback() {
                                @Override
                                public void onUploadSuccess(FileInfo data) {

                                    uploadedUrls.add(data.url);
                                    // Completions are counted, not tracked per image. For example,
                                    // with three images, message 0 is sent on the third successful
                                    // callback.
                                    if (uploadedUrls.size() >= imagePaths.size()) {
                                        handler.sendEmptyMessage(0);
                                    }
                                }
                            });
                        }

                    } else {
                        // With no images the dialog still opens, so case 0 posts straight away and
                        // cases 3 and -1 have a dialog to dismiss.
                        progressDialog = ProgressDialog.show(ImageTextEvaluationActivity.this, "", getString(R.string.tip_wait));
                        handler.sendEmptyMessage(0);
                    }
                } else {
                    Toast.makeText(ImageTextEvaluationActivity.this, "请输入文字", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 设置图片列表
        initGallery();
    }

    @Override
    protected void onDestroy() {

        // Clears the shared static selection state so the next evaluation starts empty.
        PhotoSelection.uploadedPaths.clear();
        PhotoSelection.selectedImages.clear();
        AlbumLoader.clear();
        super.onDestroy();
    }

}
