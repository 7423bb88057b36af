/*
 * Lets the user edit one piece of text, chosen by the int extra "content_result": a skill
 * description, honors, an about text, a name, or a comment with an empty starting field. onCreate
 * reads that code first, then setupContent fills the field and the title from the matching string
 * extra. The finish button returns the edited text only when it differs from the starting text,
 * and it reuses the same code as the result code.
 */
package com.fenronix.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.util.ScreenUtil;

public class ContentInPutActivity extends BaseActivity {

    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.layout)
    CoordinatorLayout layout;

    /**
     * This is the text the field started with. It stays empty for the comment case and for unknown
     * codes, so any non-empty input counts as changed.
     */
    String originalContent = "";
    /**
     * onCreate sets this before setupContent reads it. It is 0 when the extra is absent, which
     * falls to the default case and leaves the title empty.
     */
    int requestCode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_in;
    }

    private void setupContent(){
        String title = "";
        switch (requestCode){

            case 101:
                originalContent = getIntent().getStringExtra("content");
                etContent.setText(originalContent);
                title = getString(R.string.p_skill_des);
                break;

            case 111:
                title = getString(R.string.u_honor);
                originalContent = getIntent().getStringExtra("honor");
                // Stored text holds the two characters backslash and n where a line break belongs.
                // They become real line breaks for editing, so a stored value with one such pair
                // shows as two lines.
                etContent.setText(originalContent.replace("\\n","\n"));
                break;

            case 103:
                title = getString(R.string.u_about);
                originalContent = getIntent().getStringExtra("intro");
                etContent.setText(originalContent.replace("\\n","\n"));
                break;

            case 110:
                originalContent = getIntent().getStringExtra("name");
                etContent.setText(originalContent);
                title = getString(R.string.u_name);
                // A name is limited to one line, unlike the multi-line description, honor and
                // about texts.
                etContent.setSingleLine(true);
                break;

            case 106:
                title = getString(R.string.comment);
                break;

            default:
                break;
        }

        toolbar.setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getIntent().getIntExtra("content_result",0);
        setupContent();

        etContent.addTextChangedListener(new ContentTextWatcher(this));
        tvFinish.setTextColor(Color.parseColor("#B37B7B"));

        tvFinish.setOnClickListener(new FinishClickListener(this));
    }

    static class FinishClickListener implements View.OnClickListener {
        final ContentInPutActivity activity;

        FinishClickListener(ContentInPutActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            String content = activity.etContent.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("content_result", content);
            // only report a result when the text was changed (the field shows stored "\n" pairs as line breaks)
            if (!activity.originalContent.replace("\\n", "\n").equals(content)) {
                // When the text is unchanged, setResult is never called, so the caller gets the
                // default canceled result. Otherwise the result code is the request code, for
                // example 110 for a name, with the new text in the "content_result" extra.
                activity.setResult(activity.requestCode, intent);
            }
            ScreenUtil.hideSoftInput(activity, activity.etContent);
            activity.finish();
        }
    }
}
