/*
 * Holds the parts every online liquid row shares: the name text, the arrow view and the liquid the
 * row shows now. Subclasses fill the row in bindLiquid. Click code reads mLiquid, which is null
 * between clearData and the next setData.
 */
package com.elradex.adapters.dataadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elradex.R;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

/**
 * Base holder of an online liquid row. The adapter sets the liquid with setData and drops it with
 * clearData when the row is recycled.
 */
public abstract class LiquidViewHolder extends RecyclerView.ViewHolder {
    protected Liquid mLiquid;

    public final TextView tvName;
    /**
     * Looked up by id, so a layout without an arrow leaves this field null.
     */
    public final View arrow;

    public LiquidViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.text_view_liquid_name);
        arrow = itemView.findViewById(R.id.arrow);
    }

    public void setData(Liquid liquid) {
        mLiquid = liquid;
    }

    public void clearData() {
        mLiquid = null;
    }

    protected void bindTitle(Liquid liquid) {
        tvName.setText(liquid.getName());
    }

    public abstract void bindLiquid(Context context, Liquid liquid);
}
