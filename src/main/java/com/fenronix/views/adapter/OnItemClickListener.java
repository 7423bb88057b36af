/*
 * Callback that receives a tapped row's view and its adapter position.
 */
package com.fenronix.views.adapter;

import android.view.View;

/**
 * RecyclerView 点击事件接口
 */
public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
