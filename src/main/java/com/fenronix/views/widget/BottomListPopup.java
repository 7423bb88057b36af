/*
 * Popup window that lists strings in a RecyclerView, spanning the full width and 160 dp tall, with
 * its own layout, background and animation style. The constructor sets the window properties and
 * then builds the list in initRecycler, which attaches the caller's listener to a ListItemAdapter
 * so row clicks go straight back to the caller. Showing and dismissing are left to the caller
 * through the PopupWindow methods.
 */
package com.fenronix.views.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenronix.R;
import com.fenronix.util.DisplayUtils;
import com.fenronix.views.adapter.OnItemClickListener;

import java.util.List;

public class BottomListPopup extends PopupWindow {
    private View contentView;
    private RecyclerView recyclerView;
    private List<String> items;
    private OnItemClickListener listener;

    public BottomListPopup(Activity context, List<String> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_popup_bottom, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 160 dp is converted to pixels through DisplayUtils, so the height keeps the same
        // physical size across screen densities.
        setHeight(DisplayUtils.dipToPx(context, 160.0F));
        // Together with the background drawable set below, outside touches and focus let a tap
        // outside the window or the back key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.popup_anim_style);

        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);

        // Runs last because initRecycler hands the items and listener, both set above, to the
        // adapter.
        initRecycler(contentView, context);
    }

    private void initRecycler(View view, Activity context) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ListItemAdapter adapter = new ListItemAdapter(context, items);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(listener);
    }
}
