/*
 * Caches the single TextView of a province row, which ProvinceAdapter fills with the name and
 * makes tappable.
 */
package com.fenronix.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenronix.R;

public class ProvinceViewHolder extends RecyclerView.ViewHolder {
    TextView name;

    public ProvinceViewHolder(View itemView) {
        super(itemView);

        name = (TextView) itemView.findViewById(R.id.tv);
    }
}
