/*
 * Collects a skill's cover, title, image-and-text description, price, schedule and place, either
 * blank for a new skill or prefilled from a Product passed for editing. The description lives in
 * the static list PhotoSelection.imageTextInfos as alternating image and text rows, which the
 * adapter edits and onActivityResult updates. Finish runs uploadImages, which uploads each local
 * image once and posts message 0; the handler then calls submitProduct, which swaps local paths
 * for uploaded URLs, serializes the rows with Gson and posts the form, and message 1 opens the
 * success screen.
 */
package com.fenronix.views.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.fenronix.PhotoSelection;
import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.model.ImageTextDetail;
import com.fenronix.model.ImageTextInfo;
import com.fenronix.model.Product;
import com.fenronix.util.AlbumLoader;
import com.fenronix.util.BitmapUtil;
import com.fenronix.util.CosUploader;
import com.fenronix.util.ImageLoader;
import com.fenronix.util.UploadCallback;
import com.fenronix.views.adapter.ImageTextEditAdapter;
import com.tencent.upload.task.data.FileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 发布技能, 或编辑技能 (action "edit", extra "product"): 封面, 标题, 图文描述, 价格, 时间, 地点.
 * 先上传本地图片, 再提交 product_add (新技能) 或 product_update, 成功后进入 ActionSucceedActivity.
 */
