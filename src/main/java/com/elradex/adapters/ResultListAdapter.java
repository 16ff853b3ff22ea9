/*
 * Lists a recipe's results inside a lobby row, one row per result, showing its name, its ml,
 * percentage, drips and weight values, and its price to two decimals. Each holder looks up its
 * views once when it is created, and onBindViewHolder only sets their text. The adapter keeps the
 * list it is given, so insert and replace change the caller's list; in the lobby this is the
 * recipe's own results list.
 */
package com.elradex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elradex.R;
import com.elradex.model.Result;

import java.util.ArrayList;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class ResultListAdapter extends RecyclerView.Adapter<ResultListAdapter.CustomRecyclerViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<Result> list = new ArrayList<>();

    public ResultListAdapter(Context context, ArrayList<Result> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.result_row, parent, false);
        CustomRecyclerViewHolder viewHolder = new CustomRecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CustomRecyclerViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getName());
        holder.tvMl.setText(list.get(position).getMl());
        holder.tvPercentage.setText(list.get(position).getPercentage());
        holder.tvDrips.setText(list.get(position).getDrips());
        holder.tvWeight.setText(list.get(position).getWeight());
        // The price string is parsed as a double and printed with a dot and two decimals, so 2.5
        // becomes 2.50; a non-numeric price throws NumberFormatException.
        holder.tvCost.setText(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(list.get(position).getPrice())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void insert(Result object) {
        list.add(object);
        notifyDataSetChanged();
    }

    public void replace(ArrayList<Result> newList) {
        list.clear();
        list.addAll(newList);
        notifyDataSetChanged();
    }

    public ArrayList<Result> getList() {
        return list;
    }

    /**
     * Holds the row's text views so that binding needs no further lookups.
     */
    class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        AutofitTextView tvName;
        TextView tvPercentage;
        TextView tvMl;
        TextView tvDrips;
        TextView tvWeight;
        TextView tvCost;

        public CustomRecyclerViewHolder(View view) {
            super(view);
            // The name view is cast to AutofitTextView, so result_row_name in result_row must be
            // that type.
            tvName = (AutofitTextView) view.findViewById(R.id.result_row_name);
            tvPercentage = (TextView) view.findViewById(R.id.result_row_percentage);
            tvMl = (TextView) view.findViewById(R.id.result_row_ml);
            tvDrips = (TextView) view.findViewById(R.id.result_row_drips);
            tvWeight = (TextView) view.findViewById(R.id.result_row_weight);
            tvCost = (TextView) view.findViewById(R.id.result_row_cost);

        }
    }
}
