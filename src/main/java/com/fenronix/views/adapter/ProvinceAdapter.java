/*
 * Shows a list of province names, one item_province text row each. bindProvince sets the name,
 * strips the text's compound drawables when showIcons is false, and forwards taps on the text to
 * the OnItemClickListener with the row position.
 */
package com.fenronix.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.R;

import java.util.List;

/**
 * 省级适配器
 */
public class ProvinceAdapter extends RecyclerView.Adapter {
    OnItemClickListener listener;
    private Context context;
    private List<String> provinces;
    /**
     * Fixed at construction; false makes every row drop its icons.
     */
    private boolean showIcons;

    public ProvinceAdapter(Context context, List<String> provinces, boolean showIcons) {
        this.context = context;
        this.provinces = provinces;
        this.showIcons = showIcons;
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    public ProvinceViewHolder onCreateProvinceViewHolder(ViewGroup parent, int viewType) {
        return new ProvinceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_province, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProvince((ProvinceViewHolder) holder, position);
    }


    public void bindProvince(final ProvinceViewHolder holder, final int position) {
        holder.name.setText(provinces.get(position));
        // Passing null for all four sides removes every drawable around the text.
        if (!showIcons)
            holder.name.setCompoundDrawables(null, null, null, null);
        // A listener set after a row is bound reaches that row only once it is bound again.
        if (listener != null) {
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the bind-time value captured by the final parameter.
                    listener.onItemClick(holder.name, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateProvinceViewHolder(parent, viewType);
    }
}
