/*
 * Shows each stored liquid recipe as a card with its results, total cost and description, and
 * handles the actions on a card: toggling details, sharing, editing, deleting and consuming its
 * flavors from stock. The adapter keeps the caller's list by reference, and the inner view holder
 * reads and changes that same list through the adapter's context, inflater, remove and getItem, so
 * changes made here reach the caller's data. Deleting removes the recipe from the persistent lobby
 * and from the list, then posts a refresh event. Consuming deducts amounts through a flavors lobby
 * and posts its own refresh event.
 */
package com.elradex.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elradex.FlavorsLobby;
import com.elradex.LiquidRecipesLobby;
import com.elradex.LogUtils;
import com.elradex.R;
import com.elradex.activity.EditRecipeActivity;
import com.elradex.activity.MainActivity;
import com.elradex.events.EventRefreshFlavors;
import com.elradex.events.EventRefreshRecipes;
import com.elradex.model.Flavor;
import com.elradex.model.LiquidRecipe;
import com.elradex.model.Result;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class LiquidLobbyAdapter extends RecyclerView.Adapter<LiquidLobbyAdapter.CustomRecyclerViewHolder> {

    /**
     * Replaced by the constructor argument, so insert, remove and replace write into the list the
     * caller passed in.
     */
    private ArrayList<LiquidRecipe> list = new ArrayList<>();
    private Context context;
    private LiquidRecipesLobby lobby;
    private LayoutInflater inflater;

    public LiquidLobbyAdapter(Context context, ArrayList<LiquidRecipe> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        // Used only by remove, to delete a recipe from persistent storage by its name.
        this.lobby = new LiquidRecipesLobby(context);
        notifyItemRangeChanged(0, list.size());
    }

    @Override
    public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root = inflater.inflate(R.layout.liquid_lobby_row, viewGroup, false);
        return new CustomRecyclerViewHolder(root);

    }

    @Override
    public void onBindViewHolder(CustomRecyclerViewHolder customRecyclerViewHolder, int i) {
        customRecyclerViewHolder.tvName.setText(list.get(i).getName());
        double totalCost = 0;
        for (Result result : list.get(i).getResults()) {
            totalCost += Double.valueOf(result.getPrice());
        }
        String currency;
        try {
            // Currency.getInstance throws IllegalArgumentException for a locale without a
            // supported country, such as a language-only default, and the US dollar symbol is used
            // instead.
            Currency c = Currency.getInstance(Locale.getDefault());
            currency = c.getSymbol();
        } catch (IllegalArgumentException e) {
            Currency c = Currency.getInstance(Locale.US);
            currency = c.getSymbol();
        }
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is.
        customRecyclerViewHolder.tvCost.setText(String.format(Locale.ENGLISH, "%.2f", totalCost) + " " + currency);
        customRecyclerViewHolder.tvAuthor.setText(list.get(i).getDescription());
        // Each bind builds a new nested adapter for this recipe's results instead of updating the
        // previous one.
        customRecyclerViewHolder.resultList.setAdapter(new ResultListAdapter(context, list.get(i).getResults()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void insert(LiquidRecipe item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void replace(ArrayList<LiquidRecipe> list) {
        // Copying first keeps replace(getList()) working: without the copy, clearing this.list
        // would also empty the argument before addAll reads it.
        ArrayList<LiquidRecipe> items = new ArrayList<>(list);
        this.list.clear();
        this.list.addAll(items);
        notifyDataSetChanged();
    }

    public ArrayList<LiquidRecipe> getList() {
        return list;
    }

    public void remove(int position) {
        // Out-of-range positions, including RecyclerView's -1 for a holder that is no longer
        // bound, are ignored, so neither storage nor the list changes.
        if (position >= 0 && position < list.size()) {
            // Storage is updated first because the name is read from the list element that is
            // removed on the next line.
            lobby.removeRecipe(list.get(position).getName());
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Returns null instead of throwing when the list is null or the position is out of range, and logs
     * which case happened.
     */
    public LiquidRecipe getItem(int position) {
        LiquidRecipe result = null;
        if (list == null) {
            LogUtils.e("FlavorAdapter getItem list is null");
        } else if (position < 0 || position >= list.size()) {
            LogUtils.e("FlavorAdapter getItem list out of bounds");
        } else {
            result = list.get(position);
        }
        return result;
    }

    /**
     * Non-static so its click handlers can reach the adapter's list, context, inflater, remove and
     * getItem. It binds its views in its own constructor, so the fields are set before
     * onBindViewHolder uses them.
     */
    class CustomRecyclerViewHolder extends RecyclerView.ViewHolder  {
        @Bind(R.id.lobby_recipe_name) TextView tvName;
        @Bind(R.id.lobby_recipe_cost) TextView tvCost;
        @Bind(R.id.lobby_recipe_author) TextView tvAuthor;
        @Bind(R.id.recipe_recycler_view) RecyclerView resultList;
        @Bind(R.id.result_row_cost) TextView tvResultRowCost;
        @Bind(R.id.liquid_details_layout) LinearLayout details;


        public CustomRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            String currency;
            try {
                Currency c = Currency.getInstance(Locale.getDefault());
                currency = c.getSymbol();
            } catch (IllegalArgumentException e) {
                Currency c = Currency.getInstance(Locale.US);
                currency = c.getSymbol();
            }
            // The currency label is set once per holder, not on each bind, because it depends only
            // on the default locale.
            tvResultRowCost.setText("[" + currency + "]");
            // Vertical scrolling and nested scrolling are switched off so the inner result list
            // lays out all its rows and the outer list does the scrolling.
            resultList.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            resultList.setNestedScrollingEnabled(false);
        }

        @OnClick({R.id.liquid_details_layout, R.id.lobby_liquid_recipe_root})
        public void onClick() {
            // isShown is also false when an ancestor is hidden, and in that case the block is made
            // visible.
            if (!details.isShown())
                details.setVisibility(LinearLayout.VISIBLE);
            else
                details.setVisibility(LinearLayout.GONE);
        }

        @OnClick(R.id.liquid_lobby_share)
        public void share() {
            // Result strings are joined with no separator. The context must be a MainActivity, or
            // the cast throws ClassCastException.
            String text = "";
            for (Result result : list.get(getAdapterPosition()).getResults())
                text += result.toString();
            ((MainActivity) context).shareText(text);
        }

        @OnClick(R.id.liquid_lobby_edit)
        public void edit() {
            Intent intent = new Intent(context, EditRecipeActivity.class);
            // The editor gets the flag as false and the recipe itself as a Parcelable, so
            // LiquidRecipe must implement Parcelable for this cast to succeed.
            intent.putExtra("isCoil", false);
            intent.putExtra("recipe", (Parcelable) list.get(getAdapterPosition()));
            context.startActivity(intent);
        }


        @OnClick(R.id.liquid_lobby_delete)
        public void delete() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setCancelable(true)
                    .setTitle(context.getString(R.string.recipe_dialog_title))
                    .setMessage(context.getString(R.string.recipe_dialog_message) + " " + list.get(getAdapterPosition()).getName() + " ?")
                    .setPositiveButton(context.getString(R.string.recipe_dialog_remove), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position is read again when the button is pressed, so a row that
                            // moved while the dialog was open is still addressed by its current
                            // position. A position of -1 is dropped by the bounds check in remove.
                            remove(getAdapterPosition());
                            // The event goes to EventBus subscribers so other screens can reload
                            // their recipes.
                            EventBus.getDefault().post(new EventRefreshRecipes());
                        }
                    }).setNegativeButton(context.getString(R.string.recipe_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            if (builder != null) {
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }

        @OnClick(R.id.liquid_lobby_consume)
        public void consumeFlavors() {
            final FlavorsLobby flavorLobby = new FlavorsLobby(context);
            // The flavors are read once here, and both the live preview and the consume button use
            // this same list.
            final List<Flavor> flavors = getItem(getAdapterPosition()).getFlavors();
            View view = inflater.inflate(R.layout.dialog_consume_flavors, null);
            // Build flavor check: this is the pro build, so the free-version notice never shows
            if ("pro".equals("free"))
                Toast.makeText(context, context.getString(R.string.pro_version_feature), Toast.LENGTH_LONG).show();
            final EditText editText = (EditText) view.findViewById(R.id.edit_text_target_amount);
            final TextView tvFlavorsToConsume = (TextView) view.findViewById(R.id.text_view_flavors_to_consume);

            // Recomputes the preview on every edit. For a flavor at "10" percent and a target of
            // 30, its line reads "3.00 ml".
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    double liquidTargetAmount = 0;
                    try {
                        liquidTargetAmount = Double.parseDouble(editText.getText().toString());
                        editText.setError(null);
                        StringBuilder stringBuffer = new StringBuilder();
                        tvFlavorsToConsume.setText("");
                        for (Flavor flavor : flavors) {
                            // Flavors without an id are left out of the preview; the consume
                            // button shows a warning for each of them instead.
                            if (flavor.getId() != null) {
                                stringBuffer.append(flavor.getName() + ": " + String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(flavor.getPercentage()) / 100 * liquidTargetAmount) + " ml \n");
                            }
                        }
                        // An empty builder means no flavor has an id, so nothing can be taken from
                        // stock and a toast says so.
                        if (stringBuffer.length() == 0) {
                            Toast.makeText(context, context.getString(R.string.none_flavor_comes_from_database), Toast.LENGTH_LONG).show();
                        } else {
                            tvFlavorsToConsume.setText(stringBuffer.toString());
                        }
                    } catch (NumberFormatException e) {
                        // A non-numeric amount leaves the previous preview text in place, because
                        // the clearing above runs only after a successful parse, and marks the
                        // field.
                        editText.setError("Wrong number");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            // The watcher is attached before setText so that filling in the recipe's target amount
            // runs the first preview as the dialog opens.
            editText.addTextChangedListener(textWatcher);
            editText.setText(String.valueOf(getItem(getAdapterPosition()).getTargetMl()));


            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setCancelable(true)
                    .setView(view)
                    .setPositiveButton(context.getString(R.string.consume), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if ("pro".equals("free")) {
                                Toast.makeText(context, context.getString(R.string.pro_version_feature), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            } else {
                                double liquidTargetAmount = 0;
                                try {
                                    // The amount is parsed again instead of being taken from the
                                    // preview, so the amount consumed is whatever the field holds
                                    // when the button is pressed.
                                    liquidTargetAmount = Double.parseDouble(editText.getText().toString());
                                } catch (NumberFormatException e) {
                                    // Returning before the loop means no flavor is consumed. The
                                    // dialog still closes, because AlertDialog buttons dismiss it
                                    // after their handler runs.
                                    editText.setError("Wrong number");
                                    return;
                                }
                                for (Flavor flavor : flavors) {
                                    if (flavor.getId() != null) {
                                        // The amount taken is the same share of the target as in
                                        // the preview, keyed by the flavor's id.
                                        flavorLobby.consumeFlavor(flavor.getId(), (Double.parseDouble(flavor.getPercentage()) / 100) * liquidTargetAmount);
                                    } else
                                        Toast.makeText(context, flavor.getName() + " " + context.getString(R.string.flavor_does_not_comes_from_database), Toast.LENGTH_LONG).show();
                                }
                                // Posted once after the loop, even when some flavors only received
                                // a warning.
                                EventBus.getDefault().post(new EventRefreshFlavors());
                            }
                        }
                    }).setNegativeButton(context.getString(R.string.recipe_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            if (builder != null) {
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

}
