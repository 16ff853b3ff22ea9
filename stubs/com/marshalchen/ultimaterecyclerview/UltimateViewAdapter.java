// Stand-in for UltimateRecyclerView's UltimateViewAdapter (the library is not served): a
// RecyclerView adapter with the header hooks its subclasses implement and the scale-in animation
// of newly shown rows.
package com.marshalchen.ultimaterecyclerview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class UltimateViewAdapter<VH extends UltimateRecyclerviewViewHolder> extends RecyclerView.Adapter<VH> {

    /** A header view shown above the items; when set, item positions are one past list indices. */
    protected View customHeaderView = null;

    public enum AdapterAnimationType {
        ScaleIn
    }

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    /** The number of items, without header. */
    public abstract int getAdapterItemCount();

    /** Items with the same id share a sticky header. */
    public abstract long generateHeaderId(int position);

    /** The animators that bring a row's view in; ScaleIn grows it from half size. */
    protected Animator[] getAdapterAnimations(View view, AdapterAnimationType type) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f)
        };
    }
}
