/*
 * A RecyclerView row holder for a liquid recipe shown in its expanded state. bindLiquid fills the
 * description, a nested list of results and the title from a LiquidRecipe, and tapping the row or
 * its arrow asks the adapter to collapse it. ButterKnife.bind in the constructor links the four
 * action views to deleteLiquid, share, edit and consumeFlavors. Each action reads the inherited
 * mLiquid, so bindLiquid must run before any button is pressed. Consuming shows a live per-flavor
 * preview, deducts each flavor's share of a target volume through FlavorsLobby, then posts
 * EventRefreshFlavors.
 */
package com.elradex.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elradex.FlavorsLobby;
import com.elradex.R;
import com.elradex.activity.EditRecipeActivity;
import com.elradex.activity.MainActivity;
import com.elradex.model.EventRefreshFlavors;
import com.elradex.model.Flavor;
import com.elradex.model.LiquidRecipe;
import com.elradex.model.Result;

import java.util.List;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;

public class ExpandedLiquidLocalViewHolder extends LiquidLocalViewHolder {

	@Bind(R.id.liquid_lobby_description) AutofitTextView tvDescription;
	@Bind(R.id.recipe_recycler_view) RecyclerView       rvResults;
	@Bind(R.id.liquid_lobby_edit) ImageView     ivEdit;
	@Bind(R.id.liquid_lobby_share) ImageView     ivShare;
	@Bind(R.id.liquid_lobby_consume) ImageView     ivConsume;
	@Bind(R.id.liquid_lobby_delete) ImageButton btnDelete;

	final LiquidLocalClickHandler liquidClickHandler;
	final LiquidsLocalAdapter     liquidsAdapter;
	final Context                 context;

