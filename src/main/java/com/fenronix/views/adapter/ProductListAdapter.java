/*
 * Binds a Product list to RecyclerView rows. onCreateViewHolder picks the row class from the view
 * type that getItemViewType derives from mode, and onBindViewHolder dispatches by holder class to
 * bindHotItem or bindSkillItem. Both binders show cover, title, seller info and a trimmed price,
 * and forward taps to the OnItemClickListener with the row position. Mode, user info and listener
 * are read only while rows are bound, so they have to be set before binding; replaceProducts swaps
 * the whole list and refreshes.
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
import com.fenronix.model.Product;
import com.fenronix.model.UserInfo;
import com.fenronix.views.activity.PersonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists products in one of two row layouts picked by mode: 9 gives HotViewHolder rows, any other
 * value gives SkillListViewHolder rows. The mode applies to every row at once.
 */
public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    OnItemClickListener itemClickListener;

    /**
     * The constructor and replaceProducts copy the given lists into this one, so later changes to
     * the caller's list do not reach the adapter.
     */
    public List<Product> products;
    private MyApplication app;
    /**
     * Stays -1 until setMode is called; besides 9, the skill binder treats 1 and 10 specially and
     * any other value as plain.
     */
    private int mode = -1;
    /**
     * Needed only in mode 10, where the skill row shows this user's nickname in place of the
     * seller's.
     */
    private UserInfo userInfo;

    public ProductListAdapter(Activity activity, List<Product> newProducts) {
        super();
        this.activity = activity;
        this.products = new ArrayList<>();
        this.products.addAll(newProducts);
        app = (MyApplication) activity.getApplication();
    }

    private void bindHotItem(final List<Product> products, final HotViewHolder holder, final int position) {


        // Clicks are wired only when a listener is already set at bind time; rows bound before
        // setOnItemClickListener get no handler until they are bound again.
        if (itemClickListener != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.layout, position);
                }
            });

            holder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.cover, position);
                }
            });
        }

        Product product = products.get(position);

        holder.title.setText(product.getTitle());

        String info = product.getSeller().getNickname() + " · " + product.getLikeCount() + " 人喜欢";
        SpannableStringBuilder builder = new SpannableStringBuilder(info);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#f24412"));
        // The like count starts after the nickname and the 3-character " · " separator. For
        // example, nickname "abc" and count "12" give "abc · 12 人喜欢", so the span covers indexes 6
        // to 8, which is the "12".
        int index = 3 + product.getSeller().getNickname().length();
        builder.setSpan(redSpan, index, index + product.getLikeCount().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.info.setText(builder);
        holder.cover.setImageUrl(product.getCoverImageURL() + "!medium", VolleyManager.getInstance(activity).getImageLoader());

        String price = product.getPrice();
        // Trims trailing zeros only when a dot sits after the first character: "12.50" becomes
        // "12.5", and "12.00" becomes "12." and then "12"; "100" has no dot and stays as it is.
        if (price.indexOf(".") > 0) {
            price = price.replaceAll("0+?$", "");//去掉多余的0
            price = price.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        holder.price.setText(price);

        // getSoldCount must be numeric for parseInt. A count of 3 or more shows text such as
        // "5人购买", while 0 to 2 hide the label, so recycled rows do not keep a stale one.
        int payCount = Integer.parseInt(products.get(position).getSoldCount());
        if (payCount >= 3) {
            holder.payCount.setVisibility(View.VISIBLE);
            holder.payCount.setText(products.get(position).getSoldCount() + "人购买");
        } else {
            holder.payCount.setVisibility(View.GONE);
        }
    }

    private void bindSkillItem(final List<Product> products, final SkillListViewHolder holder, final int position) {
        holder.cover.setImageUrl(products.get(position).getCoverImageURL() + "!medium", VolleyManager.getInstance(activity).getImageLoader());
        holder.username.setText(products.get(position).getSeller().getNickname() + " · " + products.get(position).getLikeCount() + "人爱过");
        holder.title.setText(products.get(position).getTitle());
        holder.avatar.setImageUrl(products.get(position).getSeller().getAvatarURL() + "!small", VolleyManager.getInstance(activity).getImageLoader());

        // Same trailing-zero trimming as in bindHotItem.
        String price = products.get(position).getPrice();
        if (price.indexOf(".") > 0) {
            price = price.replaceAll("0+?$", "");//去掉多余的0
            price = price.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        holder.price.setText(price);

        // Opens the seller's PersonActivity with the "user" extra; when an item-click listener is
        // set, the avatar handler assigned further down replaces this one.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, PersonActivity.class);
                intent.putExtra("user", products.get(position).getSeller().getUserId());
                activity.startActivity(intent);
            }
        });

        // Mode 1 reveals the like icon. Mode 10 reads userInfo, so setUserInfo must come first,
        // and it ends with the avatar INVISIBLE, which keeps its space in the layout.
        if (mode == 1) {
            holder.likeIcon.setVisibility(View.VISIBLE);
        } else if (mode == 10) {
            holder.avatar.setVisibility(View.GONE);
            holder.username.setText(userInfo.getNickname() + " · " + products.get(position).getLikeCount() + "人爱过");
            holder.avatar.setVisibility(View.INVISIBLE);
        }

        // Each handler reports its own view, so the listener can tell row, like icon, avatar and
        // cover taps apart; the positions are the ones captured at bind time.
        if (itemClickListener != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.layout, position);
                }
            });

            holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.likeIcon, position);
                }
            });

            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.avatar, position);
                }
            });

            holder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.cover, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch follows the holder class created in onCreateViewHolder, not the current mode.
        if (holder instanceof HotViewHolder) {
            bindHotItem(products, (HotViewHolder) holder, position);
        } else if (holder instanceof SkillListViewHolder) {
            bindSkillItem(products, (SkillListViewHolder) holder, position);
        }
    }


    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void replaceProducts(List<Product> newProducts) {
        products.clear();
        products.addAll(newProducts);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only mode 9 yields a distinct view type. Every other mode uses the default, which
        // onCreateViewHolder maps to SkillListViewHolder.
        if (mode == 9) {
            return mode;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 9:
                return new HotViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_hot, parent, false));
            default:
                return (new SkillListViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_skill_list, parent, false)));
        }
    }

    /**
     * Only stores the value; it affects view types and bindings made afterwards, since nothing is
     * notified here.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
