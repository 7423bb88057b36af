/*
 * LinearLayoutManager that sizes its RecyclerView to fit all of its items at once. onMeasure
 * measures every item through measureChild, sums their sizes along the orientation and takes the
 * cross size from the first item. Vertical scrolling is switched off, so the list is laid out at
 * its full length.
 */
package com.fenronix.views.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrappingLinearLayoutManager extends LinearLayoutManager {
    public WrappingLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }


    /**
     * Scratch pair reused for every child: [0] width and [1] height, each including margins and
     * decoration insets.
     */
    private int[] measuredSize = new int[2];


    /**
     * Takes the view for a position from the recycler, measures it against the given specs minus
     * padding and decoration insets, writes its size into measuredDimension and recycles it again;
     * GONE views count as 0×0.
     */
    private void measureChild( RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);

        if (view.getVisibility() == View.GONE) {
            measuredDimension[0] = 0;
            measuredDimension[1] = 0;
            return;
        }

        // A first measure through the layout manager records the item decoration insets that the
        // decorated sizes below include; the view is then measured again with specs built from the
        // caller's.
        super.measureChildWithMargins(view, 0, 0);
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                getPaddingLeft() + getPaddingRight() + getDecoratedLeft(view) + getDecoratedRight(view),
                p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                getPaddingTop() + getPaddingBottom() + getDecoratedTop(view) + getDecoratedBottom(view),
                p.height);
        view.measure(childWidthSpec, childHeightSpec);
        measuredDimension[0] = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
        measuredDimension[1] = getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin;

        // Handing the view back lets the recycler reuse it when layout runs.
        recycler.recycleView(view);
    }

    @Override
    public void onMeasure( RecyclerView.Recycler recycler,  RecyclerView.State state,  int widthSpec,  int heightSpec) {

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // Every item is measured on each pass; for a vertical list with items 40, 60 and 50 tall
        // the height is 150 and the width comes from the first item.
        for (int i = 0; i < getItemCount(); i++) {
            if (getOrientation() == HORIZONTAL) {
                // Along the orientation each child gets UNSPECIFIED, so it takes its natural size,
                // while across it the parent's spec still applies.
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), heightSpec, measuredSize);

                width += measuredSize[0];
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), measuredSize);
                height += measuredSize[1];
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }

        // Under EXACTLY the parent's size replaces the summed one; under AT_MOST and UNSPECIFIED
        // the summed size is kept as it is.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }
}
