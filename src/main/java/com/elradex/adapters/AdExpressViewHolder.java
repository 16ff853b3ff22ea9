/*
 * Holds a RecyclerView row view, passing it unchanged to the base holder.
 */
package com.elradex.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AdExpressViewHolder extends RecyclerView.ViewHolder {

    public AdExpressViewHolder(View itemView) {
        super(itemView);
    }
}
