/*
 * Shows one liquid recipe in expanded list form and handles what the user can do there: favorite,
 * delete, comment, open the author's page and collapse. bindLiquid fills the views from a Liquid,
 * building a 10 ml mixing table with getResults and a comment list. Network work goes through
 * LiquidClickHandler callbacks that update these views and LiquidsAdapter2 when they finish.
 * Clicks are wired both by ButterKnife annotations and by listeners set in the constructor, and
 * mLiquid from the base class is the current liquid every handler reads and sendComment replaces.
 */
package com.elradex.adapters.dataadapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.api.client.util.Base64;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.elradex.LogUtils;
import com.elradex.R;
import com.elradex.UserSingleton;
import com.elradex.activity.UserPageActivity;
import com.elradex.adapters.CommentsOnlineAdapter;
import com.elradex.adapters.ResultsOnlineAdapter;
import com.elradex.model.OnlineResult;
import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.Flavor;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

public final class ExpandedLiquidViewHolder extends LiquidViewHolder {
	final Context context;
	final LiquidClickHandler liquidClickHandler;
	final LiquidsAdapter2 liquidsAdapter2;
	@Bind(R.id.toggle_button_favorite) ToggleButton tgFavorite;
	@Bind(R.id.button_delete_liquid_online) ImageButton btnDelete;
	@Bind(R.id.text_view_liquid_online_comments) TextView tvComments;
	@Bind(R.id.image_view_comment_avatar) ImageView ivMyAvatar;
	@Bind(R.id.edit_text_comment_content) EditText etComment;
	@Bind(R.id.linear_layout_comments) LinearLayout commentSection;
	@Bind(R.id.liquid_online_comments_recycler_view) RecyclerView rvComments;
	@Bind(R.id.recycler_view_results_online) RecyclerView rvResults;
	@Bind(R.id.progress_bar_send_comment) AVLoadingIndicatorView pbComment;
	@Bind(R.id.button_send_comment) ImageView btnSendComment;
	@Bind(R.id.image_view_liquid_author_avatar) ImageView ivAuthorAvatar;
	SharedPreferences preferences;
	/**
	 * Created anew by bindComments on each bind; sendComment swaps fresh comments into it, so it
	 * expects bindLiquid to have run first.
	 */
	CommentsOnlineAdapter commentsOnlineAdapter;
	/**
	 * Set while an add or remove favorite request is pending and cleared in its callback;
	 * toggleFavorite sends nothing while it is set, so at most one request from this holder is in
	 * flight.
	 */
	boolean blockFavorite = false;

	public ExpandedLiquidViewHolder(final View itemView, final LiquidClickHandler liquidClickHandler, final LiquidsAdapter2 liquidsAdapter2) {
		super(itemView);
		// Assigns the @Bind fields and the @OnClick listeners; it has to come before the setup
		// below, which dereferences btnDelete and ivAuthorAvatar.
		ButterKnife.bind(this, itemView);
		this.liquidsAdapter2 = liquidsAdapter2;
		this.liquidClickHandler = liquidClickHandler;
		this.context = itemView.getContext();
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);


		itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				collapse();
			}
		});

		arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				collapse();
			}
		});

		// Opening the liquid also collapses this row at its current adapter position.
		tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				liquidClickHandler.onLiquidClicked(mLiquid);
				liquidsAdapter2.collapse(getAdapterPosition());
			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taken at click time so the async callback acts on the row that was clicked, even
				// though the result arrives later.
				final int clickedPosition = getAdapterPosition();
				AlertDialog.Builder builder = new AlertDialog.Builder(context)
						.setCancelable(true)
						.setTitle(context.getString(R.string.recipe_dialog_title))
						.setMessage(context.getString(R.string.recipe_dialog_message) + " " + mLiquid.getName() + " ?")
						.setPositiveButton(context.getString(R.string.recipe_dialog_remove), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								liquidClickHandler.removeLiquid(mLiquid, new OnAsyncTaskLiquidFinishedListener() {
									@Override
									public void onFinish(boolean success, Liquid result) {
										// Only a successful removal changes the list: a returned
										// liquid is added to the adapter, a null result removes
										// the row at the captured position.
										if (success) {
											if (result != null) {
												liquidsAdapter2.add(result);
											} else {
												liquidsAdapter2.remove(clickedPosition);
											}
										}
									}
								});
							}
						})
						.setNegativeButton(context.getString(R.string.recipe_dialog_cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				if (builder != null) {
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		});

		ivAuthorAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the author's account fields into extras for UserPageActivity; the
				// creation time is sent as an RFC 3339 string.
				Account author = mLiquid.getAuthor();
				Intent intent = new Intent(context, UserPageActivity.class);
				intent.putExtra("userId", author.getId());
				intent.putExtra("userName", author.getName());
				intent.putExtra("userAvatar", author.getAvatar());
				intent.putExtra("userPoints", author.getPoints());
				intent.putExtra("userPermission", author.getPermission());
				intent.putExtra("userCreated", author.getCreated().toStringRfc3339());
				intent.putExtra("userLiquidCount", author.getLiquidsCount());
				// editable is true only when the signed-in account's email equals the author's
				// email.
				intent.putExtra("editable", UserSingleton.getInstance().getAccount().getEmail().equals(author.getEmail()));
				// Appending the adapter position keeps the transition name distinct per row, e.g.
				// position 3 gives the resource string followed by 3.
				String transitionName = context.getString(R.string.author_avatar_transition) + getAdapterPosition();
				intent.putExtra("transitionName", transitionName);

				if (Build.VERSION.SDK_INT >= 21) {
				}
				if (Build.VERSION.SDK_INT >= 16) {
				}
				context.startActivity(intent);

			}
		});

	}

	/**
	 * Clears any draft comment and hides the comment section before the adapter collapses this
	 * position, so the section is closed and empty when the row is expanded again.
	 */
	@OnClick({R.id.arrow, R.id.text_view_liquid_name})
	public void collapse() {
		etComment.setText("");
		commentSection.setVisibility(View.GONE);
		liquidsAdapter2.collapse(getAdapterPosition());
	}


	/**
	 * ToggleButton flips its checked state before the click reaches here, so isChecked is the
	 * state the user asked for: checked sends addFavorite, unchecked sends removeFavorite.
	 */
	@OnClick(R.id.toggle_button_favorite)
	public void toggleFavorite() {
		LogUtils.d("toggledFavorite");
		if (!blockFavorite) {
			if (tgFavorite.isChecked()) {
				LogUtils.d("toggledFavorite and is checked");
				blockFavorite = true;
				liquidClickHandler.addFavorite(mLiquid.getId(), mLiquid.getAuthor().getId(), new OnAsyncTaskFavoriteFinishedListener() {
					@Override
					public void onFinish(boolean result) {
						// The callback sets the final state: success confirms the requested state,
						// failure reverts the toggle.
						if (result) {
							tgFavorite.setChecked(true);
						} else {
							tgFavorite.setChecked(false);
						}
						blockFavorite = false;
					}
				});
			} else {
				LogUtils.d("toggledFavorite and is unchecked");
				blockFavorite = true;
				liquidClickHandler.removeFavorite(mLiquid.getId(), mLiquid.getAuthor().getId(), new OnAsyncTaskFavoriteFinishedListener() {
					@Override
					public void onFinish(boolean result) {

						if (result) {
							tgFavorite.setChecked(false);
						} else {
							tgFavorite.setChecked(true);
						}
						blockFavorite = false;
					}
				});
			}
		}
	}

	/**
	 * Swaps the send button for a spinner until commentLiquid reports back. On success the draft
	 * is cleared, the returned liquid's comments replace the list, mLiquid becomes that liquid and
	 * the count label is redrawn; on failure a short toast appears and the draft text stays.
	 */
	@OnClick(R.id.button_send_comment)
	public void sendComment() {
		btnSendComment.setVisibility(View.GONE);
		pbComment.setVisibility(View.VISIBLE);
		liquidClickHandler.commentLiquid(mLiquid, etComment.getText().toString(), new OnAsyncTaskLiquidFinishedListener() {
			@Override
			public void onFinish(boolean success, Liquid liquid) {
				pbComment.setVisibility(View.GONE);
				btnSendComment.setVisibility(View.VISIBLE);
				if (success) {
					etComment.setText("");
					commentsOnlineAdapter.swap(liquid.getComments());
					mLiquid = liquid;
					bindCommentsLabel(context, mLiquid);
				} else {
					Toast.makeText(context, context.getString(R.string.error_empty), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Toggles the comment section with a 300 ms fade. isShown also reflects the ancestors'
	 * visibility, so a section hidden through a parent counts as closed.
	 */
	@OnClick(R.id.text_view_liquid_online_comments)
	public void expandComments() {
		if (!commentSection.isShown()) {
			YoYo.with(Techniques.FadeInDown).duration(300).
					withListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
							super.onAnimationStart(animation);
							// Made visible at animation start so the fade-in is seen; the fade-out
							// path instead hides the section only once its animation ends.
							commentSection.setVisibility(View.VISIBLE);

						}
					}).

					playOn(commentSection);
			// Shows the user's own avatar from its Base64 data when present; otherwise requests a
			// Gravatar image keyed by the email's MD5, with the account icon as placeholder and on
			// error.
			if (UserSingleton.getInstance().getAccount() != null
					&& UserSingleton.getInstance().getAccount().getAvatar() != null && !UserSingleton.getInstance().getAccount().getAvatar().isEmpty()) {
				ivMyAvatar.setImageBitmap(convertBase64ToImage(UserSingleton.getInstance().getAccount().getAvatar()));
			} else {
				try {
					MessageDigest md = MessageDigest.getInstance("MD5");
					md.update(UserSingleton.getInstance().getAccount().getEmail().getBytes());
					byte[] digest = md.digest();
					StringBuilder sb = new StringBuilder();
					for (byte b : digest) {
						// b & 0xff turns the signed byte into 0..255 so %02x writes exactly two
						// hex digits, e.g. byte -1 becomes 255 and prints ff; the 16 digest bytes
						// give 32 characters.
						sb.append(String.format("%02x", b & 0xff));
					}
					String hash = sb.toString();
					Glide.with(context).load("http://www.gravatar.com/avatar/" + hash + "?d=\"404\"&s=50").error(R.drawable.ic_action_account_box).placeholder(R.drawable.ic_action_account_box).into(ivMyAvatar);
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
			}

		} else {
			YoYo.with(Techniques.FadeOutUp).duration(300).

					withListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							commentSection.setVisibility(View.GONE);
						}
					}).

					playOn(commentSection);
		}


	}


	/**
	 * bindResults and the comment helpers use the liquid argument, while bindDelete, bindFavorite
	 * and bindAuthor read mLiquid.
	 */
	@Override
	public void bindLiquid(Context context, final Liquid liquid) {
		super.setData(liquid);

		bindResults(context, liquid);
		bindCommentsLabel(context, liquid);
		bindComments(context, liquid);
		bindDelete();
		bindTitle(liquid);
		bindFavorite();
		bindAuthor();

	}

	private void bindDelete() {
		// The delete button shows only when the liquid's author id equals the signed-in account's
		// id.
		btnDelete.setVisibility(mLiquid.getAuthor().getId().equals(UserSingleton.getInstance().getAccount().getId()) ? View.VISIBLE : View.GONE);
	}

	private void bindAuthor() {
		// Same avatar choice as in expandComments, for the liquid's author: stored Base64 image
		// first, then a Gravatar lookup by email hash.
		if (mLiquid.getAuthor() != null && mLiquid.getAuthor().getAvatar() != null && !mLiquid.getAuthor().getAvatar().isEmpty()) {
			ivAuthorAvatar.setImageBitmap(convertBase64ToImage(mLiquid.getAuthor().getAvatar()));
		} else {
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(mLiquid.getAuthor().getEmail().getBytes());
				byte[] digest = md.digest();
				StringBuilder sb = new StringBuilder();
				for (byte b : digest) {
					sb.append(String.format("%02x", b & 0xff));
				}
				String hash = sb.toString();
				Glide.with(context).load("http://www.gravatar.com/avatar/" + hash + "?d=\"404\"&s=50").error(R.drawable.ic_action_account_box).placeholder(R.drawable.ic_action_account_box).into(ivAuthorAvatar);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
	}

	private void bindFavorite() {
		// The toggle's label is the favorite count, and its checked state comes from the user's
		// favorites in UserSingleton.
		tgFavorite.setText(String.valueOf(mLiquid.getFavoriteCount()));
		tgFavorite.setChecked(UserSingleton.getInstance().isFavorite(mLiquid));
	}

	private void bindResults(Context context, Liquid liquid) {
		// The table is computed for a 10 ml bottle.
		ResultsOnlineAdapter rvAdapterResults = new ResultsOnlineAdapter(context, getResults(context, liquid, 10));
		// Vertical scrolling is disabled here and nested scrolling below, so the result rows move
		// with the outer list instead of scrolling on their own.
		LinearLayoutManager layoutManagerResults = new LinearLayoutManager(context) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};

		rvResults.setLayoutManager(layoutManagerResults);
		rvResults.setNestedScrollingEnabled(false);
		rvResults.setAdapter(rvAdapterResults);


	}

	private void bindComments(final Context context, Liquid liquid) {
		// A new adapter per bind replaces the previous one and is the instance sendComment later
		// swaps comments into.
		commentsOnlineAdapter = new CommentsOnlineAdapter(context, liquid.getComments(), liquid.getId(), liquid.getAuthor().getId(), liquidClickHandler);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		rvComments.setLayoutManager(layoutManager);
		rvComments.setAdapter(commentsOnlineAdapter);
	}

	/**
	 * Label is the comments string, a colon and the count, e.g. 3 comments end in ": 3"; a null
	 * list shows 0.
	 */
	private void bindCommentsLabel(Context context, Liquid liquid) {
		String commentsLabel = "";
		if (liquid.getComments() != null) {
			commentsLabel = context.getString(R.string.comments) + ": " + liquid.getComments().size();
		} else {
			commentsLabel = context.getString(R.string.comments) + ": 0";
		}
		tvComments.setText(commentsLabel);
	}

	/**
	 * Decodes Base64 text into a bitmap. Any exception is swallowed and yields null, and
	 * BitmapFactory also returns null for bytes that are not an image, so callers may set a null
	 * bitmap.
	 */
	public Bitmap convertBase64ToImage(String imageDataBytes) {
		Bitmap bitmap = null;
		try {
			InputStream stream = new ByteArrayInputStream(Base64.decodeBase64(imageDataBytes.getBytes()));
			bitmap = BitmapFactory.decodeStream(stream);
		} catch (Exception e) {
			// undecodable data leaves the bitmap null
		}
		return bitmap;
	}

	/**
	 * Builds the mixing table for targetMl: base, glycerin, glycol, thinner and one row per
	 * flavor, each with percentage, ml, drops and weight. Example with targetMl 10, base strength
	 * 18, target strength 3, base ratio 50, target ratio 30, no thinner and one 5% flavor at ratio
	 * 100: base 1.667 ml, flavor PG 0.5, glycol 3 − 0.833 − 0.5 = 1.667, glycerin 7 − 0.833 =
	 * 6.167, flavor 0.5, totalling 10 ml.
	 */
	public ArrayList<OnlineResult> getResults(Context context, final Liquid liquid, double targetMl) {
		ArrayList<OnlineResult> resultsList = new ArrayList<>();

		double pureNic = liquid.getBaseStrength(); // nicotine strength of base
		double basePgRatio = liquid.getBaseRatio().intValue(); // PG ratio in base liquid
		double baseVgRatio = (100 - liquid.getBaseRatio().intValue()); // VG ratio in base liquid
		double targetThinner = liquid.getThinner().intValue(); // thinner percentage in target liquid

		double baseMl = 0; // how much base ml
		// A base strength of 0 leaves baseMl at 0, which avoids dividing by zero and drops the
		// base row below.
		if (pureNic != 0)
			baseMl = (liquid.getTargetStrength() / pureNic) * targetMl; // how much base ml

		double flavorsPgMl = 0; // ml required to get specific pg ratio based on flavors present
		double flavorsVgMl = 0; // ml required to get specific vg ratio based on flavors present

		if (liquid.getFlavors() != null) {
			for (Flavor flavor : liquid.getFlavors()) {
				// A flavor's ratio is its PG share and the rest counts as VG; e.g. 5% of 10 ml at
				// ratio 60 gives 0.3 ml PG and 0.2 ml VG.
				flavorsPgMl += (flavor.getRatio() / 100.0) * flavor.getPercentage() * targetMl / 100; // How much glycol do I have in my flavors
				flavorsVgMl += ((100.0 - flavor.getRatio()) / 100.0) * flavor.getPercentage() * targetMl / 100; // How much glycerin do I have in my flavors
			}
		}

		// Only the thinner percentage is removed from the volume the target ratio applies to; 10%
		// thinner in 10 ml leaves 9 ml.
		double targetMlWithoutFlavors = targetMl
				- liquid.getThinner().intValue() *
				targetMl / 100;
		double targetPgMl = targetMlWithoutFlavors * liquid.getTargetRatio().intValue() / 100; // Total PG in bottle
		double targetVgMl = targetMlWithoutFlavors * (100 - liquid.getTargetRatio().intValue()) / 100;  // Total VG in bottle

		double basePgMl = baseMl * basePgRatio / 100; // PG ml present in base based on ratio AND the strength of base
		double baseVgMl = baseMl * baseVgRatio / 100; // VG ml present in base based on ratio AND the strength of base

		basePgMl += flavorsPgMl;
		baseVgMl += flavorsVgMl;

		// What the base and flavors already supply is subtracted, so only the rest is added as
		// pure glycol or glycerin; the result goes negative when they exceed the target.
		double pgMl = targetPgMl - basePgMl; // target PG neutralized with PG from base and flavors
		double vgMl = targetVgMl - baseVgMl;  // target VG neutralized with VG from base and flavors
		final double basePercentage = (baseMl / targetMl) * 100;
		final double VgPercentage = (vgMl / targetMl) * 100;
		final double PgPercentage = (pgMl / targetMl) * 100;

		// Drops per ml come from the drips preference; unparsable text shows a toast and keeps 20.
		float drips = 20;
		try {
			drips = Float.parseFloat(preferences.getString("drips", "20"));
		} catch (NumberFormatException e) {
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		float basePricePerMl = preferences.getFloat("basePricePerMl", 0.3f);
		float glycerinPricePerMl = preferences.getFloat("glycerinPricePerMl", 0.05f);
		float glycolPricePerMl = preferences.getFloat("glycolPricePerMl", 0.06f);

		float nicotineWeightPerMl = preferences.getFloat("nicotineWeightPerMl", 1.01f);
		float VgWeightPerMl = preferences.getFloat("VgWeightPerMl", 1.26f);
		float PgWeightPerMl = preferences.getFloat("PgWeightPerMl", 1.038f);
		float thinnerWeightPerMl = preferences.getFloat("thinnerWeightPerMl", 1.0f);
		float flavorWeightPerMl = preferences.getFloat("flavorWeightPerMl", 1.0f);

		// pureNic / 10 is taken as the nicotine percentage of the base, e.g. 18 gives 1.8%; the
		// rest of the base is split by its PG/VG ratio and each part weighed with its per-ml
		// weight preference.
		double nicWeight = (pureNic / 10 / 100) * baseMl * nicotineWeightPerMl;
		double baseVgWeight = ((100 - (pureNic / 10)) / 100) * baseMl * (baseVgRatio / 100) * VgWeightPerMl;
		double basePgWeight = ((100 - (pureNic / 10)) / 100) * baseMl * (basePgRatio / 100) * PgWeightPerMl;
		double baseWeight = nicWeight + baseVgWeight + basePgWeight;

		// A row is added only when its amount is not exactly zero, so negative amounts still
		// appear.
		if (baseMl != 0)
			resultsList.add(new OnlineResult(context.getString(R.string.base), String.format(Locale.ENGLISH, "%.1f", basePercentage), String.format(Locale.ENGLISH, "%.1f", baseMl), String.format(Locale.ENGLISH, "%.1f", baseMl * drips), String.format(Locale.ENGLISH, "%.2f", baseWeight)));
		if (vgMl != 0)
			resultsList.add(new OnlineResult(context.getString(R.string.glycerin), String.format(Locale.ENGLISH, "%.1f", VgPercentage), String.format(Locale.ENGLISH, "%.1f", vgMl), String.format(Locale.ENGLISH, "%.1f", vgMl * drips), String.format(Locale.ENGLISH, "%.1f", vgMl * VgWeightPerMl)));
		if (pgMl != 0)
			resultsList.add(new OnlineResult(context.getString(R.string.glycol), String.format(Locale.ENGLISH, "%.1f", PgPercentage), String.format(Locale.ENGLISH, "%.1f", pgMl), String.format(Locale.ENGLISH, "%.1f", pgMl * drips), String.format(Locale.ENGLISH, "%.1f", pgMl * PgWeightPerMl)));
		if (targetThinner != 0)
			resultsList.add(new OnlineResult(context.getString(R.string.thinner), String.format(Locale.ENGLISH, "%.1f", targetThinner), String.format(Locale.ENGLISH, "%.1f", targetMl * targetThinner / 100), String.format(Locale.ENGLISH, "%.1f", targetMl * targetThinner / 100 * drips), String.format(Locale.ENGLISH, "%.1f", targetMl * targetThinner / 100 * thinnerWeightPerMl)));


		if (liquid.getFlavors() != null) {
			for (Flavor flavor : liquid.getFlavors()) {
				try {
					final double flavorMl = (flavor.getPercentage() * targetMl / 100);
					final double flavorDrip = (flavor.getPercentage() * targetMl / 100 * drips);
					final double flavorWeight = flavorMl * flavorWeightPerMl;

					resultsList.add(new OnlineResult(flavor.getName(), String.format(Locale.ENGLISH, "%.1f", flavor.getPercentage()), String.format(Locale.ENGLISH, "%.1f", flavorMl), String.format(Locale.ENGLISH, "%.1f", flavorDrip), String.format(Locale.ENGLISH, "%.2f", flavorWeight)));

				} catch (NumberFormatException e) {
					// Shows the exception's message and stops the loop, leaving out the remaining
					// flavors.
					Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
					break;
				}

			}
		}

		return resultsList;
	}
}
