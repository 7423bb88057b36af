/*
 * Shows one evaluation that is fetched from the server by its id. onCreate sets up the toolbar and
 * calls loadDetail with the int extra "id". The reply reaches EvaluationHandler, which parses it
 * into the evaluation field and, only when parsing succeeds, calls showEvaluation to fill in the
 * text, time, avatar, name and the optional image strip. Tapping the avatar opens PersonActivity
 * for the user shown. The handler and the listener keep the activity in a field and reach its
 * package-visible members directly.
 */
package com.fenronix.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.fenronix.R;
import com.fenronix.api.HttpClient;
import com.fenronix.api.JsonParser;
import com.fenronix.network.VolleyManager;
import com.fenronix.util.AppInfoUtil;
import com.fenronix.model.EvalList;
import com.fenronix.views.adapter.PreviewImageAdapter;
import com.fenronix.views.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class EvaluationSingleActicity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_user_icon)
    CircleImageView imgUserIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_time_comment)
    TextView tvTimeComment;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.layout_comment)
    RelativeLayout layoutComment;

    /**
     * This stays null until a reply parses successfully. showEvaluation is only called after it
     * has been set.
     */
    EvalList evaluation;

    /**
     * The Handler is created during construction, so it uses the looper of the thread that builds
     * the activity.
     */
    private Handler handler = new EvaluationHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evluation_single;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(getString(R.string.comment));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing id extra gives -1, which is sent as the string "-1".
        loadDetail(String.valueOf(getIntent().getIntExtra("id",-1)));
    }

    private void loadDetail(String eval_id){
        Map<String, String> params = new HashMap<>();
        // Besides the evaluation id, the request carries the session key and user id of the
        // current user, both taken from application.
        params.put("session_key", application.getUserInfo().getSessionKey());
        params.put("operator_id",application.getUserInfo().getUserId());
        params.put("eval_id",eval_id);
        HttpClient.request(this,"https://www.service.example/entry.php?act=eval_detail",params,handler,0);
    }

    final void showEvaluation(){
        tvContent.setText(evaluation.getContent());
        tvTimeComment.setText(AppInfoUtil.formatTime(evaluation.getAddTime()));
        String name;
        String avatar;
        final String userId;
        // show the other party of the order: the buyer to the seller, the seller to anyone else
        if(evaluation.getOrder().getProduct().getSeller().getUserId().equals(application.getUserInfo().getUserId())) {
            name = evaluation.getOrder().getBuyer().getNickname();
            avatar = evaluation.getOrder().getBuyer().getAvatarURL();
            userId = evaluation.getOrder().getBuyer().getUserId();
        }
        else {
            name = evaluation.getOrder().getProduct().getSeller().getNickname();
            avatar = evaluation.getOrder().getProduct().getSeller().getAvatarURL();
            userId = evaluation.getOrder().getProduct().getSeller().getUserId();
        }
        tvName.setText(name);
        // The avatar is fetched through the image loader of the shared VolleyManager instance.
        imgUserIcon.setImageUrl(avatar, VolleyManager.getInstance(EvaluationSingleActicity.this).getImageLoader());
        imgUserIcon.setOnClickListener(new AvatarClickListener(this, userId));
       // Without a gallery, the strip gets no adapter and stays empty. With one, a horizontal grid
       // with span count 1 lays the images out as a single scrolling row.
       if(evaluation.getGallery() != null) {
           PreviewImageAdapter adapter = new PreviewImageAdapter(this, evaluation.getGallery());
           recycler.setLayoutManager(new GridLayoutManager(this,1, GridLayoutManager.HORIZONTAL,false));
           recycler.setAdapter(adapter);
        }

    }

    /**
     * Opens PersonActivity for the party that showEvaluation chose, passing that party's id as the
     * "user" extra.
     */
    static class AvatarClickListener implements View.OnClickListener {
        final EvaluationSingleActicity activity;
        final String userId;

        AvatarClickListener(EvaluationSingleActicity activity, String userId) {
            this.activity = activity;
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(activity, PersonActivity.class);
            intent.putExtra("user", userId);
            activity.startActivity(intent);
        }
    }

    /**
     * Routes replies by msg.what. For -1 it shows msg.obj as a short toast, for 0 it parses
     * msg.obj as the evaluation detail, and it ignores any other code. msg.obj is cast to String
     * before the switch, so every message must carry a String or null.
     */
    static class EvaluationHandler extends Handler {
        final EvaluationSingleActicity activity;

        EvaluationHandler(EvaluationSingleActicity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            switch (msg.what) {
                case -1:
                    Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    // A null parse result leaves the screen unfilled. This avoids calling
                    // showEvaluation, which dereferences evaluation on its first line.
                    activity.evaluation = JsonParser.parseEvalDetail(response);
                    if (activity.evaluation != null) {
                        activity.showEvaluation();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
