/*
 * Lists story comments that the caller passes as the serializable extra "eval". It uses the same
 * activity_evaluation layout as EvaluationActivity, but the title is the story comment string. The
 * list goes straight to StoryCommentAdapter inside a vertical LinearLayoutManager, and nothing is
 * loaded from the network.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.model.StoryComment;
import com.fenronix.views.adapter.StoryCommentAdapter;

import java.util.List;

public class EvaluationStoryActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    private List<StoryComment> comments;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(getString(R.string.story_comment));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast checks only that the extra is a List. The StoryComment element type is not
        // checked at this point.
        comments = (List<StoryComment>) getIntent().getSerializableExtra("eval");

        recycler.setLayoutManager(new LinearLayoutManager(this));
        StoryCommentAdapter commentAdapter = new StoryCommentAdapter(this,comments);
        recycler.setAdapter(commentAdapter);
    }
}
