/*
 * Lists BoughtOrder entries as item_order rows for a given role: role 1 shows the product's seller
 * and role 2 shows the buyer, each with avatar and nickname. Each row's status code decides
 * whether the action button or the finished flag is visible. Row and button clicks go to an
 * optional OnOrderClickListener with the order id of the clicked row. The order list passed in is
 * kept by reference and changed in place by clearOrders, addOrders and removeOrder.
 */
package com.fenronix.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.R;
import com.fenronix.network.VolleyManager;
import com.fenronix.model.BoughtOrder;
import com.fenronix.model.Buyer;
import com.fenronix.model.Seller;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    public List<BoughtOrder> orders;
    OnOrderClickListener orderClickListener;
    /**
     * bindOrder handles only 1 and 2; any other value leaves the default icon and whatever
     * nickname text the row already had.
     */
    private int role;

    public OrderAdapter(Context context, List<BoughtOrder> orders, int role) {
        this.context = context;
        this.orders = orders;
        this.role = role;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    public OrderViewHolder createOrderHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder((OrderViewHolder) holder, position);
    }

    public void setOnOrderClickListener (OnOrderClickListener listener) {
        this.orderClickListener = listener;
    }

    public void bindOrder (final OrderViewHolder holder, final int position) {
        // Resets the avatar first, so a recycled row starts from the default icon before a role
        // branch sets a URL.
        holder.avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_default));
        // 如果是老师角色，那么显示的是买家信息，如果是买家角色，那么显示的是老师信息
        if (role == 1) {
            Seller seller = orders.get(position).getProduct().getSeller();
            // An empty avatar URL keeps the default icon; otherwise '!small' is appended before
            // Volley loads the image.
            if (!seller.getAvatarURL().equals("")) {
                holder.avatarImage.setImageUrl(seller.getAvatarURL() + "!small", VolleyManager.getInstance(context).getImageLoader());
            } else {
                holder.avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_default));
            }

            holder.nicknameText.setText(seller.getNickname());
        } else if (role == 2) {
            Buyer buyer = orders.get(position).getBuyer();
            if (!buyer.getAvatarURL().equals("")) {
                holder.avatarImage.setImageUrl(orders.get(position).getBuyer().getAvatarURL() + "!small", VolleyManager.getInstance(context).getImageLoader());
            } else {
                holder.avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_default));
            }
            holder.nicknameText.setText(buyer.getNickname());
        }

        holder.titleText.setText(orders.get(position).getProduct().getTitle());
        String status = "";
        // The status is text parsed as an int. Code 5 shows the button labelled 确认约见, 10 shows
        // only the finished flag, and 99 hides both. Any other code sets an empty label and leaves
        // both visibilities as they were.
        int statusNo = Integer.parseInt(orders.get(position).getStatus());

        if (statusNo == 5) {
            holder.statusButton.setVisibility(View.VISIBLE);
            status = "确认约见";
            holder.finishFlag.setVisibility(View.GONE);
        } else if (statusNo == 10) {
            holder.statusButton.setVisibility(View.GONE);
            holder.finishFlag.setVisibility(View.VISIBLE);
        } else if (statusNo == 99) {
            holder.statusButton.setVisibility(View.GONE);
            holder.finishFlag.setVisibility(View.GONE);
        }
        holder.statusButton.setText(status);

        if (orderClickListener != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so after removeOrder shifts rows,
                    // the reported position and order id match the row now clicked.
                    orderClickListener.onOrderAction(holder.layout, holder.getAdapterPosition(), orders.get(holder.getAdapterPosition()).getOrderId());
                }
            });

            holder.statusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderClickListener.onOrderAction(holder.statusButton, holder.getAdapterPosition(), orders.get(holder.getAdapterPosition()).getOrderId());
                }
            });
        }

        holder.timeText.setText(orders.get(position).getAddTime());
    }

    /**
     * Empties the list without notifying the view; addOrders, which calls notifyDataSetChanged,
     * redraws it.
     */
    public void clearOrders() {
        if (orders != null) {
            orders.clear();
        }
    }

    public void addOrders(List<BoughtOrder> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public void removeOrder(int position) {
        // List.remove throws IndexOutOfBoundsException for a position outside the list.
        // notifyItemRemoved lets later rows move up without rebinding, which the click handlers
        // allow for by reading the position at click time.
        this.orders.remove(position);
        notifyItemRemoved(position);
    }

}
