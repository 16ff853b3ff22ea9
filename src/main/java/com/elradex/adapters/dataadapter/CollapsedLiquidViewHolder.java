/*
 * Shows an online liquid row in its closed form, with only the name. A tap first tells the click
 * handler which liquid was tapped, so the list keeps it in view. It then asks the adapter to
 * expand this position.
 */
package com.elradex.adapters.dataadapter;

import android.content.Context;
import android.view.View;

import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

/**
 * A collapsed online liquid row: its name; a tap expands it.
 */
public final class CollapsedLiquidViewHolder extends LiquidViewHolder {

    public CollapsedLiquidViewHolder(View itemView, final LiquidClickHandler liquidClickHandler, final LiquidsAdapter2 liquidsAdapter2) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liquidClickHandler.onLiquidClicked(mLiquid);
                liquidsAdapter2.expand(getAdapterPosition());
            }
        });
    }

    @Override
    public void bindLiquid(Context context, Liquid liquid) {
        setData(liquid);
        bindTitle(liquid);
    }
}
