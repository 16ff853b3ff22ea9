package com.elradex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elradex.R;
import com.elradex.model.LiquidRecipe;
import com.elradex.model.Result;

import java.util.Currency;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

/**
 * Base holder for local recipe rows. Subclasses supply bindLiquid. The backing recipe is held in
 * mLiquid between setData and clearData.
 */
public abstract class LiquidLocalViewHolder extends RecyclerView.ViewHolder {
    protected LiquidRecipe mLiquid;

    public final AutofitTextView tvName;
    public final TextView tvPrice;
    public final TextView tvAmount;
    public final View arrow;


    public LiquidLocalViewHolder(View itemView) {
        super(itemView);
        tvName = (AutofitTextView) itemView.findViewById(R.id.text_view_liquid_name);
        tvPrice = (TextView) itemView.findViewById(R.id.liquid_summary_price);
        tvAmount = (TextView) itemView.findViewById(R.id.liquid_summary_amount);
        arrow = itemView.findViewById(R.id.arrow);
    }

    /**
     * Used by the adapter to set the backing entity object.
     *
     * @param liquid the backing entity object
     */
    public void setData(LiquidRecipe liquid) {
        mLiquid = liquid;
    }

    /**
     * Should be called from {@link RecyclerView.Adapter#onViewRecycled(RecyclerView.ViewHolder)} to
     * drop the backing entity object.
     */
    public void clearData() {
        mLiquid = null;
    }


    /**
     * The name comes from the argument, but the totals come from mLiquid. setData must therefore
     * have been called with the same recipe first, or the totals belong to another recipe, or this
     * throws NullPointerException.
     */
    protected void bindTitle(LiquidRecipe liquid) {
        tvName.setText(liquid.getName());
        double totalAmount = 0;
        for (Result result : mLiquid.getResults()) {
            totalAmount += Double.valueOf(result.getMl());
        }
        // "%.0f" rounds half up, so 29.6 becomes "30 ml".
        tvAmount.setText(String.format(Locale.ENGLISH, "%.0f ml", totalAmount));
        double totalPrice = 0;
        for (Result result : mLiquid.getResults()) {
            totalPrice += Double.valueOf(result.getPrice());
        }
        String currency;
        try {
            Currency c = Currency.getInstance(Locale.getDefault());
            currency = c.getSymbol();
        } catch (IllegalArgumentException e) {
            Currency c = Currency.getInstance(Locale.US);
            currency = c.getSymbol();
        }
        tvPrice.setText(String.format(Locale.ENGLISH, "%.2f", totalPrice) + " " + currency);

    }

    /**
     * Bind the liquid recipe to the viewholder.
     *
     * @param context the context
     * @param liquid  the liquid recipe to bind.
     */
    public abstract void bindLiquid(Context context, LiquidRecipe liquid);
}
