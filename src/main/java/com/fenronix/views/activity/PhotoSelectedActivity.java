/*
 * Shows album photos in a four-column grid, lets the user switch album and pick images, then
 * returns the selection. initData wires the click listeners and starts a PhotoSelectThread. When
 * the handler gets message 0, it builds the adapter, but only if albumManager holds albums. The
 * album row opens AlbumListActivity, and the returned thumbnail index switches the adapter's
 * album. Finish copies albumManager's selected images into PhotoSelection.selectedImages before
 * returning.
 */
package com.fenronix.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenronix.PhotoSelection;
import com.fenronix.R;
import com.fenronix.util.AlbumLoader;
import com.fenronix.util.BitmapLoader;
import com.fenronix.views.adapter.SelectedImageAdapter;

public class PhotoSelectedActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.recycler) RecyclerView recycler;
    @Bind(R.id.tv_photosele_album) TextView tvPhotoseleAlbum;
    @Bind(R.id.layout_photosele_album) RelativeLayout layoutPhotoseleAlbum;
    @Bind(R.id.layout) CoordinatorLayout layout;
    @Bind(R.id.finish) TextView finish;

    BitmapLoader helper;

    SelectedImageAdapter adapter;
    AlbumLoader albumManager ;

    /**
     * The handler is created while the activity is constructed, so it uses that thread's looper.
     * If message 0 arrives while albums is null or empty, no adapter is set and the grid stays
     * empty.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    if(albumManager.albums!=null && albumManager.albums.size() > 0){
                        adapter=new SelectedImageAdapter(0,PhotoSelectedActivity.this, albumManager);
                        // Four columns per row, scrolling vertically and not reversed.
                        recycler.setLayoutManager(new GridLayoutManager(PhotoSelectedActivity.this, 4, GridLayoutManager.VERTICAL, false));
                        recycler.setAdapter(adapter);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photoselector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }

    private void initData() {
        // Defaults to 0 when the caller sends no "pos". The value is echoed back unchanged in the
        // result intent.
        final int pos = getIntent().getIntExtra("pos", 0);

        helper = new BitmapLoader();//图片加载器

        layoutPhotoseleAlbum.setOnClickListener(this);

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoSelection.selectedImages = albumManager.getSelectedImages();
                // Up to four selected images are accepted. With five, a snackbar is shown and the
                // activity stays open.
                if(PhotoSelection.selectedImages.size()>4){
                    Snackbar.make(layout, getString(R.string.tip_picture_max), Snackbar.LENGTH_SHORT).show();
                }else{
                    Intent intent_back=new Intent();
                    intent_back.putExtra("pos",pos);
                    setResult(105,intent_back);
                    finish();
                }
            }
        });

        new Thread(new PhotoSelectThread(this)).start();//初始化异步任务，获取相册图片
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回 被选中的item,根据被选中相册分组进行显示
        if (resultCode==105){
            // -1 means no "thumbnail" extra was sent. Any other value is used directly as an index
            // into albums.
            int index=data.getIntExtra("thumbnail",-1);
            if(index!=-1){
                adapter.setAlbumIndex(index);
                adapter.refresh();
                tvPhotoseleAlbum.setText(albumManager.albums.get(index).getAlbumName()+" >");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Guarded because the adapter exists only after the handler has built it.
        if(adapter!=null)
            adapter.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_photosele_album:
                Intent intent=new Intent(this, AlbumListActivity.class);
                // Request code 105. onActivityResult checks only the result code, which must also
                // be 105.
                startActivityForResult(intent, 105);
                break;
        }
    }
}
