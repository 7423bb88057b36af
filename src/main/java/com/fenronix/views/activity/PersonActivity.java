/*
 * Shows another user's profile and their on-sale products. initData reads the "user" extra and
 * posts user_detail with reply code 0. UserDetailHandler parses the reply into userInfo and
 * products, then calls bindUserInfo, which fills the header, starts the cover and avatar loads,
 * and either lists the products or reveals the empty-state layout. userInfo and products are
 * shared between the handler and bindUserInfo, so bindUserInfo must run only after both are set.
 * Small static listener classes hold the activity to handle the back button, cover loading and
 * item clicks.
 */
package com.fenronix.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.model.Product;
import com.fenronix.model.UserInfo;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.util.BitmapUtil;
import com.fenronix.util.ImageLoader;
import com.fenronix.views.adapter.OnItemClickListener;
import com.fenronix.views.adapter.ProductListAdapter;
import com.fenronix.views.widget.CircleImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonActivity extends BaseActivity {

    /**
     * Taken from the "user" extra and sent as user_id.
     */
    private String userId;
    @Bind(R.id.img_cover)
    ImageView imgCover;
    @Bind(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.layout)
    CoordinatorLayout layout;
    UserInfo userInfo;

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_about)
    TextView tvAbout;
    @Bind(R.id.layout_no_skill)
    LinearLayout layoutNoSkill;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * Replaced by the parsed list when the reply arrives. SkillClickListener indexes into it, so
     * it must be the same list the adapter was built with.
     */
    List<Product> products;
    @Bind(R.id.scrollview)
    NestedScrollView scrollview;

    /**
     * Created only when products is non-empty; otherwise it stays null.
     */
    ProductListAdapter skillAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate because it uses imgBack, which must be bound by then.
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Replies with code 0 are parsed by UserDetailHandler, which then calls bindUserInfo.
     */
    private Handler handler = new UserDetailHandler(this);

    private void loadUserDetail(String userId) {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // on_sale "1" goes with every request. The reply feeds both parseUser and parseProducts.
        params.put("on_sale", "1");

        HttpClient.request(this, "http://www.service.example/entry.php?act=user_detail", params, handler, 0);
    }

    private void initData() {
        userId = getIntent().getStringExtra("user");
        // Set to an empty list first, so it is non-null until the reply replaces it.
        products = new ArrayList<>();

        loadUserDetail(userId);

        imgBack.setOnClickListener(new BackClickListener(this));

    }


    final void bindUserInfo() {
        // The avatar is loaded twice with "!small" appended. This load feeds CoverLoadingListener,
        // which builds the cover; the later call fills imgUserIcon.
        ImageLoader.getInstance(this).loadImage(userInfo.getAvatarURL() + "!small", new CoverLoadingListener(this));

        // Turns the two characters backslash and n into a real line break. For example, honor text
        // Gold\nSilver shows "Gold" and "Silver" on separate lines, placed below the intro after
        // one more line break.
        String honor = userInfo.getHonor().replace("\\n", "\n");
        tvAbout.setText(userInfo.getIntro() + "\n" + honor);

        ImageLoader.getInstance(this).displayImage(userInfo.getAvatarURL() + "!small", imgUserIcon);
        tvName.setText(userInfo.getNickname());
        tvCity.setText(userInfo.getCity());

        // A user with no on-sale products gets no adapter: layoutNoSkill is made visible and the
        // recycler is left without an adapter.
        if (products.size() > 0) {
            skillAdapter = new ProductListAdapter(this, products);
            skillAdapter.setMode(10);
            skillAdapter.setUserInfo(userInfo);
            recycler.setLayoutManager(new LinearLayoutManager(PersonActivity.this));
            // Nested scrolling is turned off so the list moves with the surrounding
            // NestedScrollView. setHasFixedSize(false) lets the list's size follow its items.
            recycler.setNestedScrollingEnabled(false);
            recycler.setHasFixedSize(false);
            recycler.setAdapter(skillAdapter);

            skillAdapter.setOnItemClickListener(new SkillClickListener(this));
        } else {

            layoutNoSkill.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Page name paired with onPageStart in onResume; both must use the same string.
        com.umeng.analytics.MobclickAgent.onPageEnd("PersonActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("PersonActivity");
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    static class BackClickListener implements View.OnClickListener {
        final PersonActivity activity;

        BackClickListener(PersonActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.finish();
        }
    }

    static class UserDetailHandler extends Handler {
        final PersonActivity activity;

        UserDetailHandler(PersonActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            // Only code 0 has a case. Any other what value is ignored, so the screen keeps its
            // empty views.
            switch (msg.what) {
            case 0:
                this.activity.userInfo = JsonParser.parseUser(result);
                // Both fields must be set before bindUserInfo reads them.
                this.activity.products = JsonParser.parseProducts(result);
                this.activity.bindUserInfo();
            }
        }
    }

    static class CoverLoadingListener implements ImageLoadingListener {
        final PersonActivity activity;

        CoverLoadingListener(PersonActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadingStarted(String s, View view) {
        }

        @Override
        public void onLoadingFailed(String s, View view,
                FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            // Only a completed load changes the screen: BitmapUtil.createCoverBitmap turns the
            // loaded avatar bitmap into the cover. Failed or cancelled loads leave imgCover as it
            // was.
            this.activity.imgCover.setImageBitmap(BitmapUtil.createCoverBitmap(
                    this.activity, bitmap));
        }

        @Override
        public void onLoadingCancelled(String s, View view) {
        }
    }

    static class SkillClickListener implements OnItemClickListener {
        final PersonActivity activity;

        SkillClickListener(PersonActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent(this.activity,
                    SkillDetailsActivity.class);
            // The extra under "product_id" holds the Product at the clicked position, taken from
            // activity.products.
            intent.putExtra("product_id",
                    this.activity.products.get(
                    position));
            this.activity.startActivityForResult(intent, 1);
        }
    }
}
