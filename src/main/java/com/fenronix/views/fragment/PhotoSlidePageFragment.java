/*
 * Displays one image picked from a list of paths. newInstance stores the index and the path list
 * in the arguments bundle, and onCreate reads them back. onViewCreated then loads the chosen path
 * through ImageLoader, showing the progress bar while it loads. When loading finishes, the bitmap
 * is scaled using the screen width and placed in the image view.
 */
package com.fenronix.views.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.fenronix.R;
import com.fenronix.util.BitmapUtil;
import com.fenronix.util.ImageLoader;
import com.fenronix.util.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PhotoSlidePageFragment extends BaseFragment{

  @Bind(R.id.item_gv_img_selected) ImageView itemGvImgSelected;
  @Bind(R.id.progress) ProgressBar progress;

  private int imageIndex;
  private List<String> imagePaths;

  /**
   * The cast requires imagePaths to be an ArrayList; any other List implementation throws
   * ClassCastException here.
   */
  public static PhotoSlidePageFragment newInstance(int imgIndex,List<String> imagePaths){
      PhotoSlidePageFragment fragment = new PhotoSlidePageFragment();

      Bundle b = new Bundle();
      b.putInt("image_index",imgIndex);
      b.putStringArrayList("image_paths", (ArrayList<String>) imagePaths);
      fragment.setArguments(b);
      return fragment;
  }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery_perview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments exist only when the fragment was built through newInstance; otherwise b is
        // null and reading it fails.
        Bundle b = getArguments();
        imageIndex = b.getInt("image_index");
        imagePaths = b.getStringArrayList("image_paths");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ButterKnife.bind(this,super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PhotoSlidePageFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PhotoSlidePageFragment");
    }

    @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // imageIndex must lie in 0..size-1 of imagePaths, or get throws IndexOutOfBoundsException.
        String path = imagePaths.get(imageIndex);
        ImageLoader.getInstance(getActivity())
                .loadImage(path, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        // The callbacks touch the bound views, which are set only while the
                        // fragment's view exists.
                        progress.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        // The progress bar is hidden on failure as well as on success, so it never
                        // stays up after a finished load.
                        progress.setVisibility(View.GONE);

                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                    }
                    // Cancelling leaves the progress bar in whatever state it was in.
                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        progress.setVisibility(View.GONE);
                        // The loaded bitmap is passed to BitmapUtil.resize with the screen width
                        // in pixels before display.
                        Bitmap bm = BitmapUtil.resize(bitmap, ScreenUtil.getScreenWidth(getActivity()));
                        itemGvImgSelected.setImageBitmap(bm);
                    }


                });
    }

}
