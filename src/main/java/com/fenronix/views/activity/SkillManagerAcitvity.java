/*
 * Lists the current user's own products and lets the user open one or replace its cover image.
 * loadProducts fetches the list, and the handler fills the shared products list and the adapter.
 * Tapping a row's cover-edit control records selectedIndex and opens the gallery; the picked image
 * goes to a cropper, and a crop result starts an upload whose returned URL is sent with the
 * product's other fields in an update request. Handler codes tell the replies apart: 0 for the
 * list, 2 for a finished update, and -1, whose text is shown as a toast.
 */
package com.fenronix.views.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.fenronix.PhotoSelection;
import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.util.BitmapUtil;
import com.fenronix.util.CosUploader;
import com.fenronix.util.UploadCallback;
import com.fenronix.model.Product;
import com.fenronix.model.Seller;
import com.fenronix.views.adapter.OnItemClickListener;
import com.fenronix.views.adapter.SkillManageAdapter;
import com.tencent.upload.task.data.FileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SkillManagerAcitvity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.layout)
    CoordinatorLayout layout;
    @Bind(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.img_empty)
    ImageView imgEmpty;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    List<Product> products;
    SkillManageAdapter adapter;
    /**
     * Shown while the cover uploads and dismissed in the upload callback.
     */
    ProgressDialog progressDialog;
    /**
     * The last tapped row; updateProduct reads that row, so it must still be at that index when
     * the upload finishes.
     */
    int selectedIndex;
    /**
     * URL from the last successful upload, sent as cover_file.
     */
    String coverUrl;
    /**
     * First the picked file's path, later replaced by the cropped file's path.
     */
    private String imagePath;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String response = (String) msg.obj;
            switch (what) {
                // Replaces the whole list and shows the empty-state panel, with its own image and
                // tip, when no rows come back.
                case 0:
                    products = JsonParser.parseProducts(response);
                    adapter.replaceProducts(products);
                    swipeRefreshLayout.setRefreshing(false);
                    if (adapter.getItemCount() <= 0) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        imgEmpty.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_skill));
                        tvTip.setText("还没有发布任何技能");
                    } else {
                        layoutEmpty.setVisibility(View.GONE);
                    }
                    break;
                case -1:
                    swipeRefreshLayout.setRefreshing(false);
                    if (adapter.getItemCount() <= 0) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(SkillManagerAcitvity.this, response, Toast.LENGTH_SHORT).show();
                    break;
                // A finished update opens the success screen with the action "edit".
                case 2:
                    Intent intent = new Intent(SkillManagerAcitvity.this, ActionSucceedActivity.class);
                    intent.setAction("edit");
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with RESULT_OK is handled as a gallery pick: the chosen Uri is resolved to a
        // file path and sent to ImageScissorActivity with the output name cover.png and this
        // class's name as type.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    Intent intent = new Intent(this, ImageScissorActivity.class);
                    imagePath = BitmapUtil.getFilePath(this, uri);
                    intent.putExtra("path", imagePath);
                    intent.putExtra("fileName", "cover.png");
                    intent.putExtra("type", "SkillManagerAcitvity");
                    startActivityForResult(intent, 109);
                }
                break;
        }
        // The cropper reports a finished crop with result code 109
        if (resultCode == 109) {
            // The upload reads the cropped file from PhotoSelection.IMAGE_DIR under the same
            // cover.png name given to the cropper; the remote name joins a random UUID and the
            // current time, so each upload gets a new name.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.tip_edit));
            imagePath = PhotoSelection.IMAGE_DIR + "/" + "cover.png";
            CosUploader cosUploader = new CosUploader(this, application.getUserInfo().getImageUploadSign());
            String fileName = "Cover" + UUID.randomUUID() + System.currentTimeMillis();
            cosUploader.upload(imagePath, fileName, new UploadCallback() {
                @Override
                public void onUploadSuccess(FileInfo result) {
                    // The update is sent only from this success callback, so it always goes out
                    // after the new URL is known.
                    coverUrl = result.url;
                    progressDialog.dismiss();
                    updateProduct();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // products must exist before initRecyclerView gives it to the adapter, and the toolbar is
        // installed before getSupportActionBar is called.
        products = new ArrayList<>();
        swipeRefreshLayout.setColorSchemeResources(R.color.red);
        toolbar.setTitle(getString(R.string.m_skill_manager));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the whole list; this screen has no paging.
                loadProducts();
            }
        });
        initRecyclerView();
        loadProducts();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After being stopped, the activity reloads the list starting from an empty one.
        products = new ArrayList<>();
        loadProducts();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new SkillManageAdapter(this, products);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Saved on every tap, before the view id is checked.
                selectedIndex = position;
                if (view.getId() == R.id.layout) {
                    Intent intent = new Intent(SkillManagerAcitvity.this, SkillDetailsActivity.class);
                    // The details screen gets the product with a Seller built from the logged-in
                    // user's avatar, id and nickname, matching the user_id the list was requested
                    // for.
                    Seller seller = new Seller();
                    seller.setAvatarURL(application.getUserInfo().getAvatarURL());
                    seller.setUserId(application.getUserInfo().getUserId());
                    seller.setNickname(application.getUserInfo().getNickname());
                    Product product = products.get(position);
                    product.setSeller(seller);
                    intent.putExtra("product_id", product);
                    startActivityForResult(intent, 1);
                } else if (view.getId() == R.id.tv_ed_cover) {
                    pickCoverImage();
                }
            }
        });
    }

    /**
     * Opens the system picker for images on external storage; the result returns to
     * onActivityResult as request 1.
     */
    final void pickCoverImage() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(albumIntent, 1);
    }

    /**
     * user_id and operator_id are both the logged-in user, and on_sale is sent as "0"; the reply
     * is parsed as the product list under code 0.
     */
    final void loadProducts() {
        Map<String, String> params = new HashMap<>();
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("user_id", application.getUserInfo().getUserId());
        params.put("operator_id", application.getUserInfo().getUserId());
        params.put("on_sale", "0");
        HttpClient.request(this, "https://api.example/entry.php?act=user_detail", params, handler, 0);
    }

    /**
     * Resends every field of the selected product with cover_file set to coverUrl; detail is a
     * structured value, so Gson turns it into a JSON string first, and the reply comes back as
     * code 2.
     */
    final void updateProduct() {
        Gson gson = new Gson();
        String json = gson.toJson(products.get(selectedIndex).getDetail());
        Map<String, String> params = new HashMap<>();
        params.put("product_id", products.get(selectedIndex).getProductId());
        params.put("title", products.get(selectedIndex).getTitle());
        params.put("detail", json);
        params.put("price", products.get(selectedIndex).getPrice());
        params.put("locale_text", products.get(selectedIndex).getLocaleText());
        params.put("locale_province", products.get(selectedIndex).getLocaleProvince());
        params.put("locale_city", products.get(selectedIndex).getLocaleCity());
        params.put("schedule", products.get(selectedIndex).getSchedule());
        params.put("locale_grid", products.get(selectedIndex).getLocaleGrid());
        params.put("cover_file", coverUrl);
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());
        HttpClient.request(this, "https://api.example/entry.php?act=product_update", params, handler, 2);
    }
}
