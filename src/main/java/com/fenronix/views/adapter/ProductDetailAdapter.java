/*
 * Shows a skill's detail page as one RecyclerView list. Position 0 is a header built from the
 * Product, the next items.size() positions are image or text rows, and the remaining positions are
 * evaluation rows. The evaluation rows are not built here: an internal CommentAdapter is created
 * over the evaluation list, and this adapter forwards view creation and binding to it with a
 * shifted index. getItemViewType picks the section, and both onCreateViewHolder and
 * onBindViewHolder branch on that same type.
 */
package com.fenronix.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.fenronix.R;
import com.fenronix.model.EvalList;
import com.fenronix.model.Product;
import com.fenronix.model.SkillDetailImageText;
import com.fenronix.network.VolleyManager;
import com.fenronix.util.ImageLoader;

import java.util.List;

/**
 * 技能详情列表 (SkillDetailActivity): 头部 (封面, 标题, 卖家, 价格, 时间, 地点), 图文详情 (type 1 图片,
 * type 2 文字), 然后是评价 (与 CommentAdapter 相同的行).
 */
public class ProductDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<SkillDetailImageText> items;
    Product product;
    /**
     * Owns the evaluation rows; its item count makes up the tail of this list.
     */
    CommentAdapter commentAdapter;

    public ProductDetailAdapter(Context context, List<SkillDetailImageText> items, Product product, List<EvalList> evalList) {
        this.context = context;
        this.items = items;
        this.product = product;
        this.commentAdapter = new CommentAdapter(context, evalList);
    }

    @Override
    public int getItemCount() {
        // Example: 2 image/text items and 3 evaluations give 6 positions: 0 is the header, 1–2 are
        // items and 3–5 are evaluations.
        return 1 + items.size() + commentAdapter.getItemCount();
    }

    /** 0 头部, 1 图片, 2 文字, 3 评价 */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        // Positions 1..items.size() map to items index position - 1. The item's own type value
        // becomes the view type, so image and text types must not be 0 or 3.
        if (position <= items.size())
            return items.get(position - 1).getType();
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3)
            return commentAdapter.onCreateCommentViewHolder(parent, viewType);
        // Any type other than 0 and 1 that reaches here inflates the text layout.
        int layout = viewType == 0 ? R.layout.item_product_detail_header
                : viewType == 1 ? R.layout.item_product_detail_image : R.layout.item_product_detail_text;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        switch (getItemViewType(position)) {
            case 0:
                ((NetworkImageView) view.findViewById(R.id.img_skill_cover)).setImageUrl(product.getCoverImageURL() + "!medium",
                        VolleyManager.getInstance(context).getImageLoader());
                ((TextView) view.findViewById(R.id.tv_skill_name)).setText(product.getTitle());
                ((TextView) view.findViewById(R.id.tv_name)).setText(product.getSeller().getNickname());
                ((TextView) view.findViewById(R.id.tv_price)).setText("¥ " + product.getPrice() + "/人");
                ((TextView) view.findViewById(R.id.tv_time)).setText(product.getSchedule());
                ((TextView) view.findViewById(R.id.tv_address)).setText(product.getLocaleText());
                break;
            case 1:
                // The image layout's root view is itself used as the ImageView, and below the text
                // layout's root is used as the TextView.
                ImageLoader.getInstance(context).displayImage(items.get(position - 1).getImagePath() + "!medium", (ImageView) view);
                break;
            case 2:
                ((TextView) view).setText(items.get(position - 1).getTextContent());
                break;
            default:
                // Example: with 2 items, position 4 is evaluation index 4 - 1 - 2 = 1. The cast
                // expects holders made by commentAdapter.onCreateCommentViewHolder to be
                // StoryHeaderViewHolder.
                commentAdapter.bindComment((StoryHeaderViewHolder) holder, position - 1 - items.size());
                break;
        }
    }
}
