/*
 * Shows saved liquid recipes as expandable rows, each with its name, description and total cost,
 * plus a nested list of its results. The adapter works on the list passed to its constructor;
 * insert, replace and remove change that list and then notify the RecyclerView. Buttons in each
 * row share, edit or delete the recipe at the holder's current adapter position. Deleting asks for
 * confirmation first, then calls remove, which also drops the recipe from the LiquidRecipesLobby
 * store by name.
 */
package com.elradex.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elradex.LiquidRecipesLobby;
import com.elradex.R;
import com.elradex.activity.EditRecipeActivity;
import com.elradex.activity.MainActivity;
import com.elradex.model.LiquidRecipe;
import com.elradex.model.Result;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

public class LobbyAdapter extends RecyclerView.Adapter<LobbyAdapter.CustomRecyclerViewHolder> {
    private ArrayList<LiquidRecipe> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    SharedPreferences preferences;
    private LiquidRecipesLobby lobby;


    public LobbyAdapter(Context context, ArrayList<LiquidRecipe> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The caller's list is kept, not copied, so changes made through this adapter and changes
        // made by the caller affect the same list.
        this.list = list;
        this.lobby = new LiquidRecipesLobby(context);
        notifyItemRangeChanged(0, this.list.size());
    }

    @Override
    public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.lobby_row, parent, false);
        CustomRecyclerViewHolder viewHolder = new CustomRecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
        // Sums the price strings of all the recipe's results, so a recipe with no results shows
        // 0.00. A price that Double.valueOf cannot parse throws NumberFormatException. Example:
        // prices 1.25 and 2.5 give 3.75, shown as "3.75" followed by the currency symbol.
        double cost = 0;
        for (Result result : list.get(position).getResults()) {
            cost += Double.valueOf(result.getPrice());
        }
        String currency;
        // Currency.getInstance throws IllegalArgumentException when the default locale has no
        // supported country, such as a language-only locale, so the US currency symbol is used
        // instead.
        try {
            currency = Currency.getInstance(Locale.getDefault()).getSymbol();
        } catch (IllegalArgumentException e) {
            currency = Currency.getInstance(Locale.US).getSymbol();
        }
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is.
        String text = String.format(Locale.ENGLISH, "%.2f", cost) + " " + currency;
        holder.tvCost.setText(text);
        holder.tvAuthor.setText(list.get(position).getDescription());
        // A new ResultListAdapter is created on every bind, and it works directly on the recipe's
        // own results list.
        holder.resultList.setAdapter(new ResultListAdapter(context, list.get(position).getResults()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void insert(LiquidRecipe o) {
        list.add(o);
        notifyDataSetChanged();
    }

    public void replace(ArrayList<LiquidRecipe> newList) {
        list.clear();
        list.addAll(newList);
        notifyDataSetChanged();
    }

    public ArrayList<LiquidRecipe> getList() {
        return list;
    }

    public void remove(int position) {
        // The bounds check also covers RecyclerView.NO_POSITION (-1), which getAdapterPosition
        // returns when the holder is no longer tied to an item.
        if (position >= 0 && position < list.size()) {
            // The stored entry is removed by name before the in-memory entry, and
            // notifyItemRemoved updates only that row instead of rebinding every row.
            lobby.removeRecipe(list.get(position).getName());
            list.remove(position);
            notifyItemRemoved(position);
        }
    }


    class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.lobby_recipe_name)
        TextView tvName;
        @Bind(R.id.lobby_recipe_cost)
        TextView tvCost;
        @Bind(R.id.lobby_recipe_author)
        TextView tvAuthor;
        @Bind(R.id.recipe_recycler_view)
        RecyclerView resultList;
        @Bind(R.id.result_row_cost)
        TextView tvResultRowCost;
        @Bind(R.id.details_layout)
        LinearLayout details;

        public CustomRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            String currency;
            try {
                currency = Currency.getInstance(Locale.getDefault()).getSymbol();
            } catch (IllegalArgumentException e) {
                currency = Currency.getInstance(Locale.US).getSymbol();
            }
            tvResultRowCost.setText("[" + currency + "]");
            // Vertical scrolling is turned off for the nested result list and nested scrolling is
            // disabled, so vertical drags inside a row scroll the outer lobby list.
            LinearLayoutManager mLayoutManagerResults = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            resultList.setNestedScrollingEnabled(false);
            resultList.setLayoutManager(mLayoutManagerResults);
        }

        @OnClick({R.id.details_layout, R.id.lobby_recipe_root})
        public void onClick() {
            // isShown is false if details or any of its ancestors is hidden. GONE also removes the
            // panel from the layout, so the row shrinks back.
            if (!details.isShown()) {
                details.setVisibility(View.VISIBLE);
            } else {
                details.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.liquid_lobby_share)
        public void share() {
            String text = "";
            // The toString texts of the results are joined with no separator. The context must be
            // a MainActivity, or the cast throws ClassCastException.
            for (Result result : list.get(getAdapterPosition()).getResults()) {
                text += result.toString();
            }
            ((MainActivity) context).shareText(text);
        }

        @OnClick(R.id.liquid_lobby_edit)
        public void edit() {
            Intent intent = new Intent(context, EditRecipeActivity.class);
            // EditRecipeActivity receives isCoil set to false and the recipe as a Parcelable
            // extra. The cast requires LiquidRecipe to implement Parcelable.
            intent.putExtra("isCoil", false);
            intent.putExtra("recipe", (Parcelable) list.get(getAdapterPosition()));
            context.startActivity(intent);
        }

        @OnClick(R.id.liquid_lobby_delete)
        public void delete() {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(true)
                    .setTitle(context.getString(R.string.recipe_dialog_title))
                    .setMessage(context.getString(R.string.recipe_dialog_message) + " " + list.get(getAdapterPosition()).getName() + " ?")
                    .setPositiveButton(context.getString(R.string.recipe_dialog_remove), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position is read again when the user confirms, so the row
                            // removed is the one this holder shows at that moment; remove ignores
                            // a position of -1.
                            remove(getAdapterPosition());
                        }
                    })
                    .setNegativeButton(context.getString(R.string.recipe_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            if (alertDialog != null) {
                AlertDialog alert = alertDialog.create();
                alert.show();
            }
        }
    }


}
