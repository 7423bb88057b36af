/*
 * Feeds a mixed list of HotList entries into a RecyclerView and turns each entry's type string
 * into a view type: 1 builds a skill card from item_hot, 2 builds a subject cover from
 * item_map_cover. setHotList refills the adapter's own list and redraws everything.
 * onBindViewHolder then picks bindSkill or bindCover by the holder's class. Images load through
 * the shared Volley image loader with '!medium' appended to the URL. Skill card clicks go to an
 * optional OnItemClickListener, while cover clicks open SkillListActivity directly.
 */
package com.fenronix.views.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.MyApplication;
import com.fenronix.R;
import com.fenronix.network.VolleyManager;
import com.fenronix.model.HotList;
import com.fenronix.model.Product;
import com.fenronix.model.Subject;
import com.fenronix.views.activity.SkillListActivity;

import java.util.ArrayList;
import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    /**
     * Created empty and never replaced, so bindSkill and bindCover, which receive this same list,
     * see whatever setHotList last put into it.
     */
    public List<HotList> hotList;
    private MyApplication app;
    OnItemClickListener itemClickListener;

    public HotAdapter(Activity activity) {
        this.activity = activity;
        // The activity's application must be a MyApplication, or this cast throws
        // ClassCastException.
        this.app = (MyApplication) activity.getApplication();
        hotList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (hotList.size() > 0) {
            // The type is text, so it goes through Integer.parseInt: '2' gives view type 2, while
            // a non-numeric value throws NumberFormatException.
            return Integer.parseInt(hotList.get(position).getType());
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_hot, parent, false);
            return new SkillViewHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_map_cover, parent, false);
            return new CoverViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return hotList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SkillViewHolder) {
            bindSkill(hotList, (SkillViewHolder) holder, position);
        } else if (holder instanceof CoverViewHolder) {
            bindCover(hotList, (CoverViewHolder) holder, position);
        }
    }

    private void bindCover(final List<HotList> list, CoverViewHolder holder, final int position) {
        Subject subject = list.get(position).getSubject();
        holder.coverText.setText(subject.getTitle());
        // '!medium' is appended to the stored URL, so cover.jpg is requested as cover.jpg!medium.
        holder.coverImage.setImageUrl(subject.getCoverImageURL() + "!medium", VolleyManager.getInstance(activity).getImageLoader());
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up again on click, at the position captured at bind time.
                // Its Subject object itself, not an id string, goes in as code_id, alongside
                // code_type 2.
                Intent intent = new Intent(activity, SkillListActivity.class);
                intent.putExtra("code_type", 2);
                intent.putExtra("code_id", list.get(position).getSubject());
                activity.startActivity(intent);
            }
        });
    }

    private void bindSkill(final List<HotList> list, final SkillViewHolder holder, final int position) {
        // Both handlers are attached only if a listener was set before this bind; both report to
        // it and are told apart by the view passed.
        if (itemClickListener != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.layout, position);
                }
            });

            holder.skillImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.skillImage, position);
                }
            });
        }

        Product product = list.get(position).getProduct();
        holder.skillNameText.setText(product.getTitle());
        String info = product.getSeller().getNickname() + " · " + product.getLikeCount() + " 人喜欢";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(info);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f24412"));
        // the like count starts right after the nickname and the 3-character separator
        int start = 3 + product.getSeller().getNickname().length();
        // For nickname 'Ann' and like count '12', info is 'Ann · 12 人喜欢' and start is 3 + 3 = 6.
        // The span then covers indices 6 to 8 and colours just '12'.
        spannableStringBuilder.setSpan(foregroundColorSpan, start,
                start + product.getLikeCount().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.infoText.setText(spannableStringBuilder);

        holder.skillImage.setImageUrl(product.getCoverImageURL() + "!medium",
                VolleyManager.getInstance(activity).getImageLoader());

        // The sold count is text parsed as an int: '5' shows '5人购买', while '2' hides the view.
        // Both branches set visibility, so a recycled card never keeps the previous card's state.
        if (Integer.parseInt(product.getSoldCount()) >= 3) {
            holder.payCountText.setVisibility(View.VISIBLE);
            holder.payCountText.setText(product.getSoldCount() + "人购买");
        } else {
            holder.payCountText.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener (OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Clears and refills the same list object rather than replacing it. Passing the adapter's own
     * hotList therefore leaves it empty, since clear runs before addAll.
     */
    public void setHotList(List<HotList> hotList) {
        this.hotList.clear();
        this.hotList.addAll(hotList);
        notifyDataSetChanged();
    }
}
