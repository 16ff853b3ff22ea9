/*
 * Holds a liquid recipe row in collapsed form. Binding sets only its data and title, and a click
 * reports the liquid to the handler, then asks the adapter to expand this row.
 */
package com.elradex.adapters;

import android.content.Context;
import android.view.View;

import com.elradex.model.LiquidRecipe;

public class CollapsedLiquidLocalViewHolder extends LiquidLocalViewHolder {


    public CollapsedLiquidLocalViewHolder(View itemView, final LiquidLocalClickHandler liquidClickHandler, final LiquidsLocalAdapter liquidsAdapter) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liquidClickHandler.onLiquidClicked(mLiquid);
                liquidsAdapter.expand(getAdapterPosition());
            }
        });
    }

    @Override
    public void bindLiquid(Context context, LiquidRecipe item) {
        setData(item);
        bindTitle(item);
    }
}
