/*
 * Shows one scrolling list of products in one of three modes chosen by the code_type extra: the
 * user's liked products, a Subject's product list passed in the intent, or a paged product list
 * for one category. loadData picks the mode and sets the toolbar title, then either fills the
 * adapter directly or sends a request whose reply reaches handler tagged with a code;
 * handleMessage then updates the shared products list and the adapter. Pull-to-refresh sets
 * refreshing and reruns loadData. In category mode, scrolling near the end requests the next page,
 * and confirming a delete removes the row locally and sends an unlike request.
 */
package com.fenronix.views.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.model.Product;
import com.fenronix.model.Subject;
import com.fenronix.views.adapter.OnItemClickListener;
import com.fenronix.views.adapter.ProductListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillListActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.layout)
    CoordinatorLayout layout;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @Bind(R.id.img_empty)
    ImageView imgEmpty;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    /**
     * Set only in mode 2, from the code_id extra.
     */
    public Subject subject;
    /**
     * The list the adapter shows; several paths replace it with a new list instead of clearing it,
     * so every change is followed by adapter.replaceProducts.
     */
    public List<Product> products;
    ProductListAdapter adapter;
    /**
     * startPos is the offset of the last page requested and pageCount is the count parsed from the
     * last page reply; their sum is the next offset.
     */
    int startPos, pageCount;
    /**
     * Tells case 0 to drop the old rows before it appends a fresh first page.
     */
    boolean refreshing = false;
    /**
     * Gates paging: it is cleared when a next page is requested and set again only by a non-empty
     * page or a -1 message, so an empty page ends further loading.
     */
    Boolean hasMore = true;
    /**
     * Holds the code_type extra, or -1 when it is absent; in that case loadData loads nothing and
     * sets an empty title.
     */
    private int listType;

    /**
     * Created along with the activity, so messages are handled on the main thread where views may
     * be changed; msg.what is the code a request was sent with and msg.obj is the response text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            String response = (String) msg.obj;
            switch (type) {
                // A category page: on refresh the old rows are cleared first and then the page is
                // appended, so with 20 rows shown a refreshed 20-row page leaves 20 rows, while a
                // scroll-triggered page makes 40.
                case 0:
                    if (refreshing) {
                        products.clear();
                        swipeRefreshLayout.setRefreshing(false);
                        refreshing = false;
                    }
                    List<Product> newData = JsonParser.parseProducts(response);
                    pageCount = JsonParser.parseCount(response);
                    products.addAll(newData);
                    adapter.replaceProducts(products);
                    if (newData.size() > 0) {
                        hasMore = true;
                    }
                    break;
                // The liked list replaces products whole, and the empty-state panel is shown or
                // hidden by the adapter's item count.
                case 1:
                    products = JsonParser.parseProducts(response);
                    adapter.replaceProducts(products);
                    swipeRefreshLayout.setRefreshing(false);
                    if (adapter.getItemCount() <= 0) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        imgEmpty.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_like));
                        tvTip.setText("还没有爱过任何技能");
                    } else {
                        layoutEmpty.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    swipeRefreshLayout.setRefreshing(false);
                    break;
                // This reply follows an unlike; the dialog has already removed the row, so only
                // the spinner and the empty-state panel need updating.
                case 3:
                    swipeRefreshLayout.setRefreshing(false);
                    if (adapter.getItemCount() <= 0) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        imgEmpty.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_like));
                        tvTip.setText("还没有爱过任何技能");
                    }
                    break;
                // Resets the refresh and paging flags so a pull or a scroll can try again, and
                // shows the empty panel without changing its image or text.
                case -1:
                    refreshing = false;
                    hasMore = true;
                    swipeRefreshLayout.setRefreshing(false);
                    if (adapter.getItemCount() <= 0) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: products must exist before initRecyclerView hands it to the adapter, the
        // adapter must exist before loadData uses it, and loadData's setToolbarTitle installs the
        // toolbar as action bar before getSupportActionBar is called.
        products = new ArrayList<>();
        listType = getIntent().getIntExtra("code_type", -1);
        swipeRefreshLayout.setColorSchemeResources(R.color.red);
        initRecyclerView();
        loadData();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marking refreshing makes the next code 0 reply replace the rows instead of
                // appending; in category mode loadData restarts at offset 0.
                refreshing = true;
                loadData();
            }
        });
    }

    /**
     * Sets the title before installing the toolbar as the action bar, so it must run before any
     * getSupportActionBar call.
     */
    private void setToolbarTitle(String title) {
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
    }

    /**
     * Removes the row at position from products and the adapter before the unlike request is sent,
     * so the list changes without waiting for the server; cancel only dismisses the dialog.
     */
    private void showDeleteDialog(final String productId, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SkillListActivity.this);
        builder.setMessage("是否删除？");
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                products.remove(position);
                adapter.replaceProducts(products);
                unlikeProduct(productId);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Saves the requested offset in startPos for the next page's offset, then asks for one page of
     * the category typeId, answered as code 0; position must be an integer string or parseInt
     * throws.
     */
    private void loadProducts(String position, String typeId) {
        startPos = Integer.parseInt(position);
        Map<String, String> params = new HashMap<>();
        params.put("start_pos", position);
        params.put("category_id", typeId);
        HttpClient.request(this, "http://api.example/entry.php?act=product_list", params, handler, 0);
    }

    /**
     * Sends the unlike for productId with the user's session key and id; the reply is handled as
     * code 3.
     */
    private void unlikeProduct(String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());
        HttpClient.request(this, "https://api.example/entry.php?act=product_unlike", params, handler, 3);
    }

    /**
     * Always ends by setting the toolbar title, even to an empty string when listType matches no
     * case.
     */
    final void loadData() {
        String title = "";
        switch (listType) {
            // Mode 1 loads the liked list over the network, answered as code 1.
            case 1:
                title = getString(R.string.u_my_like);
                adapter.setMode(1);
                loadLikedProducts();
                break;
            // Mode 2 shows the Subject's own products from the intent without a request, so
            // pull-to-refresh is switched off.
            case 2:
                swipeRefreshLayout.setEnabled(false);
                subject = (Subject) getIntent().getSerializableExtra("code_id");
                title = subject.getTitle();
                products = subject.getProductList();
                adapter.replaceProducts(products);
                break;
            // Mode 3 starts at offset 0 of the category given by the code_id extra, under the
            // title extra.
            case 3:
                title = getIntent().getStringExtra("title");
                loadProducts("0", getIntent().getStringExtra("code_id"));
                break;
        }
        setToolbarTitle(title);
    }

    private void loadLikedProducts() {
        Map<String, String> params = new HashMap<>();
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id", application.getUserInfo().getUserId());
        HttpClient.request(this, "https://api.example/entry.php?act=user_like_list", params, handler, 1);
    }

    /**
     * Builds the adapter over the current products list and routes each tap by the id of the view
     * that was tapped.
     */
    private void initRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new ProductListAdapter(this, products);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row body or its image opens the details screen with the whole Product as the
                // product_id extra; onActivityResult only passes that result on to super.
                if (view.getId() == R.id.layout || view.getId() == R.id.img_skill) {
                    Intent intent = new Intent(SkillListActivity.this, SkillDetailsActivity.class);
                    intent.putExtra("product_id", products.get(position));
                    startActivityForResult(intent, 1);
                } else if (view.getId() == R.id.img_like) {
                    showDeleteDialog(products.get(position).getProductId(), position);
                } else if (view.getId() == R.id.img_user_icon) {
                    Intent intent = new Intent();
                    intent.setClass(SkillListActivity.this, PersonActivity.class);
                    intent.putExtra("user", products.get(position).getSeller().getUserId());
                    startActivity(intent);
                }
            }
        });
        // Only category mode pages, so only it gets the scroll listener.
        if (listType == 3) {
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int totalItemCount = adapter.getItemCount();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Scrolling down and within five items of the end: request the next page once
                    if (dy > 0) {
                        if (lastVisibleItem >= totalItemCount - 5 && hasMore) {
                            // With startPos 20 and a last page count of 20 the next request asks
                            // for offset 40; hasMore is then cleared so later scroll events don't
                            // repeat the request before the reply.
                            String startPos = String.valueOf(SkillListActivity.this.startPos + pageCount);
                            loadProducts(startPos, getIntent().getStringExtra("code_id"));
                            hasMore = false;
                        }
                    }

                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same name, so analytics records time spent
        // on this screen.
        MobclickAgent.onPageEnd("SkillListActivity");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After being stopped, the activity reloads its current mode starting from an empty list.
        products = new ArrayList<>();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SkillListActivity");
    }

}
