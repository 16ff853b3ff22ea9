/*
 * Displays a list of Liquid items in a RecyclerView where at most one row is shown expanded at a
 * time, and that row is tracked by the liquid's id. getItemViewType compares each row's id with
 * mExpandedId and returns a layout resource id. onCreateViewHolder inflates that layout and maps
 * it to a collapsed or expanded holder. expand and collapse change the tracked id and ask for the
 * affected rows to be rebound. The list can be replaced, appended to or edited in place, and each
 * mutator sends the matching change notification so the RecyclerView stays in step with
 * liquidList.
 */
package com.elradex.adapters.dataadapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elradex.R;
import com.elradex.cloud.adapters.ScrollHandler;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.util.ArrayList;
import java.util.List;

public final class LiquidsAdapter2 extends RecyclerView.Adapter<LiquidViewHolder> {

    private static final String TAG = "LiquidsAdapter2";
    private static final String KEY_EXPANDED_ID = "expandedId";
    /**
     * The layout resource ids double as the view type values, so onCreateViewHolder can inflate
     * the view type directly.
     */
    private static final int VIEW_TYPE_COLLAPSED = R.layout.alarm_time_collapsed;
    private static final int VIEW_TYPE_EXPANDED = R.layout.alarm_time_expanded;
    private final ScrollHandler mScrollHandler;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Position of the row currently expanded, kept so expand() can rebind the old row when a new
     * one is chosen; -1 means none.
     */
    private int mExpandedPosition = -1;
    /**
     * Id of the expanded liquid, with -1 meaning no row is expanded; keying by id makes the
     * expansion follow the item rather than a position.
     */
    private long mExpandedId = -1;
    private List<Liquid> liquidList = new ArrayList<>();
    private final LiquidClickHandler mLiquidClickHandler;


    public LiquidsAdapter2(Context context, LiquidClickHandler liquidClickHandler, ScrollHandler smoothScrollController, List<Liquid> recipes) {
        // The list passed in is assigned, not copied, so changes made through this adapter also
        // show in the caller's list.
        liquidList = recipes;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScrollHandler = smoothScrollController;
        mLiquidClickHandler = liquidClickHandler;
    }

    @Override
    public LiquidViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // viewType is a layout resource id (see getItemViewType), so it is inflated as it is.
        final View v = mInflater.inflate(viewType, parent, false);
        // Any view type other than the two layouts becomes a LoadingViewHolder, though
        // getItemViewType here only returns those two layouts.
        return (viewType == VIEW_TYPE_COLLAPSED)
                ? new CollapsedLiquidViewHolder(v, mLiquidClickHandler, LiquidsAdapter2.this)
                : (viewType == VIEW_TYPE_EXPANDED)
                ? new ExpandedLiquidViewHolder(v, mLiquidClickHandler, this)
                : new LoadingViewHolder(v);
    }

    @Override
    public void onViewRecycled(LiquidViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // Clears the holder's data before its view is reused for another position.
        viewHolder.clearData();
    }

    @Override
    public void onBindViewHolder(final LiquidViewHolder viewHolder, int position) {
        // Null entries are not bound, so the holder keeps whatever state it already has.
        if (liquidList.get(position) != null) {
            viewHolder.bindLiquid(mContext, liquidList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return ((liquidList == null) ? 0 : liquidList.size());
    }

    /**
     * Appends a batch and refreshes every row; a null batch is ignored, and a null backing list is
     * created first.
     */
    public void insert(List<Liquid> recipes) {
        if (recipes != null) {
            if (liquidList == null) {
                liquidList = new ArrayList<>();
            }
            liquidList.addAll(recipes);
            notifyDataSetChanged();
        }
    }

    public void add(Liquid liquid) {
        if (liquid != null) {
            if (liquidList == null) {
                liquidList = new ArrayList<>();
            }
            liquidList.add(liquid);
            // The new item is last, so its position is size - 1; for example, adding to 3 items
            // notifies position 3.
            notifyItemInserted(liquidList.size() - 1);
        }
    }

    public void remove(int position) {
        if (liquidList != null) {
            // Positions outside 0..size-1 are ignored instead of throwing.
            if (position >= 0 && position < liquidList.size()) {
                liquidList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void removeLast() {
        if (liquidList.size() > 0) {
            int lastPosition = liquidList.size() - 1;
            liquidList.remove(lastPosition);
            notifyItemRemoved(lastPosition);
        }
    }


    /**
     * Unlike add, this has no null checks, and position must lie in 0..size as List.add requires.
     */
    public void insert(Liquid liquid, int position) {
        liquidList.add(position, liquid);
        notifyItemInserted(position);
    }

    public Liquid getItem(int position) {
        if (liquidList != null) {
            if (position >= 0 && position < liquidList.size()) {
                return liquidList.get(position);
            }
        }
        // Returns null for a null list or a position out of range.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // -1 is returned for an empty list or a null entry and is also the "nothing expanded"
        // value of mExpandedId.
        return (liquidList == null || liquidList.size() == 0 || liquidList.get(position) == null)
                ? -1 : liquidList.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        final long id = getItemId(position);
        // For example, with mExpandedId 42 only the row whose liquid id is 42 gets the expanded
        // layout; the id != -1 test keeps rows with null entries collapsed even while mExpandedId
        // is -1.
        return (id != -1 && id == mExpandedId) ? VIEW_TYPE_EXPANDED : VIEW_TYPE_COLLAPSED;
    }

    /**
     * Only the expanded id is saved, under KEY_EXPANDED_ID.
     */
    public void saveInstance(Bundle outState) {
        outState.putLong(KEY_EXPANDED_ID, mExpandedId);

    }

    /**
     * Expanding the id that is already expanded does nothing. Otherwise the adapter scrolls to the
     * row, rebinds the previously expanded position so it falls back to the collapsed layout, then
     * rebinds the new one. mExpandedId is set before these notifications so getItemViewType sees
     * the new value when the rows rebind.
     */
    public void expand(int position) {
        final long id = getItemId(position);
        if (mExpandedId != id) {
            mExpandedId = id;
            mScrollHandler.smoothScrollTo(position);
            if (mExpandedPosition >= 0) {
                notifyItemChanged(mExpandedPosition);
            }
            mExpandedPosition = position;
            notifyItemChanged(position);
        }
    }

    /**
     * Clears the expansion but rebinds only the given position; any other row still showing the
     * expanded layout keeps it until it is next rebound.
     */
    public void collapse(int position) {
        mExpandedId = -1;
        mExpandedPosition = -1;
        notifyItemChanged(position);
    }

    /**
     * Replaces the list reference, which may be null (getItemCount then reports 0), and refreshes
     * every row; the expansion survives because it is keyed by id.
     */
    public void swapList(List<Liquid> list) {
        liquidList = list;
        this.notifyDataSetChanged();
    }
}
