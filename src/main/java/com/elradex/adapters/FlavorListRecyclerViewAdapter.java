/*
 * Shows a list of flavors as rows, one row per Flavor, each with a name, a percentage, a price and
 * a remove icon, and lets the user edit the name and percentage in place. The adapter holds the
 * list, and each row's holder flips a ViewSwitcher between a read-only TextView and an EditText.
 * When an edit is committed, the holder swaps a new Flavor into the list at its position, flips
 * back, and calls notifyItemChanged so that onBindViewHolder redraws the row. Calls to insert,
 * replace and remove change the same list and send the matching notification.
 */
package com.elradex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.elradex.R;
import com.elradex.model.Flavor;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

public class FlavorListRecyclerViewAdapter extends RecyclerView.Adapter<FlavorListRecyclerViewAdapter.CustomRecyclerViewHolder> {

    public Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this initial empty list with the caller's list itself rather than a
     * copy, so every edit made here also shows in the caller's list.
     */
    private ArrayList<Flavor> list = new ArrayList<>();


    /**
     * The list that is passed in becomes the adapter's own storage and must not be null, since its
     * size is read straight away.
     */
    public FlavorListRecyclerViewAdapter(Context context, ArrayList<Flavor> flavors) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = flavors;
        notifyItemRangeChanged(0, list.size());

    }

    @Override
    public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View root = inflater.inflate(R.layout.flavor_row, viewGroup, false);
        return new CustomRecyclerViewHolder(root);
    }

    @Override
    public void onBindViewHolder(CustomRecyclerViewHolder customRecyclerViewHolder, int position) {
        // A recycled holder may still show an editor, so start each bind with the text views shown
        customRecyclerViewHolder.showTextViews();
        customRecyclerViewHolder.tvFlavorName.setText(list.get(position).getName());
        // The percentage is shown as stored, with " %" added, so a stored "5.0" is shown as "5.0
        // %".
        customRecyclerViewHolder.tvFlavorPercentage.setText(list.get(position).getPercentage() + " %");
        String price = list.get(position).getPrice();
        // A price that parses is shown with two decimals and a dot, so "3.5" becomes "3.50". A
        // price that does not parse is shown as it is stored.
        try {
            double priceDouble = Double.parseDouble(price);
            price = String.format(Locale.ENGLISH, "%.2f", priceDouble);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String currencySymbol;
        // Currency.getInstance throws when the default locale has no supported country. In that
        // case the US dollar symbol is used instead.
        try {
            currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol();
        } catch (IllegalArgumentException e) {
            currencySymbol = java.util.Currency.getInstance(Locale.US).getSymbol();
        }
        customRecyclerViewHolder.tvFlavorPrice.setText(price + currencySymbol);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * The new item goes at the end, so the inserted index is the new size minus one. For example,
     * adding to a list of three items notifies index 3.
     */
    public void insert(Flavor f) {
        list.add(f);
        Log.d("added", f.getName() + f.getPercentage()+" ");
        notifyItemInserted(list.size() - 1);
    }

    public void replace(ArrayList<Flavor> f) {
        // Copying first keeps this working when the argument is the same list returned by
        // getList(), which clear() would otherwise empty before addAll runs.
        ArrayList<Flavor> items = new ArrayList<>(f);
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The position must be in range, because ArrayList.remove throws for a bad index before any
     * notification is sent.
     */
    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);

    }

    /**
     * Returns the live list, not a copy, so it reflects every in-place edit and removal.
     */
    public ArrayList<Flavor> getList() {
        return list;
    }

    /**
     * Each switcher holds two children, a TextView and an EditText, and showNext toggles between
     * them.
     */
    class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        ViewSwitcher switcherName;
        TextView tvFlavorName;
        EditText etFlavorName;
        ViewSwitcher switcherPercentage;
        TextView tvFlavorPercentage;
        EditText etFlavorPercentage;
        TextView tvFlavorPrice;
        ImageView ivRemoveFlavor;

        /**
         * Flips a switcher only when its editor is showing, so calling this while the text views
         * are already shown changes nothing.
         */
        void showTextViews() {
            if (switcherName.getCurrentView() instanceof EditText)
                switcherName.showNext();
            if (switcherPercentage.getCurrentView() instanceof EditText)
                switcherPercentage.showNext();
        }

        public CustomRecyclerViewHolder(View itemView) {
            super(itemView);

            switcherName = itemView.findViewById(R.id.view_switcher_flavor_name);
            tvFlavorName = itemView.findViewById(R.id.text_view_flavor_name);
            switcherPercentage = itemView.findViewById(R.id.view_switcher_flavor_percentage);
            // Start with the text views shown rather than the editors
            showTextViews();

            // Tapping the name opens an empty editor, focuses it and asks for the soft keyboard.
            tvFlavorName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switcherName.showNext();
                    etFlavorName.setText("");
                    etFlavorName.requestFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etFlavorName, InputMethodManager.SHOW_IMPLICIT);
                }
            });

            etFlavorName = itemView.findViewById(R.id.edit_text_edit_flavor_name);
            etFlavorName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text leaves the editor open and the list unchanged.
                    if (!etFlavorName.getText().toString().isEmpty()) {
                        // Flavor is rebuilt with the new name, and the percentage, price, pg,
                        // amount and id are copied from the current item at this row's adapter
                        // position.
                        list.set(getAdapterPosition(), new Flavor(
                                etFlavorName.getText().toString(),
                                list.get(getAdapterPosition()).getPercentage(),
                                list.get(getAdapterPosition()).getPrice(),
                                list.get(getAdapterPosition()).getPg(),
                                list.get(getAdapterPosition()).getAmount(),
                                list.get(getAdapterPosition()).getId())
                        );
                        switcherName.showNext();
                        notifyItemChanged(getAdapterPosition());
                    }
                }
            });
            etFlavorName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the Done action on this field is handled. Other actions return false so
                    // that default handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_DONE && v == etFlavorName) {
                        // Pressing Done on an empty name closes the editor without changing the
                        // item.
                        if (etFlavorName.getText().toString().isEmpty()) {
                            switcherName.showNext();
                            return true;
                        }
                        list.set(getAdapterPosition(),
                                new Flavor(
                                        etFlavorName.getText().toString(),
                                        list.get(getAdapterPosition()).getPercentage(),
                                        list.get(getAdapterPosition()).getPrice(),
                                        list.get(getAdapterPosition()).getPg(),
                                        list.get(getAdapterPosition()).getAmount(),
                                        list.get(getAdapterPosition()).getId()
                                )
                        );
                        switcherName.showNext();
                        notifyItemChanged(getAdapterPosition());
                        return true;
                    }
                    return false;
                }
            });

            // The percentage editor works like the name editor, but its input must parse as a
            // number.
            tvFlavorPercentage = itemView.findViewById(R.id.text_view_flavor_percentage);
            tvFlavorPercentage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switcherPercentage.showNext();
                    etFlavorPercentage.setText("");
                    etFlavorPercentage.requestFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etFlavorPercentage, InputMethodManager.SHOW_IMPLICIT);
                }
            });

            etFlavorPercentage = itemView.findViewById(R.id.edit_text_edit_flavor_percentage);
            etFlavorPercentage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String percentageString;
                    double percentage;
                    try {
                        // Parsing and then using String.valueOf normalizes the input, so "5" is
                        // stored as "5.0" and "07.50" as "7.5".
                        percentage = Double.parseDouble(etFlavorPercentage.getText().toString());
                        percentageString = String.valueOf(percentage);
                    } catch (NumberFormatException e) {
                        // Input that does not parse, including empty text, leaves the editor open
                        // and the list unchanged.
                        return;
                    }
                    list.set(getAdapterPosition(),
                            new Flavor(
                                    list.get(getAdapterPosition()).getName(),
                                    percentageString,
                                    list.get(getAdapterPosition()).getPrice(),
                                    list.get(getAdapterPosition()).getPg(),
                                    list.get(getAdapterPosition()).getAmount(),
                                    list.get(getAdapterPosition()).getId()
                            )
                    );
                    switcherPercentage.showNext();
                    notifyItemChanged(getAdapterPosition());
                }
            });
            etFlavorPercentage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE && v == etFlavorPercentage) {
                        String percentageString;
                        double percentage;
                        try {
                            percentage = Double.parseDouble(etFlavorPercentage.getText().toString());
                            percentageString = String.valueOf(percentage);
                        } catch (NumberFormatException e) {
                            switcherPercentage.showNext();
                            return true;
                        }

                        list.set(getAdapterPosition(),
                                new Flavor(
                                        list.get(getAdapterPosition()).getName(),
                                        percentageString,
                                        list.get(getAdapterPosition()).getPrice(),
                                        list.get(getAdapterPosition()).getPg(),
                                        list.get(getAdapterPosition()).getAmount(),
                                        list.get(getAdapterPosition()).getId()
                                )
                        );
                        switcherPercentage.showNext();
                        notifyItemChanged(getAdapterPosition());
                        return true;
                    }
                    return false;
                }
            });

            tvFlavorPrice = itemView.findViewById(R.id.text_view_flavor_price);
            ivRemoveFlavor = itemView.findViewById(R.id.image_view_remove_flavor);
            ivRemoveFlavor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or
                    // laid out. Checking for it keeps a quick double tap from removing the wrong
                    // index.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION)
                        remove(position);
                }
            });
        }
    }


}
