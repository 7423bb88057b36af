package com.fenronix.views.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.fenronix.R;

/**
 * Single text-entry screen. The int extra "content_result" picks which field is edited, and the
 * same key carries the edited text back as a String.
 */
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
     * Text shown at start. It is compared with the edit on finish, so an unchanged value sends
     * back no result.
     */
    String originalContent = "";
    int requestCode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_in;
    }

    private void setupContent(){
        String tile = "";
        // Codes 106 and unknown codes leave the field empty. Codes 111 and 103 turn literal
        // backslash-n pairs in the extra into real line breaks.
        switch (requestCode){

            case 101:
                originalContent = getIntent().getStringExtra("content");
                etContent.setText(originalContent);
                tile = getString(R.string.p_skill_des);
                break;

            case 111:
                tile = getString(R.string.u_honor);
                originalContent = getIntent().getStringExtra("honor");
                etContent.setText(originalContent.replace("\\n","\n"));
                break;

            case 103:
                tile = getString(R.string.u_about);
                originalContent = getIntent().getStringExtra("intro");
                etContent.setText(originalContent.replace("\\n","\n"));
                break;

            case 110:
                originalContent = getIntent().getStringExtra("name");
                etContent.setText(originalContent);
                tile = getString(R.string.u_name);
                // A name must stay on one line.
                etContent.setSingleLine(true);
                break;

            case 106:
                tile = getString(R.string.comment);
                break;

            default:
                break;
        }

        toolbar.setTitle(tile);
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before setupContent, which switches on it. It is 0 when the extra is
        // absent, which falls to the default case.
        requestCode = getIntent().getIntExtra("content_result",0);
        setupContent();

        etContent.addTextChangedListener(new ContentTextWatcher(this));
        tvFinish.setTextColor(Color.parseColor("#B37B7B"));

        tvFinish.setOnClickListener(new ContentInPutActivity$1(this));
    }


}
