/*
 * Caches the views of one product-management row: title, container, cover, status label and the
 * two edit texts. SkillManageAdapter fills them, wires editSkill to open the editor, and sends
 * layout and editCover taps to its item listener.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.fenronix.R;

public class SkillManageViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    RelativeLayout layout;
    NetworkImageView cover;
    TextView status;
    TextView editSkill;
    TextView editCover;

    public SkillManageViewHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView.findViewById(R.id.tv_skill_name);
        layout = (RelativeLayout) itemView.findViewById(R.id.layout);
        cover = (NetworkImageView) itemView.findViewById(R.id.img_skill);
        status = (TextView) itemView.findViewById(R.id.tv_skill_status);
        editSkill = (TextView) itemView.findViewById(R.id.tv_ed_skill);
        editCover = (TextView) itemView.findViewById(R.id.tv_ed_cover);
    }
}