	public ExpandedLiquidLocalViewHolder(View itemView, LiquidLocalClickHandler liquidClickHandler, final LiquidsLocalAdapter liquidsAdapter) {
		super(itemView);
		// Binding comes first so the annotated views exist before any later line uses them; arrow
		// comes from the superclass.
		ButterKnife.bind(this, itemView);
		this.liquidClickHandler = liquidClickHandler;
		this.liquidsAdapter = liquidsAdapter;
		context = itemView.getContext();
		itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read when the click happens, not when the holder is built, so
				// collapse gets the row's current place even after items above it move.
				liquidsAdapter.collapse(getAdapterPosition());
			}
		});

		arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				liquidsAdapter.collapse(getAdapterPosition());
			}
		});
	}

	@Override
	public void bindLiquid(Context context, LiquidRecipe liquid) {
		// setData receives the recipe before the visible parts are filled from it.
		setData(liquid);
		bindDescription(liquid);
		bindResults(context, liquid);
		bindTitle(liquid);
	}

	private void bindDescription(LiquidRecipe liquid) {
		tvDescription.setText(liquid.getDescription());
	}

	private void bindResults(Context context, LiquidRecipe liquid) {
		// A new results adapter is built on every bind, so a recycled holder never keeps a
		// previous recipe's results.
		ResultListAdapter resultsAdapter = new ResultListAdapter(context, liquid.getResults());

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context){
			@Override
			public boolean canScrollVertically() {
				// Together with turning off nested scrolling, this makes the inner list lay out
				// all its rows and leaves scrolling to the outer list.
				return false;
			}
		};

		rvResults.setLayoutManager(linearLayoutManager);
		rvResults.setNestedScrollingEnabled(false);
		rvResults.setAdapter(resultsAdapter);
	}

	@OnClick(R.id.liquid_lobby_delete)
	public void deleteLiquid() {
		// Captured before the dialog opens, so confirming removes the row that was tapped even
		// though the listener runs later.
		final int clickedPosition = getAdapterPosition();
		AlertDialog.Builder builder;
		AlertDialog alert;
		builder = new AlertDialog.Builder(context).setCancelable(true).setTitle(context.getString(R.string.recipe_dialog_title))
				.setMessage(context.getString(R.string.recipe_dialog_message) + " " + mLiquid.getName() + " ?")
				.setPositiveButton(context.getString(R.string.recipe_dialog_remove), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The recipe is removed by name through the click handler first, then its
						// row is removed from the adapter at the saved position.
						liquidClickHandler.removeLiquid(mLiquid.getName());
						liquidsAdapter.remove(clickedPosition);
					}
				}).setNegativeButton(context.getString(R.string.recipe_dialog_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		if (builder != null) {
			alert = builder.create();
			alert.show();
		}
	}

	@OnClick(R.id.liquid_lobby_share)
	public void share() {
		// The text is every Result's toString joined with no separator; a recipe with no results
		// shares an empty string.
		String shareMessage = "";
		for (Result result : mLiquid.getResults()) {
			shareMessage += result.toString();
		}
		((MainActivity) context).shareText(shareMessage);
	}

	@OnClick(R.id.liquid_lobby_edit)
	public void edit() {
		Intent intent = new Intent(context, EditRecipeActivity.class);
		intent.putExtra("isCoil", false);
		// putExtra only accepts this because LiquidRecipe can be stored in an Intent extra; isCoil
		// false tells the editor it is a liquid.
		intent.putExtra("recipe", mLiquid);
		context.startActivity(intent);
	}

	@OnClick(R.id.liquid_lobby_consume)
	public void consumeFlavors() {
		final EditText editText;
		final TextView tvFlavorsToConsume;
		final FlavorsLobby lobby = new FlavorsLobby(context);
		final List<Flavor> flavors = mLiquid.getFlavors();
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_consume_flavors, null);
		if ("pro".equals("free")) {
			Toast.makeText(context, context.getString(R.string.pro_version_feature), Toast.LENGTH_LONG).show();
		}

		editText = (EditText) view.findViewById(R.id.edit_text_target_amount);
		tvFlavorsToConsume = (TextView) view.findViewById(R.id.text_view_flavors_to_consume);
		// Rebuilds the preview on every keystroke: each flavor with a database id gets percentage
		// / 100 × target. For example, 5 % of 30 ml gives 1.50 ml. Flavors with no id are skipped.
		editText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					double liquidTargetAmount = Double.parseDouble(editText.getText().toString());
					editText.setError(null);
					StringBuilder stringBuffer = new StringBuilder();
					tvFlavorsToConsume.setText("");
					for (Flavor flavor : flavors) {
						if (flavor.getId() != null) {
							// Locale.ENGLISH keeps the decimal point as a dot whatever the device
							// locale is.
							stringBuffer.append(flavor.getName() + ": " + String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(
									flavor.getPercentage()) / 100 * liquidTargetAmount) + " ml \n");

						}
					}
					// An empty buffer means no flavor had a database id, so there is nothing to
					// consume and a toast says so.
					if (stringBuffer.length() == 0) {
						Toast.makeText(context, context.getString(R.string.none_flavor_comes_from_database), Toast.LENGTH_LONG).show();
					} else {
						tvFlavorsToConsume.setText(stringBuffer.toString());
					}
				} catch (NumberFormatException e) {
					editText.setError("Wrong number");
				}
			}
		});

		// The text is set after the watcher is attached, so the preview is filled right away from
		// the recipe's own target ml.
		editText.setText(String.valueOf(mLiquid.getTargetMl()));

		AlertDialog.Builder builder;
		AlertDialog alert;
		builder = new AlertDialog.Builder(context).setCancelable(true).setView(view)
				.setPositiveButton(context.getString(R.string.consume), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if ("pro".equals("free")) {
							Toast.makeText(context, context.getString(R.string.pro_version_feature), Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						} else {
							double liquidTargetAmount;
							try {
								// The target is parsed again at confirm time, because the
								// preview's value is not kept.
								liquidTargetAmount = Double.parseDouble(editText.getText().toString());
							} catch (NumberFormatException e) {
								editText.setError("Wrong number");
								return;
							}
							for (Flavor flavor : flavors) {
								if (flavor.getId() != null) {
									// Deducts the same amount the preview showed for this flavor;
									// each flavor with no id gets its own toast instead.
									lobby.consumeFlavor(flavor.getId(), Double.parseDouble(flavor.getPercentage()) / 100 * liquidTargetAmount);
								} else {
									Toast.makeText(context, flavor.getName() + " " + context.getString(
											R.string.flavor_does_not_comes_from_database), Toast.LENGTH_LONG).show();
								}
							}
							// Tells subscribers that flavor stock has changed so they can reload
							// it.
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
			alert = builder.create();
			alert.show();
		}
	}

}
