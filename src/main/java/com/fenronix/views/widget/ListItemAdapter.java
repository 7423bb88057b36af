/*
 * Adapter that shows one line of text per string, using the platform's simple_list_item_1 row, and
 * reports row clicks to a listener set from outside.
 */
package com.fenronix.views.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronix.views.adapter.OnItemClickListener;

import java.util.List;

/**
 * BottomListPopup 的行: 每行一段文字, 点击交给 OnItemClickListener
 */
public class ListItemAdapter extends RecyclerView.Adapter<ListItemAdapter.ItemViewHolder> {

    private Context context;
    private List<String> items;
    private OnItemClickListener listener;

    public ListItemAdapter(Context context, List<String> items) {
        this.context = context;
        // The list is kept as given, so later changes to it appear after a notify on this adapter.
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        holder.text.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any row is clicked, since it is called without a
                // check. getAdapterPosition gives the row's current position rather than its
                // position at bind time.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ItemViewHolder(View itemView) {
            super(itemView);
            // android.R.id.text1 is the text view inside simple_list_item_1.
            text = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
