/*
 * Loads a list of stories over HTTP and shows them as pages of a ViewPager with a depth page
 * transition. onViewCreated sizes the pager to the screen, sets the transformer and starts the
 * request. The handler parses the reply into stories and, when the result is non-null, builds a
 * pager adapter from this fragment and its child fragment manager.
 */
package com.fenronix.views.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.util.ScreenUtil;
import com.fenronix.model.Story;
import com.fenronix.views.widget.DepthPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoryFragment extends BaseFragment {
    /**
     * Empty until a reply is parsed, then replaced by the parsed list. setupPager reads its size.
     */
    List<Story> stories;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.frgment_story;
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getView() == null) {
                return; // the view is gone (unbound); a new view loads again
            }
            int what = msg.what;
            String rspBody = (String) msg.obj;
            switch (what){
                case 0:
                    stories = JsonParser.parseStories(rspBody);
                    // When parsing gives null, no adapter is set and the pager stays empty.
                    if (stories != null) {
                        setupPager();
                    }
                    break;
            }
        }
    };

    /**
     * The off-screen limit equals the story count, so every loaded page is kept on each side. For
     * example, 6 stories keep 6 pages. An empty list gives 0, which ViewPager raises to its
     * default of 1.
     */
    final void setupPager() {
        StoryPagerAdapter adapter = new StoryPagerAdapter(this, getChildFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(stories.size());
    }

    private void loadStories(){
        // The story list request sends no parameters.
        HashMap<String, String> maps = new HashMap<>();
        HttpClient.request(getActivity(), "http://www.server.example/entry.php?act=story_list", maps, handler, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stories = new ArrayList<>();
        int screenWidth = ScreenUtil.getScreenWidth(getActivity());
        int screenHeight = ScreenUtil.getScreenHeight(getActivity());
        // Sized to the full screen with 180-pixel margins on every side. These are RelativeLayout
        // params, so the pager's parent is expected to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);

        layoutParams.setMargins(180,180,180,180);
        viewpager.setLayoutParams(layoutParams);
        viewpager.setPageTransformer(true, new DepthPageTransformer());
        // The request starts only after the pager is set up, so the handler can attach the adapter
        // as soon as the reply arrives.
        loadStories();
    }
}
