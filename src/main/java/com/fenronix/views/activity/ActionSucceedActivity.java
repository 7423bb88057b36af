/*
 * Shows a success screen after a publish, edit or pay action, choosing the toolbar title, heading
 * and body text from the intent's action string. The same action is kept in a field and read again
 * when the go button is pressed. That press opens the skill manager for publish and edit, or the
 * order detail for pay, and then closes this screen.
 */
package com.fenronix.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.fenronix.R;

public class ActionSucceedActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.bt_go)
    Button btGo;

    /**
     * Set only for the pay action, from the intent's id extra, and passed on to the order detail
     * screen.
     */
    String orderId;
    /**
     * 请求的页面Action
     */
    String action;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_succeed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        action = getIntent().getAction();


        String pageTitle = "";
        String tip = "";

        // Action strings are matched exactly, so the caller must send publsh spelled this way. Any
        // other action leaves the title and tip empty and the heading as laid out.
        if(action.equals("publsh")){
            pageTitle = getString(R.string.my_publish_skill);
            tip = getString(R.string.tip_pulbish_succeed_content);
            tvTitle.setText(getString(R.string.tip_pulbish_succeed));

        }else if(action.equals("edit")){
            pageTitle = getString(R.string.my_edit_skill);
            tip = getString(R.string.tip_edit_succeed_content);
            tvTitle.setText(getString(R.string.tip_edit_succeed));

        }else if(action.equals("pay")){
            pageTitle = getString(R.string.pay);
            tip = getString(R.string.tip_pay_succeed_content);
            tvTitle.setText(getString(R.string.pay_succeed));
            orderId = getIntent().getStringExtra("id");
        }

        toolbar.setTitle(pageTitle);
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        content.setText(tip);

        btGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unrecognised action starts nothing but still closes the screen, because
                // finish runs after both branches.
                if(action.equals("publsh") || action.equals("edit")) {
                    Intent intent = new Intent(ActionSucceedActivity.this, SkillManagerAcitvity.class);
                    startActivity(intent);
                }else if(action.equals("pay")){
                    Intent intent = new Intent(ActionSucceedActivity.this, OrderDetailActivity.class);
                    intent.putExtra("id", orderId);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }
                finish();
            }
        });
    }
}
