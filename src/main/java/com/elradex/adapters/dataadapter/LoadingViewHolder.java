/*
 * Marks the end of the list while more liquids load. bindLiquid does nothing, so the row shows its
 * layout as inflated.
 */
package com.elradex.adapters.dataadapter;

import android.content.Context;
import android.view.View;

import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

/**
 * A row that only shows that more liquids are on their way; it has no liquid to show.
 */
public final class LoadingViewHolder extends LiquidViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindLiquid(Context context, Liquid liquid) {
    }
}
