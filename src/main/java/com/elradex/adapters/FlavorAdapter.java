/*
 * A RecyclerView adapter for a list of flavors in stock. Each row shows the name, the percentage,
 * the price rounded to two decimals with a currency symbol, and the remaining amount, which turns
 * red below 1.1. Tapping a row opens a dialog filled from that flavor. Saving goes through
 * FlavorsLobby.addFlavor with the flavor's id; removing calls removeFlavor and posts
 * EventRefreshFlavors. The constructor keeps the caller's list by reference and replace changes it
 * in place, so the caller sees those edits until a save swaps the list for a new one.
 */
package com.elradex.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elradex.FlavorsLobby;
import com.elradex.LogUtils;
import com.elradex.R;
import com.elradex.exceptions.WrongFlavorException;
import com.elradex.activity.MainActivity;
import com.elradex.events.EventRefreshFlavors;
import com.elradex.model.Flavor;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FlavorAdapter extends RecyclerView.Adapter<FlavorAdapter.CustomRecyclerViewHolder> {
	private List<Flavor> list = new ArrayList<>();
	private LayoutInflater inflater;
	private Context        context;
	FlavorsLobby lobby;

	public FlavorAdapter(Context context, List<Flavor> flavors, FlavorsLobby lobby) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		list = flavors;
		this.lobby = lobby;
		notifyItemRangeChanged(0, list.size());
	}

	@Override
	public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View root;
		root = inflater.inflate(R.layout.flavor_stock_row, viewGroup, false);
		return new CustomRecyclerViewHolder(root);
	}

	@Override
	public void onBindViewHolder(CustomRecyclerViewHolder customRecyclerViewHolder, int position) {
		customRecyclerViewHolder.tvName.setText(getItem(position).getName());
		customRecyclerViewHolder.tvPercentage.setText(getItem(position).getPercentage());
		// Keeps the raw price text as a fallback; if it parses, "3.5" becomes "3.50".
		String roundedPrice = getItem(position).getPrice();

		try {
			double price = Double.parseDouble(getItem(position).getPrice());
			roundedPrice = String.format(Locale.ENGLISH, "%.2f", price);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		String currencySymbol;
		try {
			// Currency.getInstance throws IllegalArgumentException when the default locale has no
			// supported country, for example a language-only locale. The US symbol is used in that
			// case.
			currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol();
		} catch (IllegalArgumentException e) {
			currencySymbol = Currency.getInstance(Locale.US).getSymbol();
		}
		String price = roundedPrice + " " + currencySymbol;
		customRecyclerViewHolder.tvPrice.setText(price);

		double amount = getItem(position).getAmount();
		customRecyclerViewHolder.tvAmount.setText(String.format(Locale.ENGLISH, "%.2f", amount));
		// The test is strict, so an amount of 1.05 shows red while exactly 1.10 shows white.
		if (amount < 1.1) {
			customRecyclerViewHolder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.textColorRed));
		} else {
			customRecyclerViewHolder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.textColorWhite));
		}

	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public void insert(Flavor flavor) {
		list.add(flavor);
		// A full refresh is used even for one appended item.
		notifyDataSetChanged();
	}

	public void replace(ArrayList<Flavor> flavors) {
		// Clears and refills the list the adapter already holds rather than adopting the given
		// list, so the original list object is changed.
		list.clear();
		list.addAll(flavors);
		notifyDataSetChanged();
	}

	public List<Flavor> getList() {
		// Returns the live list, not a copy.
		return list;
	}

	/**
	 * There are three outcomes. A null list gives null. An index inside the list gives that item.
	 * Any other index, including the -1 that getAdapterPosition returns for a detached holder,
	 * gives a placeholder flavor named "Error".
	 */
	public Flavor getItem(int position) {
		Flavor flavor;
		if (list == null) {
			LogUtils.e("FlavorAdapter getItem list is null");
			flavor = null;
		} else if (position >= 0 && position < list.size()) {
			flavor = list.get(position);
		} else {
			LogUtils.e("FlavorAdapter getItem list out of bounds");
			flavor = new Flavor("Error", "10", "1", "1", 0.0, "0");
		}
		return flavor;
	}

	/**
	 * Looks up the four row views once per holder, and sends a tap anywhere on the row to
	 * editFlavor.
	 */
	class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
		TextView tvName;
		TextView tvPercentage;
		TextView tvPrice;
		TextView tvAmount;

		public CustomRecyclerViewHolder(View itemView) {
			super(itemView);
			tvName = (TextView) itemView.findViewById(R.id.text_view_flavor_name);
			tvPercentage = (TextView) itemView.findViewById(R.id.text_view_flavor_percentage);
			tvPrice = (TextView) itemView.findViewById(R.id.text_view_dialog_flavor_price);
			tvAmount = (TextView) itemView.findViewById(R.id.text_view_flavor_amount);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					editFlavor();
				}
			});
		}

		public void editFlavor() {
			// The flavor is taken from the row's position at tap time and kept as final, so the
			// dialog buttons act on that same flavor.
			final Flavor currentFlavor = getItem(getAdapterPosition());
			LogUtils.d("currentFlavor ID: " + currentFlavor.getId() + " name: " + currentFlavor.getName());
			final View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_flavor, null);

			final TextInputEditText flavorName = (TextInputEditText) view.findViewById(R.id.edit_text_flavor_name);
			flavorName.setText(currentFlavor.getName());

			final TextInputEditText flavorAmount = (TextInputEditText) view.findViewById(R.id.edit_text_flavor_amount);
			// The amount is shown to two decimals with a dot, matching the row's display.
			flavorAmount.setText(String.format(Locale.ENGLISH, "%.2f", currentFlavor.getAmount()));

			final TextInputEditText flavorPg = (TextInputEditText) view.findViewById(R.id.edit_text_flavor_pg);
			flavorPg.setText(currentFlavor.getPg());
			if ("pro".equals("free")) {
				flavorPg.setCursorVisible(false);
				flavorPg.setFocusableInTouchMode(false);
				flavorPg.setFocusable(false);
				flavorPg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((MainActivity) context).showProVersionFeature(view);
					}
				});
			}
			final TextInputEditText flavorDefaultPercentage = (TextInputEditText) view.findViewById(R.id.edit_text_flavor_default_percentage);
			flavorDefaultPercentage.setText(currentFlavor.getPercentage());


			final TextInputEditText flavorPrice = (TextInputEditText) view.findViewById(R.id.edit_text_flavor_price);
			String currencySymbol;
			try {
				currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol();
			} catch (IllegalArgumentException e) {
				currencySymbol = Currency.getInstance(Locale.US).getSymbol();
			}
			// The hint shows the same currency symbol, with the same US fallback, that the row
			// uses.
			flavorPrice.setHint("[" + currencySymbol + "]");

			String roundedPrice = currentFlavor.getPrice();

			try {
				double price = Double.parseDouble(currentFlavor.getPrice());
				roundedPrice = String.format(Locale.ENGLISH, "%.2f", price);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			flavorPrice.setText(roundedPrice);

			final TextInputEditText flavorForMlPrice = (TextInputEditText) view.findViewById(R.id.edit_text_flavor_ml_for_price);
			// This field always starts at 10, whatever the flavor holds.
			flavorForMlPrice.setText("10");

			AlertDialog.Builder builder;
			builder = new AlertDialog.Builder(context)
					.setCancelable(true)
					.setTitle(context.getString(R.string.modify_flavor))
					.setView(view)
					.setPositiveButton(context.getString(R.string.save), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							boolean exception = false;
							try {
								// All fields are passed as raw text with the existing id;
								// addFlavor may reject them with WrongFlavorException, whose
								// message is shown as a toast.
								lobby.addFlavor(flavorName.getText().toString(), flavorDefaultPercentage.getText().toString(),
										flavorPrice.getText().toString(), flavorForMlPrice.getText().toString(), flavorPg.getText().toString(), flavorAmount.getText()
												.toString(), currentFlavor.getId());
							} catch (WrongFlavorException e) {
								exception = true;
								Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
							}
							if (!exception) {
								dialog.dismiss();
								// Replaces the list reference with a fresh one from the lobby, so
								// from here on the adapter no longer shares the caller's list.
								// Only this row is then redrawn.
								list = lobby.getAllRecipes();
								notifyItemChanged(getAdapterPosition());
							}
						}
					})
					.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setNeutralButton(context.getString(R.string.recipe_dialog_remove), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// removeFlavor reports success as a boolean; only on success is the
							// row's removal signalled and the refresh event posted. The dialog
							// closes in both cases.
							if (lobby.removeFlavor(currentFlavor.getId())) {
								notifyItemRemoved(getAdapterPosition());
								EventBus.getDefault().post(new EventRefreshFlavors());
							} else {
								Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
							}
							dialog.dismiss();
						}
					});

			if (builder != null) {
				builder.create().show();
			}
		}
	}
}
