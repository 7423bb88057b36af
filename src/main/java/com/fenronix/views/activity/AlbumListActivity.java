/*
 * Lists device albums in a vertical RecyclerView and returns the tapped album to the caller. On a
 * tap, the position goes back as the thumbnail extra with result code 105, and the screen closes.
 */
package com.fenronix.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.util.AlbumLoader;
import com.fenronix.views.adapter.AlbumAdapter;
import com.fenronix.views.adapter.OnItemClickListener;

public class AlbumListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(getString(R.string.device_album));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built from whatever AlbumLoader.albums holds at this moment, so an empty
        // list shows no rows.
        AlbumAdapter adapter = new AlbumAdapter(this, AlbumLoader.albums);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The value is the row index, not an image, so the caller reads it as an int; for
                // example, tapping the third row returns 2.
                intent.putExtra("thumbnail", position);
                setResult(105, intent);
                finish();
            }
        });
    }
}
