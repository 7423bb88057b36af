/*
 * Pages vertically through people fetched from the server, with pull-to-refresh on the first page
 * and an empty layout when nothing loaded. setupRefresh creates an empty list, installs the pager
 * adapter and requests start position 0; the swipe gesture requests again. Replies reach the
 * handler as code 0 with a JSON string, which replaces the list and refreshes the pager, or -1,
 * which stops the spinner. Each page is a PlaceholderFragment showing one person's picture that
 * opens their profile on tap.
 */
package com.fenronix.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.network.VolleyManager;
import com.fenronix.model.PeopleInfo;
import com.fenronix.views.activity.PersonActivity;
import com.fenronix.views.activity.SkillListActivity;
import com.umeng.analytics.MobclickAgent;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderPersonFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.viewpager)
    VerticalViewPager viewpager;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.img_find_next)
    ImageView imgFindNext;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.img_empty)
    ImageView imgEmpty;

    /**
     * Replaced whole by each successful reply, not appended to; setupRefresh starts it empty so
     * the failure branch can check its size.
     */
    List<PeopleInfo> people;

    /**
     * Built on the child fragment manager, so its pages are nested in this fragment.
     */
    HeaderPersonPagerAdapter pagerAdapter;


    boolean isLoading;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_header_person;
    }


    @Override
    public void onClick(View v) {
        new Intent(getActivity(), SkillListActivity.class);
        v.getId();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }



    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HeaderPersonFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HeaderPersonFragment");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRefresh();
    }


    /**
     * The handler takes what 0 as success and -1 as failure for this request.
     */
    final void loadPeople(String position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("start_pos", position);
        HttpClient.request(getActivity(), "http://www.server.example/entry.php?act=people_list", params, handler, 0);
    }

    private void setupRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.red);
        people = new ArrayList<PeopleInfo>();
        setupPager();
        // Requested only after setupPager, so the adapter exists when the reply arrives.
        loadPeople("0");

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sends a different start_pos from the first load; its reply still replaces the
                // whole list.
                loadPeople("");

            }
        });
    }

    private void setupPager() {
        pagerAdapter = new HeaderPersonPagerAdapter(this, getChildFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Pull-to-refresh is only available on the first page.
                if (position == 0) {
                    // Example: while dragging from page 0 toward 1, position stays 0, so refresh
                    // stays on until page 1 is the first page shown.
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
            }
        });
    }


    /**
     * Bound to the looper of the thread that creates the fragment, which makes touching views in
     * handleMessage valid only when that is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getView() == null) {
                return; // the view is gone (unbound); a new view loads again
            }
            int what = msg.what;
            String response = (String) msg.obj;
            switch (what) {
                case 0:
                    isLoading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    layoutEmpty.setVisibility(View.GONE);
                    // The parsed list replaces what was shown, and notifyDataSetChanged makes the
                    // pager rebuild its pages.
                    people = JsonParser.parsePeople(response);
                    pagerAdapter.notifyDataSetChanged();
                    break;
                case -1:
                    swipeRefreshLayout.setRefreshing(false);
                    // Already loaded people stay visible after a failed refresh; the empty layout
                    // shows only when none were loaded.
                    if (people.size() == 0) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * One pager page: loads a person's image through Volley and opens PersonActivity with that
     * user's id when tapped.
     */
    public static class PlaceholderFragment extends Fragment {

        PeopleInfo person;

        /** For Android to re-create the page; the person is kept in the arguments. */
        public PlaceholderFragment() {
        }

        public PlaceholderFragment(PeopleInfo person) {
            this.person = person;
        }

        /**
         * Puts pageIndex and the serializable person in the arguments; only person is read back.
         */
        public static PlaceholderFragment newInstance(int pageIndex, PeopleInfo person) {
            PlaceholderFragment fragment = new PlaceholderFragment(person);
            Bundle args = new Bundle();
            args.putInt("page_index", pageIndex);
            args.putSerializable("person", person);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Read from the arguments each time, so a page re-created through the empty
            // constructor still has its person.
            person = (PeopleInfo) getArguments().getSerializable("person");
            View view = inflater.inflate(R.layout.item_header_person, container, false);
            NetworkImageView img = (NetworkImageView) view.findViewById(R.id.img_match);

            // NetworkImageView fetches the URL through the shared Volley image loader.
            img.setImageUrl(person.getImageURL(), VolleyManager.getInstance(getActivity()).getImageLoader());
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PersonActivity.class);
                    // PersonActivity receives the user id under the key user.
                    intent.putExtra("user", person.getUserId());
                    startActivity(intent);
                }
            });
            return view;
        }
    }
}
