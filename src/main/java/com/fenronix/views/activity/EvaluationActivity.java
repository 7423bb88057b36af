/*
 * Shows a list of evaluations that the caller passes as the serializable extra "eval", one row
 * each, under a toolbar titled with the comment string and an up button. The list goes unchanged
 * to CommentAdapter inside a vertical LinearLayoutManager. Nothing is fetched here.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.model.EvalList;
import com.fenronix.views.adapter.CommentAdapter;

import java.util.List;

public class EvaluationActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    private List<EvalList> evaluations;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(getString(R.string.comment));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast checks only that the extra is a List. The types of its elements are not checked
        // at this point.
        evaluations = (List<EvalList>) getIntent().getSerializableExtra("eval");

        recycler.setLayoutManager(new LinearLayoutManager(this));

        CommentAdapter commentAdapter = new CommentAdapter(this,evaluations);

        recycler.setAdapter(commentAdapter);
    }
}
