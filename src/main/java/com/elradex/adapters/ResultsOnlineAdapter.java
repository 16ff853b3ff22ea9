/*
 * Displays online results using the result_online_row layout, showing each item's name and its ml,
 * percentage, drips and weight values, with no price column. Each holder looks up its views once,
 * and binding only sets their text. The adapter holds the list passed in rather than a copy, so
 * insert and replace change that list and then notify for a full rebind.
 */
package com.elradex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elradex.R;
import com.elradex.model.OnlineResult;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class ResultsOnlineAdapter extends RecyclerView.Adapter<ResultsOnlineAdapter.CustomRecyclerViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<OnlineResult> list = new ArrayList<>();

    public ResultsOnlineAdapter(Context context, ArrayList<OnlineResult> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.result_online_row, parent, false);
        CustomRecyclerViewHolder viewHolder = new CustomRecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CustomRecyclerViewHolder holder, final int position) {
        // Each value goes straight to setText, with no parsing or formatting.
        holder.tvName.setText(list.get(position).getName());
        holder.tvMl.setText(list.get(position).getMl());
        holder.tvPercentage.setText(list.get(position).getPercentage());
        holder.tvDrips.setText(list.get(position).getDrips());
        holder.tvWeight.setText(list.get(position).getWeight());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void insert(OnlineResult object) {
        list.add(object);
        notifyDataSetChanged();
    }

    public void replace(ArrayList<OnlineResult> newList) {
        list.clear();
        list.addAll(newList);
        notifyDataSetChanged();
    }

    public ArrayList<OnlineResult> getList() {
        return list;
    }

    class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        AutofitTextView tvName;
        TextView tvPercentage;
        TextView tvMl;
        TextView tvDrips;
        TextView tvWeight;


        public CustomRecyclerViewHolder(View view) {
            super(view);
            // The name view is cast to AutofitTextView, so result_row_name in result_online_row
            // must be that type; the other ids are the same ones result_row uses.
            tvName = (AutofitTextView) view.findViewById(R.id.result_row_name);
            tvPercentage = (TextView) view.findViewById(R.id.result_row_percentage);
            tvMl = (TextView) view.findViewById(R.id.result_row_ml);
            tvDrips = (TextView) view.findViewById(R.id.result_row_drips);
            tvWeight = (TextView) view.findViewById(R.id.result_row_weight);

        }
    }
}
