/*
 * RecyclerView that gives each child grid layout-animation parameters, so a grid animation
 * controller can stagger items by row and column. This happens only when an adapter is set and the
 * layout manager is a GridLayoutManager; otherwise the default RecyclerView parameters are used.
 */
package com.elradex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
            // An existing parameters object is reused on later layout passes; a new one is
            // attached only when the child has none.
            GridLayoutAnimationController.AnimationParameters animParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            if (animParams == null) {
                animParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animParams;
            }

            animParams.count = count;
            animParams.index = index;
            animParams.columnsCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Integer division drops a partial last row: 10 items in 3 columns give 3 rows.
            animParams.rowsCount = count / animParams.columnsCount;

            final int columns = animParams.columnsCount;
            final int rows = animParams.rowsCount;

            // Positions are counted from the last item backwards
            final int invertedIndex = count - 1 - index;

            // With count 6 and 3 columns (2 rows), index 5 has invertedIndex 0 and lands at column
            // 2, row 1. Index 0 has invertedIndex 5 and lands at column 0, row 0.
            animParams.column = columns - 1 - invertedIndex % columns;
            animParams.row = rows - 1 - invertedIndex / columns; // it does not work properly if rows not equal
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