public class PublishSkillActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.img_cover)
    ImageView imgCover;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.tv_price)
    EditText tvPrice;
    @Bind(R.id.et_schedule)
    EditText etSchedule;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    ImageTextEditAdapter adapter;
    /**
     * Created only in uploadImages, so the handler's dismiss calls rely on every message arriving
     * after a finish press.
     */
    ProgressDialog progressDialog;
    /** 编辑的技能; 发布新技能时为 null */
    Product product;
    /** 封面: 本地路径或已上传的地址 */
    String coverPath = "";
    /**
     * These default to empty strings; for a new skill localeText and localeGrid stay empty until
     * an address is picked.
     */
    String localeProvince = "";
    String localeCity = "";
    String localeText = "";
    String localeGrid = "";
    /** 本地图片路径 -> 上传后的地址 */
    Map<String, String> uploadedUrls;

    /**
     * Code 0 means all images are uploaded, 1 means the form was accepted, and -1 carries an error
     * text in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    progressDialog.dismiss();
                    Toast.makeText(PublishSkillActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                // 图片上传完成后提交
                case 0:
                    submitProduct();
                    break;
                case 1:
                    progressDialog.dismiss();
                    Intent intent = new Intent(PublishSkillActivity.this, ActionSucceedActivity.class);
                    // The action tells ActionSucceedActivity whether this was an edit or a new
                    // skill.
                    intent.setAction(product == null ? "publsh" : "edit");
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_skill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // product is read only for the "edit" action; left null, it switches the title, the submit
        // action and the omission of product_id to new-skill mode.
        if ("edit".equals(getIntent().getAction())) {
            product = (Product) getIntent().getSerializableExtra("product");
        }

        toolbar.setTitle(getString(product == null ? R.string.my_publish_skill : R.string.my_edit_skill));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The list is static and outlives this screen, so it is emptied first; otherwise rows from
        // an earlier visit would appear.
        PhotoSelection.imageTextInfos.clear();
        if (product != null) {
            etTitle.setText(product.getTitle());
            tvPrice.setText(product.getPrice());
            etSchedule.setText(product.getSchedule());
            localeProvince = product.getLocaleProvince();
            localeCity = product.getLocaleCity();
            localeText = product.getLocaleText();
            localeGrid = product.getLocaleGrid();
            coverPath = product.getCoverImageURL();
            // When editing, the cover is already a remote URL, so it is loaded with the "!medium"
            // suffix and uploadImages will not upload it again.
            ImageLoader.getInstance(this).displayImage(coverPath + "!medium", imgCover);
            // Each stored detail becomes one image row followed by one text row; the album is
            // copied into a new list so row edits do not change the product's own list.
            for (ImageTextDetail detail : product.getDetail()) {
                addImageTextRows(new ArrayList<>(detail.getAlbum()), detail.getText());
            }
        } else {
            // 新技能在用户所在的省市
            localeProvince = application.getUserInfo().getProvince();
            localeCity = application.getCity();
            // A new skill starts with one empty image row and one empty text row.
            addImageTextRows(new ArrayList<String>(), "");
        }
        tvAddress.setText(localeText);
        tvPrice.addTextChangedListener(new PriceTextWatcher(this));

        // The adapter shares the same static list, so row changes made in onActivityResult show
        // after notifyDataSetChanged.
        adapter = new ImageTextEditAdapter(this, PhotoSelection.imageTextInfos);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 returns a gallery image for the cover.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishSkillActivity.this, SelecteAddressActivity.class);
                intent.putExtra("city", localeCity);
                // Request code 2 opens the place search limited to the current city.
                startActivityForResult(intent, 2);
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImages();
            }
        });
    }

    /** 一段描述: 一行图片 (type 1) 和一行文字 (type 2) */
    private void addImageTextRows(List<String> album, String text) {
        // Rows are always appended in image-then-text pairs; submitProduct depends on this order
        // when it attaches each text to the preceding image group.
        ImageTextInfo images = new ImageTextInfo();
        images.setType(1);
        images.setImagePath(album);
        PhotoSelection.imageTextInfos.add(images);
        ImageTextInfo contents = new ImageTextInfo();
        contents.setType(2);
        contents.setContents(text);
        PhotoSelection.imageTextInfos.add(contents);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            coverPath = BitmapUtil.getFilePath(this, data.getData());
            ImageLoader.getInstance(this).displayImage("file://" + coverPath, imgCover);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Only the place text and grid change; province and city keep their earlier values.
            localeText = data.getStringExtra("address");
            localeGrid = data.getStringExtra("grid");
            tvAddress.setText(localeText);
        } else if (requestCode == 105) {
            if (resultCode == 105) {
                // 该行已上传的图片保留, 本地图片换成这次选中的
                ImageTextInfo row = PhotoSelection.imageTextInfos.get(data.getIntExtra("pos", 0));
                List<String> paths = new ArrayList<>();
                for (String path : row.getImagePath()) {
                    if (path.contains("http")) {
                        paths.add(path);
                    }
                }
                for (String path : PhotoSelection.selectedImages) {
                    if (!paths.contains(path)) {
                        paths.add(path);
                    }
                }
                row.setImagePath(paths);
                adapter.notifyDataSetChanged();
            }
            // 每次选择从头开始, 不带上别的行选中的图片
            PhotoSelection.selectedImages.clear();
            AlbumLoader.clear();
        }
    }

    /** 标题或描述为空时只提示; 否则上传封面和描述中的本地图片, 完成后发消息 0 */
    final void uploadImages() {
        // Set when at least one text row has content; empty image rows do not block submission.
        boolean described = false;
        for (ImageTextInfo info : PhotoSelection.imageTextInfos) {
            if (info.getType() == 2 && !TextUtils.isEmpty(info.getContents())) {
                described = true;
            }
        }
        if (TextUtils.isEmpty(etTitle.getText().toString()) || !described) {
            Toast.makeText(this, "请填写标题和描述", Toast.LENGTH_SHORT).show();
            return;
        }

        // A LinkedHashSet keeps first-seen order and drops repeats, so an image used both as cover
        // and in a row, or in two rows, is uploaded once.
        final Set<String> localPaths = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(coverPath) && !coverPath.contains("http")) {
            localPaths.add(coverPath);
        }
        for (ImageTextInfo info : PhotoSelection.imageTextInfos) {
            if (info.getType() == 1) {
                for (String path : info.getImagePath()) {
                    if (!path.contains("http")) {
                        localPaths.add(path);
                    }
                }
            }
        }

        // Shown before any upload starts; only handler codes -1 and 1 dismiss it.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.tip_wait));
        // Recreated on each finish press, so a second attempt uploads every local image again.
        uploadedUrls = new HashMap<>();
        // With no local images nothing is uploaded and submission proceeds at once.
        if (localPaths.isEmpty()) {
            handler.sendEmptyMessage(0);
            return;
        }
        CosUploader uploader = new CosUploader(this, application.getUserInfo().getImageUploadSign());
        for (final String path : localPaths) {
            // The remote name combines a random UUID and the current time, so each upload gets its
            // own name.
            uploader.upload(path, "Image" + UUID.randomUUID() + System.currentTimeMillis(), new UploadCallback() {
                @Override
                public void onUploadSuccess(FileInfo result) {
                    uploadedUrls.put(path, result.url);
                    // Each success adds one distinct path; with 3 local paths, message 0 is sent
                    // only when the third success arrives, and only success is handled here.
                    if (uploadedUrls.size() >= localPaths.size()) {
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }
    }

    /** 提交技能, 参数与 SkillManagerAcitvity 的 product_update 相同 (新技能没有 product_id) */
    final void submitProduct() {
        List<ImageTextDetail> detail = new ArrayList<>();
        for (ImageTextInfo info : PhotoSelection.imageTextInfos) {
            if (info.getType() == 1) {
                List<String> album = new ArrayList<>();
                for (String path : info.getImagePath()) {
                    // Remote paths pass through unchanged; local ones are replaced by the URL
                    // recorded for them in uploadImages.
                    album.add(path.contains("http") ? path : uploadedUrls.get(path));
                }
                ImageTextDetail imageText = new ImageTextDetail();
                imageText.setAlbum(album);
                detail.add(imageText);
            } else {
                // A text row sets the text of the last image group, so this needs each text row to
                // follow an image row, as addImageTextRows lays them out.
                detail.get(detail.size() - 1).setText(info.getContents());
            }
        }
        // Uses the uploaded URL when the cover was local, otherwise keeps coverPath as it is,
        // either an existing remote URL or an empty string.
        String coverUrl = uploadedUrls.containsKey(coverPath) ? uploadedUrls.get(coverPath) : coverPath;

        Map<String, String> params = new HashMap<>();
        // product_id is sent only when editing, which together with the action below selects an
        // update rather than an add.
        if (product != null) {
            params.put("product_id", product.getProductId());
        }
        params.put("title", etTitle.getText().toString());
        params.put("detail", new Gson().toJson(detail));
        params.put("price", tvPrice.getText().toString());
        params.put("locale_text", localeText);
        params.put("locale_province", localeProvince);
        params.put("locale_city", localeCity);
        params.put("schedule", etSchedule.getText().toString());
        params.put("locale_grid", localeGrid);
        params.put("cover_file", coverUrl);
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());
        // The reply goes to handler code 1 on success.
        HttpClient.post(this, "https://api.example/entry.php?act=" + (product == null ? "product_add" : "product_update"),
                params, handler, 1);
    }

    @Override
    protected void onDestroy() {
        // The selection statics are cleared here, while imageTextInfos is cleared on the next
        // onCreate.
        PhotoSelection.selectedImages.clear();
        AlbumLoader.clear();
        super.onDestroy();
    }
}
