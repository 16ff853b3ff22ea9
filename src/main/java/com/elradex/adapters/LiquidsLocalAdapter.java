/*
 * Lists local liquid recipes in two row layouts, collapsed and expanded, with at most one row
 * expanded at a time. A row's view type is the layout resource id itself, chosen by comparing the
 * row's item id with the stored expanded id. expand and collapse change that id and ask for the
 * affected rows to be rebound, which creates them again in the other layout. Clicks are passed to
 * the handler given in the constructor, and scrolling to a newly expanded row is passed to the
 * scroll handler.
 */
package com.elradex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elradex.R;
import com.elradex.adapters.dataadapter.ScrollHandler;
import com.elradex.model.LiquidRecipe;

import java.util.ArrayList;
import java.util.List;

public class LiquidsLocalAdapter extends RecyclerView.Adapter<LiquidLocalViewHolder> {

    private static final String TAG = "LiquidsAdapter2";

    private static final String KEY_EXPANDED_ID = "expandedId";
    private static final int VIEW_TYPE_ALARM_TIME_COLLAPSED = R.layout.liquid_local_collapsed;
    private static final int VIEW_TYPE_ALARM_TIME_EXPANDED = R.layout.liquid_local_expanded;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final ScrollHandler mScrollHandler;
    private final LiquidLocalClickHandler mLiquidClickHandler;

    /**
     * Remembers the last expanded row so that expand can rebind it into the collapsed layout; -1
     * means no row.
     */
    private int mExpandedPosition = -1;
    /**
     * Compared with getItemId in getItemViewType; -1 matches no row, because that check excludes
     * an id of -1.
     */
    private long mExpandedId = -1;
    private List<LiquidRecipe> liquidList = new ArrayList<>();

    /**
     * Instantiates a new LiquidsLocalAdapter.
     */
    public LiquidsLocalAdapter(Context context, LiquidLocalClickHandler liquidClickHandler, ScrollHandler smoothScrollController, List<LiquidRecipe> list) {
        super();
        // The list is kept by reference and may be null. The item count is then 0, and the add and
        // insert methods create a new list on first use.
        this.liquidList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScrollHandler = smoothScrollController;
        mLiquidClickHandler = liquidClickHandler;
    }

    @Override
    public LiquidLocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id, so it is inflated as is; any other type falls back to the
        // collapsed holder.
        final View v = mInflater.inflate(viewType, parent, false);
        LiquidLocalViewHolder
                viewHolder = viewType == VIEW_TYPE_ALARM_TIME_COLLAPSED
                ? new CollapsedLiquidLocalViewHolder(v, mLiquidClickHandler, this)
                : viewType == VIEW_TYPE_ALARM_TIME_EXPANDED
                ? new ExpandedLiquidLocalViewHolder(v, mLiquidClickHandler, this)
                : new CollapsedLiquidLocalViewHolder(v, mLiquidClickHandler, this);
        return viewHolder;
    }

    @Override
    public void onViewRecycled(LiquidLocalViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // Drops the recipe that the recycled holder pointed at.
        viewHolder.clearData();
    }

    @Override
    public void onBindViewHolder(LiquidLocalViewHolder viewHolder, int position) {
        if (liquidList.get(position) != null)
            viewHolder.bindLiquid(mContext, liquidList.get(position));
    }

    @Override
    public int getItemCount() {
        return (liquidList == null) ? 0 : liquidList.size();
    }

    public void insert(List<LiquidRecipe> liquids) {
        if (liquids != null) {
            if (liquidList == null)
                liquidList = new ArrayList<>();
            liquidList.addAll(liquids);
            notifyDataSetChanged();
        }
    }

    public void add(LiquidRecipe liquid) {
        if (liquid != null) {
            if (liquidList == null)
                liquidList = new ArrayList<>();
            liquidList.add(liquid);
            notifyItemInserted(liquidList.size() - 1);
        }
    }

    public void remove(int position) {
        if (liquidList != null && position >= 0 && position < liquidList.size()) {
            liquidList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeLast() {
        if (liquidList.size() > 0) {
            liquidList.remove(liquidList.size() - 1);
            // After the removal the size equals the old last index: with 4 items, index 3 is
            // removed, the size becomes 3, and position 3 is reported.
            notifyItemRemoved(liquidList.size());
        }
    }

    /**
     * Inserts a LiquidRecipe at the given position in the liquidList.
     *
     * @param liquid the recipe to insert
     */
    public void insert(LiquidRecipe liquid, int location) {
        if (liquid != null) {
            // With no list yet, the recipe becomes the first item and location is not used.
            if (liquidList == null) {
                liquidList = new ArrayList<>();
                liquidList.add(liquid);
                notifyItemInserted(0);
            } else {
                liquidList.add(location, liquid);
                notifyItemInserted(location);
            }
        }
    }

    /**
     * Returns the item in the liquidList at the adapter's position
     *
     * @param location the position in the list adapter
     * @return the LiquidRecipe item at that position or null if not found.
     */
    public LiquidRecipe getItem(int location) {
        return (liquidList == null || location < 0 || location >= liquidList.size())
                ? null
                : liquidList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so the expanded state follows a position, not a particular
        // recipe.
        return liquidList == null || (liquidList.size() == 0) ? -1 : (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        long id = getItemId(position);
        return (id != -1L && id == mExpandedId)
                ? VIEW_TYPE_ALARM_TIME_EXPANDED
                : VIEW_TYPE_ALARM_TIME_COLLAPSED;
    }

    public void expand(int position) {
        long id = getItemId(position);
        // Expanding the row that is already expanded does nothing. Example: with row 2 expanded,
        // expand(5) sets the id to 5, scrolls to row 5, rebinds row 2 as collapsed and row 5 as
        // expanded.
        if (mExpandedId != id) {
            mExpandedId = id;
            mScrollHandler.smoothScrollTo(position);
            if (mExpandedPosition >= 0) {
                notifyItemChanged(mExpandedPosition);
            }
            mExpandedPosition = position;
            notifyItemChanged(mExpandedPosition);
        }
    }


    public void collapse(int position) {
        // The ID becomes stale at this point, so it won't match anything.
        mExpandedId = -1;
        mExpandedPosition = -1;
        // Only the given row is rebound. The caller must pass the expanded row, because
        // mExpandedPosition is cleared without that row being notified.
        notifyItemChanged(position);
    }

    public void swapList(List<LiquidRecipe> list) {
        // Stores the given reference, not a copy; a null list makes the count 0.
        liquidList = list;
        notifyDataSetChanged();
    }
}
