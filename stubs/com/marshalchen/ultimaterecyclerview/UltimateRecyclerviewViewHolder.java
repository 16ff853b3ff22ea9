// Stand-in for UltimateRecyclerView's UltimateRecyclerviewViewHolder (the library is not served):
// the holder type of UltimateViewAdapter.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }
}
