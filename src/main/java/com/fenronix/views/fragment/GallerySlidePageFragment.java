/*
 * Shows one full-size image, picked by album index and page index. newInstance stores both indexes
 * in the arguments, onCreate reads them back, and onViewCreated looks the file up in
 * AlbumLoader.albums and gives its file URI to the ImageLoader singleton for the bound ImageView.
 */
package com.fenronix.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenronix.R;
import com.fenronix.util.AlbumLoader;
import com.fenronix.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class GallerySlidePageFragment extends BaseFragment {

    @Bind(R.id.item_gv_img_selected)
    ImageView itemGvImgSelected;


    private int albumIndex;
    private int pageIndex;

    public static GallerySlidePageFragment newInstance(int albumIndex, int pageIndex) {
        GallerySlidePageFragment fragment = new GallerySlidePageFragment();
        Bundle args = new Bundle();
        args.putInt("page_index", pageIndex);
        // The album index goes under key image_index; onCreate reads the same key, so both places
        // must change together.
        args.putInt("image_index", albumIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery_perview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so both indexes are set before onViewCreated uses them.
        pageIndex = getArguments().getInt("page_index");
        albumIndex = getArguments().getInt("image_index");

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
        MobclickAgent.onPageEnd("GallerySlidePageFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GallerySlidePageFragment");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // AlbumLoader.albums must already be filled. Example: albumIndex 1 and pageIndex 3 give
        // the fourth file of the second album; an index past either list throws
        // IndexOutOfBoundsException.
        String imgPath = "file://" + AlbumLoader.albums.get(albumIndex).getList().get(pageIndex).getAbsolutePath();
        ImageLoader.getInstance(getActivity()).displayImage(imgPath, itemGvImgSelected);
    }
}
