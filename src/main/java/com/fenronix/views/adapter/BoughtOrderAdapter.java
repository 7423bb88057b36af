/*
 * Shows a buyer's purchased orders in a RecyclerView, one item_bought_order row per BoughtOrder.
 * onCreateViewHolder inflates the row and onBindViewHolder hands it to bindOrder, which fills
 * product details, a status label and click handlers. Taps on the row or its action button go to
 * the OnOrderActionListener from setListener, with the row position and order id. The adapter
 * keeps the caller's list itself rather than a copy, so addOrders and clearOrders change that list
 * too.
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

import java.util.List;

public class BoughtOrderAdapter extends RecyclerView.Adapter {
    /**
     * Read when a tap happens, not at bind time, so it has to be set before the user can tap a
     * row.
     */
    OnOrderActionListener listener;

    private Context context;
    public List<BoughtOrder> orders;

    public BoughtOrderAdapter(Context context, List<BoughtOrder> orders) {
        super();
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public BoughtOrderViewHolder onCreateOrderViewHolder(ViewGroup parent, int viewType) {

        return (new BoughtOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bought_order, parent, false)));

    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder((BoughtOrderViewHolder) holder, position);
    }

    public void bindOrder(final BoughtOrderViewHolder holder, final int position) {
        // The cover URL gets the "!small" suffix before it is loaded through the image loader from
        // VolleyManager.getInstance.
        holder.cover.setImageUrl(orders.get(position).getProduct().getCoverImageURL() + "!small", VolleyManager.getInstance(context).getImageLoader());
        holder.skillName.setText(orders.get(position).getProduct().getTitle());
        holder.count.setText("数量: " + orders.get(position).getPurchaseNum());
        holder.date.setText(orders.get(position).getProduct().getSchedule());
        holder.address.setText(orders.get(position).getProduct().getLocaleText());
        holder.totalPrice.setText("总价 ¥ " + orders.get(position).getTotalPrice());

        /*
        5: 待约见
        10: 交易圆满结束
        99: 已关闭
        */

        int statusCode = Integer.parseInt(orders.get(position).getStatus());
        // getStatus must hold a number, since parseInt above throws on any other text; a code
        // other than 5, 10 or 99 leaves this label text empty.
        String statusText = "";
        holder.actionButton.setVisibility(View.GONE);
        if (statusCode == 5) {
            statusText = "待约见";
            holder.status.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        } else if (statusCode == 10) {
            // Only status 10 shows the action button, while the buyer has not evaluated ("0"). Every
            // other status hides it, also on a holder that showed it for an earlier row.
            holder.status.setBackgroundColor(context.getResources().getColor(R.color.green));
            if (orders.get(position).getIsBuyerEval().equals("0")) {
                holder.actionButton.setVisibility(View.VISIBLE);
                statusText = "已完成";
            } else {
                holder.actionButton.setVisibility(View.GONE);
                statusText = "已完成";
            }
        } else if (statusCode == 99) {
            statusText = "已关闭";
            holder.status.setBackgroundColor(context.getResources().getColor(R.color.grey400));
        }

        holder.status.setText(statusText);

        // Both handlers capture the bind-time position and look the order id up when tapped; the
        // view argument tells the listener whether the button or the whole row was tapped.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOrderAction(holder.actionButton, position, orders.get(position).getOrderId());
            }
        });
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOrderAction(holder.layout, position, orders.get(position).getOrderId());
            }
        });

        holder.time.setText(orders.get(position).getAddTime());
    }

    /**
     * Appends to the held list and calls notifyDataSetChanged so every row rebinds.
     */
    public void addOrders(List<BoughtOrder> orders) {
        this.orders.addAll(orders);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateOrderViewHolder(parent, viewType);
    }

    /**
     * Empties the list in place but, unlike addOrders, does not notify the RecyclerView; the rows
     * shown change at the next notify, such as the one addOrders makes.
     */
    public void clearOrders() {
        if (orders != null) {
            orders.clear();
        }
    }
}
