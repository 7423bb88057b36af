/*
 * Builds the home screen's tab pager. Four fixed tabs are created in onCreate, and one
 * SkillCategoryFragment per category is appended when the server's category list arrives.
 * fragments and titles are parallel lists, one title per page in the same order, and
 * HomePagerAdapter is given this fragment in onViewCreated. The category request is sent in
 * onCreate and answered through the handler on the main thread, so the reply can arrive before or
 * after the pager's adapter exists.
 */
package com.fenronix.views.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.model.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页: 热门, 新人, 达人, 故事四个标签, 加上每个分类一个标签(分类由服务器给出)
 */
public class HomeFragment extends BaseFragment {

    List<Fragment> fragments;
    List<String> titles;
    HomePagerAdapter adapter;

    /**
     * msg.what matches the request code 0 passed in onCreate, and msg.obj carries the response
     * text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    for (Category category : JsonParser.parseCategories(response)) {
                        fragments.add(new SkillCategoryFragment(category.getCategoryId()));
                        titles.add(category.getName());
                    }
                    // When the reply comes before onViewCreated, the adapter is built later over
                    // the already extended lists, so no notify is needed.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragments.add(new HotFragment());
        titles.add(getString(R.string.home_hot));
        fragments.add(new NewPersonFragment());
        titles.add(getString(R.string.home_new));
        fragments.add(new HeaderPersonFragment());
        titles.add(getString(R.string.home_header));
        fragments.add(new StoryFragment());
        titles.add(getString(R.string.home_story));
        // The handler only runs after onCreate returns, so the four fixed tabs always come first
        // and category tabs start at index 4.
        HttpClient.request(getActivity(), "http://www.server.example/entry.php?act=category_list",
                new HashMap<String, String>(), handler, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewpager = (ViewPager) view.findViewById(R.id.home_viewpager);
        TabLayout layoutTab = (TabLayout) view.findViewById(R.id.home_tab);
        adapter = new HomePagerAdapter(this, getChildFragmentManager());
        viewpager.setAdapter(adapter);
        layoutTab.setupWithViewPager(viewpager);
    }
}
