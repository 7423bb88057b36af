/*
 * Shows one skill product: it first fills the header from a Product passed in the intent, then
 * requests the full detail and rebinds the screen from the reply. Every network reply arrives on
 * the shared handler, and its message code picks the path. Code 0 replaces product, evalList and
 * likeStatus and runs bindProduct, which fills the video, text, HTML detail, first evaluation and
 * the like and buy actions. Codes 1 and 2 flip likeStatus, and -1 shows the reply text as a toast.
 * The toolbar menu opens a share popup handled in onMenuItemClick.
 */
package com.fenronix.views.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.android.volley.toolbox.NetworkImageView;
import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.network.VolleyManager;
import com.fenronix.util.AppInfoUtil;
import com.fenronix.util.ScreenUtil;
import com.fenronix.util.StringUtils;
import com.fenronix.model.EvalList;
import com.fenronix.model.ImageTextDetail;
import com.fenronix.model.Package;
import com.fenronix.model.Product;
import com.fenronix.views.adapter.PreviewImageAdapter;
import com.fenronix.views.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillDetailsActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {


    @Bind(R.id.img_skill_cover)
    NetworkImageView imgSkillCover;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.tv_skill_name)
    TextView tvSkillName;
    @Bind(R.id.img_user)
    CircleImageView imgUser;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_connect)
    TextView tvConnect;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.img_recomment)
    ImageView imgRecomment;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.img_video_cover)
    NetworkImageView imgVideoCover;
    @Bind(R.id.img_start)
    ImageView imgStart;
    @Bind(R.id.layout_video)
    RelativeLayout layoutVideo;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tv_read)
    TextView tvRead;
    @Bind(R.id.tv_comment_text)
    TextView tvCommentText;
    @Bind(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_time_comment)
    TextView tvTimeComment;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.img_more)
    TextView imgMore;
    @Bind(R.id.layout_comment)
    LinearLayout layoutComment;
    @Bind(R.id.bt_next)
    Button btNext;
    @Bind(R.id.img_like)
    ImageView imgLike;
    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;
    @Bind(R.id.layout_pay)
    RelativeLayout layoutPay;


    /**
     * Starts as the object passed in the intent and is replaced by the parsed detail reply. Click
     * listeners read this field when tapped, so they see the latest value.
     */
    Product product;
    /**
     * Empty until the detail reply arrives. bindComment shows only its first entry and passes the
     * whole list on to EvaluationActivity.
     */
    List<EvalList> evalList;
    private List<Product> relatedProducts;
    /**
     * The intent action captured at start. bindProduct compares it with one fixed action string to
     * decide whether imgRecomment is shown.
     */
    private String intentAction;
    /**
     * Index of the package row chosen in the package dialog, sent to PayActivity as the "package"
     * extra.
     */
    int selectedPackage;
    /**
     * Set from the detail reply, then by the handler after like (1) and unlike (0) replies. The
     * like button uses it to choose between sending a like and asking to remove one.
     */
    int likeStatus; // 1 已赞

    /**
     * Turns the detail sections into one HTML fragment: each album image of a section becomes an
     * img tag, and the section's text becomes one styled paragraph. URLs and text are
     * HTML-escaped, and a null text gives an empty paragraph. Example: album ["a"] and text "x\ny"
     * give an img with src "a!medium", then a paragraph x<br/>y.
     */
    static String buildDetailHtml(List<ImageTextDetail> model) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < model.size(); i++) {
            List<String> al = model.get(i).getAlbum();
            for (int j = 0; j < al.size(); j++) {
                buffer.append("<img src=\"" + TextUtils.htmlEncode(al.get(j) + "!medium") + "\" style=\"margin-top: 8px\">");
            }
            String text = model.get(i).getText();
            buffer.append("<p style=\"color:#363636;font-size: 14px;line-height: 24px; letter-spacing: 1.2px;\">" + (text == null ? "" : TextUtils.htmlEncode(text)) + "</p>");


        }

        // Newlines are replaced after escaping, so the inserted <br/> tags stay markup while any
        // '<' from the text stays escaped.
        return buffer.toString().replace("\n", "<br/>");
    }

    /**
     * Loads the fragment as UTF-8 HTML and picks the text layout by platform level:
     * TEXT_AUTOSIZING on KitKat and later, NORMAL below, because the autosizing mode exists only
     * from API 19.
     */
    static void loadDetailHtml(WebView webView, String html) {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // With a base URL the data is not read as a URL, so a '#' (as in "color:#363636") cuts nothing off
        webView.loadDataWithBaseURL(null, wrapHtml(html), "text/html; charset=utf-8", "utf-8", null);
    }


    //css 标记
    private static String wrapHtml(String page) {
        // The viewport meta matches the device width, and the style caps images at the page width,
        // so wide album images scale down instead of widening the page.
        String html = "<html>" +
                "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>" +
                "<body>" + page + "</body></html>";
        return html;
    }


    /**
     * Shows a single-choice list with one row per package, labelled with its name and price. On
     * confirm it opens PayActivity with the product and the chosen index; cancel only closes the
     * dialog.
     */
    private void showPackageDialog(List<Package> list) {
        // Reset before each showing because the list opens with row 0 checked. Without the reset,
        // a choice left from an earlier dialog would be sent while row 0 appears selected.
        selectedPackage = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] data = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            data[i] = list.get(i).getPackageName() + "(¥" + list.get(i).getPackagePrice() + ")";
        }
        builder.setTitle("选择套餐");
        builder.setSingleChoiceItems(data, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedPackage = which;
            }
        });

        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(SkillDetailsActivity.this, PayActivity.class);
                intent.putExtra("product", product);
                // Only the index is sent, so it must match the order of product.getPackage() that
                // built the rows.
                intent.putExtra("package", selectedPackage);
                startActivity(intent);
                MobclickAgent.onEvent(SkillDetailsActivity.this, "action_buy");

            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Receives every request reply. msg.obj is cast to String before the switch, so each message
     * must carry a String or null: error text for -1 and reply JSON for 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String json = (String) msg.obj;
            switch (what) {
                case -1:
                    Toast.makeText(SkillDetailsActivity.this, json, Toast.LENGTH_SHORT).show();
                    break;

                // All three values are parsed from the same reply before bindProduct, because
                // bindProduct, bindComment and bindActions read product, evalList and likeStatus.
                case 0:
                    product = JsonParser.parseProduct(json);
                    evalList = JsonParser.parseEvalList(json);
                    likeStatus = JsonParser.parseLikeStatus(json);
                    bindProduct();

                    break;
                // Codes 1 and 2 are the ones likeProduct and unlikeProduct pass. Each branch sets
                // likeStatus and swaps the icon, so the next tap takes the opposite path.
                case 1:
                    Toast.makeText(SkillDetailsActivity.this, "已收藏", Toast.LENGTH_SHORT).show();
                    likeStatus = 1;
                    imgLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_skill_detail_like));

                    break;
                case 2:
                    Toast.makeText(SkillDetailsActivity.this, "已取消收藏", Toast.LENGTH_SHORT).show();
                    likeStatus = 0;
                    imgLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_skill_detail_unlike));

                    break;

            }
        }
    };

    /**
     * Asks for the full product detail. session_key and operator_id are added only when a user is
     * logged in, so a logged-out request sends just product_id. The 0 passed with the request is
     * the code the handler's detail branch handles.
     */
    private void requestProductDetail(String pId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("product_id", pId);
        if (application.getUserInfo() != null) {
            map.put("session_key", application.getUserInfo().getSessionKey());
            map.put("operator_id", application.getUserInfo().getUserId());
        }
        HttpClient.request(this, "https://www.skillmarket.example/entry.php?act=product_detail", map, handler, 0);
    }


    /**
     * Requires a logged-in user, because getUserInfo() is read without a check. The like button
     * listener calls it only after confirming a user is present.
     */
    final void likeProduct(String pId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("product_id", pId);
        map.put("session_key", application.getUserInfo().getSessionKey());
        map.put("operator_id", application.getUserInfo().getUserId());
        HttpClient.request(this, "https://www.skillmarket.example/entry.php?act=product_like", map, handler, 1);
    }

    /**
     * Has the same precondition as likeProduct. It is reached only through the confirm button of
     * the remove dialog, and its reply arrives as code 2.
     */
    final void unlikeProduct(String pId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("product_id", pId);
        map.put("session_key", application.getUserInfo().getSessionKey());
        map.put("operator_id", application.getUserInfo().getUserId());
        HttpClient.request(this, "https://www.skillmarket.example/entry.php?act=product_unlike", map, handler, 2);
    }

    /**
     * Fills what the intent's Product already holds (title, category, seller, avatar, cover), so
     * the header shows before the detail reply arrives, then sends that request. Every view field
     * is read here, so the views must already be bound.
     */
    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        intentAction = getIntent().getAction();
        // The "product_id" extra carries a whole serialized Product, not an id string.
        product = (Product) getIntent().getSerializableExtra("product_id");
        evalList = new ArrayList<>();
        relatedProducts = new ArrayList<>();

        Log.v("proudc ", product.toString());
        collapsingToolbar.setTitle(getString(R.string.p_skill_detail));

        // A transparent expanded title hides the title while the app bar is open, so it appears
        // only once the bar collapses.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        tvSkillName.setText(product.getTitle());
        tvCategory.setText(product.getCategory());
        tvName.setText(product.getSeller().getNickname());

        imgUser.setImageUrl(product.getSeller().getAvatarURL() + "!small", VolleyManager.getInstance(this).getImageLoader());
        imgSkillCover.setImageUrl(product.getCoverImageURL() + "!medium", VolleyManager.getInstance(this).getImageLoader());
        requestProductDetail(product.getProductId());
        // The pay bar is hidden when the logged-in user is the seller. Logged-out viewers always
        // keep it, and its button then sends them to LoginActivity.
        if (application.getUserInfo() != null) {
            if (product.getSeller().getUserId().equals(application.getUserInfo().getUserId())) {
                layoutPay.setVisibility(View.GONE);
            }
        }

        // Stored in the share library's static Config.dialog; this class creates it but never
        // shows it itself.
        ProgressDialog shareDialog = new ProgressDialog(this);
        shareDialog.setMessage("分享中...");
        Config.dialog = shareDialog;

    }

    /**
     * Fills the screen from the parsed product. The handler calls it each time a detail reply
     * arrives, so its listeners are replaced, not added. It ends with bindComment and bindActions,
     * which need evalList and likeStatus already set.
     */
    final void bindProduct() {

        final String videoUrl;
        // The video row is made visible only when the video URL is non-empty; otherwise it keeps
        // its layout visibility.
        if (!product.getVideoURL().equals("")) {
            // The suffix picks the stream variant by screen quality: for a video URL "v/a", a
            // high-quality screen plays "v/a.f30.mp4" and any other plays "v/a.f20.mp4".
            if (ScreenUtil.isHighQuality(this)) {
                videoUrl = product.getVideoURL() + ".f30.mp4";

            } else {
                videoUrl = product.getVideoURL() + ".f20.mp4";

            }
            layoutVideo.setVisibility(View.VISIBLE);
            imgVideoCover.setImageUrl(product.getVideoCoverURL() + "!medium", VolleyManager.getInstance(this).getImageLoader());

            imgStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MimeTypeMap myMime = MimeTypeMap.getSingleton();
                    Intent newIntent = new Intent(android.content.Intent.ACTION_VIEW);
                    // The MIME type comes from the URL's extension, mp4 here, so ACTION_VIEW goes
                    // to an app that declares it plays that video type.
                    String mimeType = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(videoUrl));
                    newIntent.setDataAndType(Uri.parse(videoUrl), mimeType);
                    startActivity(newIntent);
                }
            });

        }

        tvTime.setText(product.getSchedule());
        tvPrice.setText("¥ " + product.getPrice() + "/人");
        tvAddress.setText(product.getLocaleText());
        // Opens SkillListActivity for this product's category id, with code_type 3 as passed, and
        // uses the category name as the title.
        tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SkillDetailsActivity.this, SkillListActivity.class);
                intent.putExtra("code_type", 3);
                intent.putExtra("code_id", product.getCategoryId());
                intent.putExtra("title", product.getCategory());
                startActivity(intent);
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SkillDetailsActivity.this, LocationActivity.class);
                intent.putExtra("address", product.getLocaleText());
                intent.putExtra("city", product.getLocaleCity());
                intent.putExtra("grid", product.getLocaleGrid());
                startActivity(intent);
            }
        });
        if (!StringUtils.isEmpty(intentAction)) { // 推荐
            if (intentAction.equals("com.fenronix.view.fragment.hotfragment")) {
                imgRecomment.setVisibility(View.VISIBLE);
            }
        }

        // Logged-in users open a chat with the seller, identified by id and nickname; everyone
        // else is sent to LoginActivity.
        tvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (application.getUserInfo() != null) {
                    Intent intent = new Intent(SkillDetailsActivity.this, ChatActivity.class);
                    intent.putExtra("id", product.getSeller().getUserId());
                    intent.putExtra("name", product.getSeller().getNickname());

                    startActivity(intent);
                } else {
                    startActivity(new Intent(SkillDetailsActivity.this, LoginActivity.class));
                }

            }
        });

        loadDetailHtml(webView, wrapHtml(buildDetailHtml(product.getDetail())));
        tvRead.setText(product.getVisitCount() + " 阅读");

        bindComment();
        bindActions();

    }

    /**
     * Shows only the first evaluation: its buyer's avatar and name, the content, the formatted
     * time and the image gallery. With no evaluations the whole comment section is hidden and none
     * of these listeners is set.
     */
    private void bindComment() {
        if (evalList.size() > 0) {
            imgUserIcon.setImageUrl(evalList.get(0).getOrder().getBuyer().getAvatarURL() + "!small", VolleyManager.getInstance(this).getImageLoader());
            tvUserName.setText(evalList.get(0).getOrder().getBuyer().getNickname());
            tvContent.setText(evalList.get(0).getContent());
            tvTimeComment.setText(AppInfoUtil.formatTime(evalList.get(0).getAddTime()));
            imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SkillDetailsActivity.this, EvaluationActivity.class);
                    intent.putExtra("eval", (Serializable) evalList);
                    startActivity(intent);

                }
            });

            imgUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(SkillDetailsActivity.this, PersonActivity.class);
                    intent.putExtra("user", evalList.get(0).getOrder().getBuyer().getUserId());
                    startActivity(intent);
                }
            });

            PreviewImageAdapter adapter = new PreviewImageAdapter(this, evalList.get(0).getGallery());
            // A grid with one span laid out horizontally gives a single row of gallery images that
            // scrolls sideways.
            recycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
            recycler.setAdapter(adapter);
        } else {
            layoutComment.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the pay bar and the like button. The liked icon is set only when likeStatus is 1;
     * for any other value the current icon is kept.
     */
    private void bindActions() {
        tvPayPrice.setText("¥ " + product.getPrice());
        if (likeStatus == 1) {
            imgLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_skill_detail_like));
        }
        imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (application.getUserInfo() != null) {
                    // A liked product asks for confirmation before unlike is sent, while an
                    // unliked one is liked at once. The icon and likeStatus change only when the
                    // handler gets code 1 or 2, not on the tap itself.
                    if (likeStatus == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SkillDetailsActivity.this);
                        builder.setMessage("确定删除收藏？");
                        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                unlikeProduct(product.getProductId());
                                dialog.dismiss();
                            }
                        });


                        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();


                    } else {
                        likeProduct(product.getProductId());

                    }
                } else {
                    Toast.makeText(SkillDetailsActivity.this, "未登录", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (application.getUserInfo() != null) {
                    // More than one package goes through the package dialog. One package or none
                    // opens PayActivity straight away, without a "package" extra.
                    if (product.getPackage().size() > 1) {
                        showPackageDialog(product.getPackage());
                    } else {
                        Intent intent = new Intent(SkillDetailsActivity.this, PayActivity.class);
                        intent.putExtra("product", product);
                        startActivity(intent);

                        MobclickAgent.onEvent(SkillDetailsActivity.this, "action_buy");


                    }
                } else {
                    startActivity(new Intent(SkillDetailsActivity.this, LoginActivity.class));
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_skill_detial, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // The share choices appear in a popup anchored to the toolbar. This activity is
                // the popup's listener, so each pick goes to onMenuItemClick.
                PopupMenu popup = new PopupMenu(this, toolbar);

                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_share, popup.getMenu());

                popup.setGravity(Gravity.RIGHT);
                popup.setOnMenuItemClickListener(this);
                popup.show();

                break;


        }

        // Every item, including the share item after its popup is shown, also goes to the base
        // implementation, and that result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares the product to WEIXIN or WEIXIN_CIRCLE with its title, the first detail section's
     * text, the share link and the cover image. A share runs only when the share link is
     * non-empty, and each started share is logged as an analytics event. The method always returns
     * false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        UMImage image = new UMImage(this, product.getCoverImageURL() + "!small");
        switch (id) {

            case R.id.action_wechat:
                if (!StringUtils.isEmpty(product.getWeChatShareLink())) {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .withText(product.getDetail().get(0).getText())
                            .withTargetUrl(product.getWeChatShareLink())
                            .withMedia(image)
                            .withTitle(product.getTitle())
                            .share();
                    MobclickAgent.onEvent(this, "action_share_wechat");
                }
                break;
            case R.id.action_moment:
                if (!StringUtils.isEmpty(product.getWeChatShareLink())) {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .withText(product.getDetail().get(0).getText())
                            .withTargetUrl(product.getWeChatShareLink())
                            .withMedia(image)
                            .withTitle(product.getTitle())
                            .share();
                    MobclickAgent.onEvent(this, "action_share_moment");
                }
                break;
        }


        return false;
    }

    /**
     * Reports the share outcome as a toast naming the platform, for success, error and cancel
     * alike.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(SkillDetailsActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(SkillDetailsActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(SkillDetailsActivity.this, platform + " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * onPageEnd here pairs with onPageStart in onResume under the same page name, so analytics
     * time for this screen covers only the span between resume and pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SkillDetailsActivity");
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SkillDetailsActivity");
    }
}
