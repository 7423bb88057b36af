/*
 * Shows one product's details, starting from a Product passed in the intent, then fetching the
 * full detail from the server and filling a list with image, text and evaluation rows. Server
 * replies come back through requestHandler and are keyed by request code: 0 replaces product and
 * evalList and builds the list, while 1 and 2 add or remove the product in the application's
 * favorites and flip liked. initViews sets liked from those favorites first, and the options menu
 * reads it to pick the like icon. Sharing to WeChat chats or moments goes through a popup menu and
 * the share SDK, and the buy button opens either login or payment.
 */
package com.fenronix.views.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.util.StringUtils;
import com.fenronix.model.EvalList;
import com.fenronix.model.ImageTextDetail;
import com.fenronix.model.Product;
import com.fenronix.model.SkillDetailImageText;
import com.fenronix.views.adapter.ProductDetailAdapter;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 技能详情页面
 */
public class SkillDetailActivity extends BaseActivity implements
        PopupMenu.OnMenuItemClickListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.bt_next)
    Button btNext;
    @Bind(R.id.layout)
    LinearLayout layout;

    /**
     * Starts as the object from the intent and is replaced by the parsed server response once the
     * detail request returns; share, like and buy all read it.
     */
    Product product;
    List<EvalList> evalList;

    /**
     * This is the application's own list, read in initViews and written back after each like or
     * unlike, and it may be null when the application has none.
     */
    List<Product> favoriteProducts;

    /**
     * True when this product's id is among the favorites. It decides whether tapping like asks to
     * remove or adds at once, and which icon the menu starts with.
     */
    private boolean liked = false;



    /**
     * Created as an activity field, so it runs on the main thread; it gets the raw response string
     * in obj and the request code in what.
     */
    private Handler requestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    // One response holds both the product and its evaluations, and setupRecycler
                    // needs both, so it runs only after both are parsed.
                    product = JsonParser.parseProduct(response);
                    evalList = JsonParser.parseEvalList(response);

                    setupRecycler();
                    break;
                case 1:
                    // Only the id is stored, since that is all the favorites check in initViews
                    // and the removal in case 2 compare.
                    Product p = new Product();
                    p.setProductId(product.getProductId());
                    // The application may have had no list, in which case a new one is created
                    // here and handed to it.
                    if (favoriteProducts == null){
                        favoriteProducts = new ArrayList<>();
                    }
                    favoriteProducts.add(p);
                    application.setFavoriteProducts(favoriteProducts);
                    liked = true;
                    break;
                case 2:
                    // The list is non-null here, because unlike is only offered while liked is
                    // true, which needs a match in it. Every entry with this id is removed, not
                    // just the first, so duplicates go too.
                    Iterator<Product> iterator = favoriteProducts.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getProductId().equals(product.getProductId())) {
                            iterator.remove();
                        }
                    }
                    application.setFavoriteProducts(favoriteProducts);
                    liked = false;
                    break;
            }
        }
    };




    /**
     * Shows a short toast naming the platform for each share outcome: success, failure or cancel.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(SkillDetailActivity.this, share_media + " 分享成功",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(SkillDetailActivity.this, share_media + " 分享失败",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(SkillDetailActivity.this, share_media + " 分享取消",
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Flattens the detail sections into list rows: for each section, one type 1 row per album
     * image in order, then one type 2 row for its text. Sections with 2 images and 0 images give
     * image, image, text, text. An empty album still yields the text row.
     */
    private List<SkillDetailImageText> buildImageTextItems(List<ImageTextDetail> detailList) {
        List<SkillDetailImageText> list = new ArrayList<>();

        for (int i = 0; i < detailList.size(); i++) {
            List<String> album = detailList.get(i).getAlbum();
            for (int j = 0; j < album.size(); j++) {
                SkillDetailImageText imageText = new SkillDetailImageText();
                imageText.setImagePath(album.get(j));
                // image item
                imageText.setType(1);
                list.add(imageText);
            }

            SkillDetailImageText imageText = new SkillDetailImageText();
            imageText.setTextContent(detailList.get(i).getText());
            // text item
            imageText.setType(2);
            list.add(imageText);
        }

        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share SDK so it can complete the share flows it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_skill_detial, menu);

        // Takes the like action to be the first item in the menu resource. The icon only changes
        // when liked, so the resource's own icon stands for the not-liked state.
        MenuItem widgetItem = menu.getItem(0);
        if (liked == true) {
            widgetItem.setIcon(getResources().getDrawable(R.drawable.ic_like_f));
        }

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home closes the screen, share opens the platform popup anchored to the toolbar, and like
        // toggles the favorite.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_share:
                PopupMenu popupMenu = new PopupMenu(this, toolbar);
                popupMenu.getMenuInflater().inflate(R.menu.menu_share, popupMenu.getMenu());
                popupMenu.setGravity(Gravity.RIGHT);
                popupMenu.setOnMenuItemClickListener(this);
                popupMenu.show();
                break;
            case R.id.action_like:
                if (application.getUserInfo() == null) {
                    Toast.makeText(this, "未登录", Toast.LENGTH_SHORT).show();
                } else {
                    // Removing asks for confirmation, while adding happens at once. In both cases
                    // the icon changes right away, but liked itself only changes when the server
                    // reply reaches requestHandler.
                    if (liked == true) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                this);
                        builder.setMessage("确定删除收藏？");
                        builder.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {

                            public void onClick(android.content.DialogInterface dialogInterface, int i) {
                                unlikeProduct(product.getProductId());
                                item.setIcon(getResources().getDrawable(R.drawable.ic_like_n));
                                dialogInterface.dismiss();

                            }
                        });

                        builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {

                            public void onClick(android.content.DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        });
                        builder.create().show();
                    } else {
                        item.setIcon(getResources().getDrawable(R.drawable.ic_like_f));
                        likeProduct(product.getProductId());
                    }
                }
                break;
        }
        // Every case then goes on to the base class, and its return value is passed on.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("SkillDetailActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same name, so the analytics see one
        // visit per foreground period.
        com.umeng.analytics.MobclickAgent.onPageStart("SkillDetailActivity");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {


        int id = item.getItemId();

        // Built before the switch, so it is made for any popup item; it uses the seller's avatar
        // URL with a fixed suffix appended.
        com.umeng.socialize.media.UMImage image =
                new com.umeng.socialize.media.UMImage(
                        SkillDetailActivity.this, product.getSeller().getAvatarURL() + "!small");

        switch (id) {
            case R.id.action_wechat:
                // Shares only when the product has a share link, and otherwise the tap does
                // nothing. The text comes from the first detail section, so the detail list must
                // not be empty.
                if (!StringUtils.isEmpty(product.getWeChatShareLink())) {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .withText(product.getDetail().get(0).getText())
                            .withTargetUrl(product.getWeChatShareLink())
                            .withMedia(image)
                            .withTitle(product.getTitle())
                            .share();
                    com.umeng.analytics.MobclickAgent.onEvent(this,"action_share_wechat");
                }
                break;
            case R.id.action_moment:
                if (!StringUtils.isEmpty(product.getWeChatShareLink())) {
                    // Same as the chat share, but to moments and with its own analytics event.
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .withText(product.getDetail().get(0).getText())
                            .withTargetUrl(product.getWeChatShareLink())
                            .withMedia(image)
                            .withTitle(product.getTitle())
                            .share();
                    com.umeng.analytics.MobclickAgent.onEvent(this, "action_share_moment");
                }
                break;
        }
        // Returns false for every item, including the ones it handled.
        return false;
    }

    private void requestProductDetail(String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        // Request code 0 matches the handler case that parses the detail and builds the list.
        HttpClient.request(this, "http://www.service.example/entry.php?act=product_detail", params, requestHandler, 0);
    }

    /**
     * Reads the session key and user id, so a logged-in user is required; the caller checks that
     * first. Code 1 leads the handler to add the favorite.
     */
    private void likeProduct(String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());
        HttpClient.request(this, "https://www.service.example/entry.php?act=product_like", params, requestHandler, 1);
    }

    /**
     * Code 2 leads the handler to remove the favorite; like likeProduct, it needs a logged-in
     * user.
     */
    final void unlikeProduct(String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());
        HttpClient.request(this, "https://www.service.example/entry.php?act=product_unlike", params, requestHandler, 2);
    }

    private void initViews() {
        toolbar.setTitle(getString(R.string.p_skill_detail));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra stored under the key product_id is read as a whole serialized Product, and its
        // id drives the requests below.
        product = (Product) getIntent().getSerializableExtra("product_id");
        evalList = new ArrayList<>();

        //检查是否已收藏
        favoriteProducts = new ArrayList<>();
        // Replaces the empty list made above with the application's list, which may be null when
        // nothing has been stored.
        favoriteProducts = application.getFavoriteProducts();
        if (favoriteProducts != null) {
            Iterator<Product> iterator = favoriteProducts.iterator();
            while (iterator.hasNext()) {
                Product p = iterator.next();
                // Stops at the first match; liked stays false when the list is null or has no
                // entry with this id.
                if (p.getProductId().equals(product.getProductId())) {
                    //已被收藏
                    liked = true;
                    break;
                }
            }
        }

        // The page starts with an empty evalList and no list adapter, and the rows appear when
        // this request's reply arrives.
        requestProductDetail(product.getProductId());

        // Only a logged-in viewer can be the seller. INVISIBLE hides the buy button but keeps its
        // space in the layout.
        if (application.getUserInfo() != null) {
            if (product.getSeller().getUserId()
                    .equals(application.getUserInfo().getUserId())) {
                //查看自己发布的商品,隐藏下单按钮
                btNext.setVisibility(View.INVISIBLE);
            }
        }
        btNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Logged-out users go to login, and others go to payment with the current product,
                // which after the detail reply is the parsed one.
                if (application.getUserInfo() == null) {
                    // 用户未登录
                    Intent intent = new Intent(SkillDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SkillDetailActivity.this, PayActivity.class);
                    intent.putExtra("product", product);
                    startActivity(intent);
                    com.umeng.analytics.MobclickAgent.onEvent(SkillDetailActivity.this, "action_buy");
                }
            }
        });

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("分享中...");

        // Stored in the share SDK's static Config.dialog; its message says sharing is in progress.
        Config.dialog = dialog;

    }

    /**
     * Builds a fresh adapter from the current product's detail sections and evalList each time it
     * runs. It is called from the detail reply, so the sections are the server's version.
     */
    final void setupRecycler() {
        ProductDetailAdapter adapter = new ProductDetailAdapter(
                this,
                buildImageTextItems(product.getDetail()),
                product,
                evalList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }
}
