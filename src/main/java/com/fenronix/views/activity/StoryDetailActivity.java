/*
 * Fetches a story by the "story_id" extra and shows its title, its image-and-text content in a
 * WebView and its comment count. The reply reaches the handler as message 0, where the same
 * response is parsed both into the story and into its comments; tapping the count opens
 * EvaluationStoryActivity with those comments. The toolbar title comes from the "title" extra, so
 * it is shown before the reply arrives.
 */
package com.fenronix.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.model.Story;
import com.fenronix.model.StoryComment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 故事详情: 标题, 图文内容, 评论数 (点击看评论). extras: "title" 标题, "story_id" 故事 id.
 */
public class StoryDetailActivity extends BaseActivity {

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is cast to String for every code, holding the response body for 0 and the error
            // text for -1.
            String response = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    Story story = JsonParser.parseStory(response);
                    // Kept final so the click listener below can pass this same list later.
                    final List<StoryComment> comments = JsonParser.parseStoryComments(response);
                    ((TextView) findViewById(R.id.tv_title)).setText(story.getTitle());
                    // 图文内容按顺序显示, 同技能详情 (SkillDetailsActivity)
                    SkillDetailsActivity.loadDetailHtml((WebView) findViewById(R.id.webView),
                            SkillDetailsActivity.buildDetailHtml(story.getContent()));
                    // The listener is set only after a successful load, so the count does nothing
                    // until then.
                    TextView commentCount = (TextView) findViewById(R.id.tv_comment_count);
                    commentCount.setText(story.getCommentCount() + " 评论");
                    commentCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(StoryDetailActivity.this, EvaluationStoryActivity.class);
                            // The cast succeeds only if the list JsonParser returns is
                            // Serializable; otherwise it throws when the count is tapped.
                            intent.putExtra("eval", (Serializable) comments);
                            startActivity(intent);
                        }
                    });
                    break;
                case -1:
                    Toast.makeText(StoryDetailActivity.this, response, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Map<String, String> params = new HashMap<>();
        params.put("story_id", getIntent().getStringExtra("story_id"));
        // Request code 0 sends the reply to the drawing branch of the handler; no session key is
        // sent for this call.
        HttpClient.request(this, "http://www.server.example/entry.php?act=story_detail", params, handler, 0);
    }
}
