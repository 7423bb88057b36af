/*
 * Lists products for management, one item_skill_manager row each. bindHolder passes the held list
 * to bindSkillManage, which shows the cover and title, sets a status label from the review and
 * sale flags, and attaches an edit handler that opens PublishSkillActivity. Taps on the row and on
 * the cover-edit text go to the OnItemClickListener instead. The constructor and replaceProducts
 * copy the given lists into the adapter's own list.
 */
package com.fenronix.views.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.MyApplication;
import com.fenronix.R;
import com.fenronix.network.VolleyManager;
import com.fenronix.model.Product;
import com.fenronix.views.activity.PublishSkillActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkillManageAdapter extends RecyclerView.Adapter {
    OnItemClickListener listener;
    Activity activity;
    public List<Product> products;
    private MyApplication app;
    private int mode = -1;

    public SkillManageAdapter(Activity activity, List<Product> newProducts) {
        super();
        this.activity = activity;
        this.products = new ArrayList<>();
        this.products.addAll(newProducts);
        app = (MyApplication) activity.getApplication();
    }

    private void bindSkillManage(final List<Product> products, final SkillManageViewHolder holder, final int position) {
        // The cover URL gets the "!medium" suffix before it is loaded.
        holder.cover.setImageUrl(products.get(position).getCoverImageURL() + "!medium", VolleyManager.getInstance(activity).getImageLoader());
        holder.title.setText(products.get(position).getTitle());

        holder.editSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PublishSkillActivity with action "edit" and the tapped Product under the
                // "product" extra; the product is looked up at tap time by the bind-time position.
                Intent intent = new Intent(activity,PublishSkillActivity.class);
                intent.setAction("edit");
                intent.putExtra("product", products.get(position));
                activity.startActivity(intent);
            }
        });

        // Review status "0" and "2" each get their own label, and only "1" consults isOnSale; any
        // other value leaves the label untouched.
        if (products.get(position).getReviewStatus().equals("0")) {
            //审核中
            holder.status.setText("审核中");
            holder.status.setBackgroundColor(Color.parseColor("#f5a623"));
        } else if (products.get(position).getReviewStatus().equals("2")) {
            //审核失败
            holder.status.setText("审核失败");
            holder.status.setBackgroundColor(Color.parseColor("#616161"));
        } else if (products.get(position).getReviewStatus().equals("1")) {
            // An approved product shows as on sale only when isOnSale is "1"; any other value
            // counts as taken down.
            if (products.get(position).getIsOnSale().equals("1")) {
                //销售中
                holder.status.setText("销售中");
                holder.status.setBackgroundColor(Color.parseColor("#02b300"));
            } else {
                //已下架
                holder.status.setText("已下架");
                holder.status.setBackgroundColor(Color.parseColor("#616161"));
            }
        }

        // Row and cover-edit clicks are wired only if the listener is set before binding; the
        // edit-skill click above is wired regardless.
        if (listener != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(holder.layout, position);
                }
            });

            holder.editCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(holder.editCover, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public SkillManageViewHolder onCreateSkillManageViewHolder(ViewGroup parent, int viewType) {

        return (new SkillManageViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_skill_manager, parent, false)));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SkillManageViewHolder) holder, position);
    }

    /**
     * Public entry used by onBindViewHolder; it always binds from the adapter's own list.
     */
    public void bindHolder(SkillManageViewHolder holder, int position) {
        bindSkillManage(products, holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the adapter's own list, then notifies so every row rebinds.
     */
    public void replaceProducts(List<Product> newProducts) {
        products.clear();
        products.addAll(newProducts);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateSkillManageViewHolder(parent, viewType);
    }
}
