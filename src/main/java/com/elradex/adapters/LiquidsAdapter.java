/*
 * Shows liquid recipes as rows that expand to show a mixing table and a comment section.
 * onBindViewHolder fills name, author and comment count, resets the details to hidden and decides
 * whether the row animates in. Tapping a row has the holder call getResults, which reads unit
 * prices, densities and the drips-per-ml setting from default SharedPreferences and builds one
 * table row per ingredient for a fixed 10 ml batch. Opening comments builds a
 * CommentsOnlineAdapter, and sendComment later hands that same instance to a SendCommentTask.
 * Deleting a row shows a confirmation dialog, then calls remove.
 */
package com.elradex.adapters;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.util.Base64;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.elradex.R;
import com.elradex.UserSingleton;
import com.elradex.adapters.dataadapter.LiquidClickHandler;
import com.elradex.adapters.dataadapter.LiquidUpdateHandler;
import com.elradex.model.OnlineResult;
import com.elradex.vapetool.backend.model.liquidApi.LiquidApi;
import com.elradex.vapetool.backend.model.liquidApi.model.Comment;
import com.elradex.vapetool.backend.model.liquidApi.model.ErrorResponse;
import com.elradex.vapetool.backend.model.liquidApi.model.Flavor;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.recyclerview.internal.ViewHelper;

/**
 * Holders are inner classes, so they read context, list and preferences straight from the adapter
 * instance that created them.
 */
public class LiquidsAdapter extends UltimateViewAdapter<LiquidsAdapter.CustomRecyclerViewHolder> {

    /**
     * Assigned the caller's list in the constructor, so insert, replace and remove change the
     * caller's list too.
     */
    private List<Liquid> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    private int mDuration = 300;
    private Interpolator mInterpolator = new LinearInterpolator();
    /**
     * Rows at or below this position do not animate while isFirstOnly is true; it starts at 5 so
     * the first six rows appear without an effect.
     */
    private int mLastPosition = 5;
    private boolean isFirstOnly = true;
    /**
     * Batch size in ml that every amount in getResults is scaled to.
     */
    private double targetMl = 10;
    SharedPreferences preferences;

    public LiquidsAdapter(Context context, List<Liquid> recipes) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        list = recipes;
        notifyItemRangeChanged(0, list.size());
    }

    @Override
    public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.liquid_online_row, parent, false);
        return new CustomRecyclerViewHolder(root);
    }

    @Override
    public CustomRecyclerViewHolder getViewHolder(View view) {
        return new CustomRecyclerViewHolder(view);
    }

    @Override
    public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Holders are reused for other rows, so the details section is hidden on every bind to keep an
     * expanded state from carrying over.
     */
    @Override
    public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {

        holder.detailsSection.setVisibility(View.GONE);


        holder.tvName.setText(list.get(position).getName());
        holder.tvAuthor.setText(list.get(position).getAuthor().getName());

        String commentsLabel;
        // A liquid with a null comment list shows a count of 0 instead of failing.
        if(getItem(position).getComments()!=null)
            commentsLabel = context.getString(R.string.comments)+": "+getItem(position).getComments().size();
        else
            commentsLabel = context.getString(R.string.comments)+": 0";
        holder.tvComments.setText(commentsLabel);

        // Example: the first bind of position 8 animates and raises mLastPosition to 8, so
        // scrolling back to rows 0 to 8 shows them without animation.
        if (isFirstOnly && position <= mLastPosition) {
            // Clears leftover animation state from the reused view so it appears at full size.
            ViewHelper.clear(holder.itemView);
        } else {
            for (Animator anim : getAdapterAnimations(holder.itemView, AdapterAnimationType.ScaleIn)) {
                anim.setDuration(mDuration).start();
                anim.setInterpolator(mInterpolator);
            }
            mLastPosition = position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holderHeaderView, int position) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }


    @Override
    public long generateHeaderId(int i) {
        // Uses the first character's code as the group id, for example 65 for a name starting with
        // 'A', and -1 for an empty name.
        return getItem(i).getName().length() > 0 ? getItem(i).getName().charAt(0) : -1;
    }

    /**
     * Both insert methods append to the end and refresh the whole list.
     */
    public void insert(Liquid recipe) {
        list.add(recipe);
        notifyDataSetChanged();
    }

    public void insert(List<Liquid> recipes) {
        list.addAll(recipes);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place before copying, so a caller that passes the adapter's own
     * list gets an empty result.
     */
    public void replace(List<Liquid> recipes) {
        list.clear();
        list.addAll(recipes);
        notifyDataSetChanged();
    }

    /**
     * With a custom header shown, adapter position 1 maps to list index 0; a position past the end
     * returns null instead of throwing.
     */
    public Liquid getItem(int position) {
        if (customHeaderView != null)
            position--;
        return position < list.size() ? list.get(position) : null;
    }

    public List<Liquid> getList() {
        return list;
    }

    public void remove(int position) {
        // Out-of-range positions, such as -1 from a holder no longer in the list, are ignored.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Builds the mixing table for a targetMl batch of the given liquid, with one row each for
     * base, pure glycerin, pure glycol, thinner and every flavor.
     */
    public ArrayList<OnlineResult> getResults(Liquid liquid) {

        ArrayList<OnlineResult> results = new ArrayList<>();
        double baseStrength = liquid.getBaseStrength();
        double basePg = liquid.getBaseRatio();
        double baseVg = 100 - liquid.getBaseRatio();
        double thinner = liquid.getThinner();


        // targetMlWOFlavors still equals targetMl when baseMl is computed below; it is reduced by
        // the thinner share only after that.
        double baseMl, basePgMl, baseVgMl, purePgMl, pureVgMl, PgFlavorMl = 0, VgFlavorMl = 0, targetVgMl, targetPgMl, targetMlWOFlavors = targetMl;
        if (baseStrength != 0) {
            double rate = liquid.getTargetStrength() / baseStrength;
            // Example: base strength 18 and target strength 6 give rate 1/3, so baseMl is about
            // 3.33 for 10 ml.
            baseMl = rate * targetMlWOFlavors;
        } else baseMl = 0; // avoid division by zero

        // Splits each flavor's volume by its PG ratio; a 10% flavor at ratio 100 adds 1.0 ml to
        // PgFlavorMl and nothing to VgFlavorMl.
        for (Flavor f : liquid.getFlavors()) {
            PgFlavorMl += ((f.getRatio() / 100.0) * f.getPercentage() * targetMl / 100);
            VgFlavorMl += (100.0 - f.getRatio()) / 100 * f.getPercentage() * targetMl / 100;
        }
        targetMlWOFlavors = targetMl - (targetMl * liquid.getThinner() / 100);
        // The target PG/VG split applies only to the part left after thinner: with 0 thinner and
        // ratio 30, that gives 3 ml PG and 7 ml VG.
        targetPgMl = liquid.getTargetRatio() * targetMlWOFlavors / 100;
        targetVgMl = (100 - liquid.getTargetRatio()) * targetMlWOFlavors / 100;

        basePgMl = baseMl * (basePg / 100);
        baseVgMl = baseMl * (baseVg / 100);

        // Flavor PG and VG are added to the base's share so the pure liquids only fill what base
        // and flavors leave.
        basePgMl = basePgMl + PgFlavorMl;
        baseVgMl = baseVgMl + VgFlavorMl;

        // Continuing the example with a 50/50 base: PG 3 - (1.67 + 1.0) = 0.33 ml, VG 7 - 1.67 =
        // 5.33 ml.
        purePgMl = targetPgMl - basePgMl;
        pureVgMl = targetVgMl - baseVgMl;

        // Percentages are taken against the whole batch; in the example base 33.3, VG 53.3, PG 3.3
        // and flavor 10 add up to 100.
        double basePercentage = baseMl / targetMl * 100;
        double VgPercentage = pureVgMl / targetMl * 100;
        double PgPercentage = purePgMl / targetMl * 100;
        float drips = 20;
        try {
            // The drips setting is stored as a string; if it does not parse, the value stays 20
            // and the parser's message is shown as a toast.
            drips = Float.parseFloat(preferences.getString("drips", "20"));
        } catch (NumberFormatException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Each value has a default that applies until the matching preference key is stored.
        float
                basePricePerMl = preferences.getFloat("basePricePerMl", 0.300f),
                glycerinPricePerMl = preferences.getFloat("glycerinPricePerMl", 0.050f),
                glycolPricePerMl = preferences.getFloat("glycolPricePerMl", 0.060f),
                nicotineWeightPerMl = preferences.getFloat("nicotineWeightPerMl", 1.01f),
                VgWeightPerMl = preferences.getFloat("VgWeightPerMl", 1.26f),
                PgWeightPerMl = preferences.getFloat("PgWeightPerMl", 1.038f),
                thinnerWeightPerMl = preferences.getFloat("thinnerWeightPerMl", 1.00f),
                flavorWeightPerMl = preferences.getFloat("flavorWeightPerMl", 1.00f);
        // baseStrength / 10 is used as a percent of the base volume; for 18 that is 1.8%, so 0.018
        // * 3.33 * 1.01 is about 0.06.
        double pureNicotineWeightPerMl = ((baseStrength / 10) / 100) * baseMl * nicotineWeightPerMl;
        double baseVgWeightPerMl = ((100 - (baseStrength / 10)) / 100) * baseMl * (baseVg / 100) * VgWeightPerMl;
        double basePgWeightPerMl = ((100 - (baseStrength / 10)) / 100) * baseMl * (basePg / 100) * PgWeightPerMl;
        // The remaining base volume is split by the base PG ratio at each density; in the example
        // total base weight is about 3.82.
        double overalBaseWeightPerMl = pureNicotineWeightPerMl + baseVgWeightPerMl + basePgWeightPerMl;

        // A row is added only when its amount differs from zero, so a liquid with no base lists no
        // base row. Locale.ENGLISH keeps '.' as the decimal separator on every device.
        if (baseMl != 0)
            results.add(new OnlineResult(context.getString(R.string.base), String.format(Locale.ENGLISH, "%.1f", basePercentage),
                                         String.format(Locale.ENGLISH, "%.1f", baseMl),
                                         String.format(Locale.ENGLISH, "%.1f", drips * baseMl),
                                         String.format(Locale.ENGLISH, "%.2f", overalBaseWeightPerMl)));

        if (pureVgMl != 0)
            results.add(new OnlineResult(context.getString(R.string.glycerin), String.format(Locale.ENGLISH, "%.1f", VgPercentage),
                                         String.format(Locale.ENGLISH, "%.1f", pureVgMl),
                                         String.format(Locale.ENGLISH, "%.1f", drips * pureVgMl),
                                         String.format(Locale.ENGLISH, "%.1f", VgWeightPerMl * pureVgMl)));
        if (purePgMl != 0)
            results.add(new OnlineResult(context.getString(R.string.glycol), String.format(Locale.ENGLISH, "%.1f", PgPercentage),
                                         String.format(Locale.ENGLISH, "%.1f", purePgMl),
                                         String.format(Locale.ENGLISH, "%.1f", drips * purePgMl),
                                         String.format(Locale.ENGLISH, "%.1f", PgWeightPerMl * purePgMl)));
        // Thinner rows use the stored thinner percent directly, for example 5% of 10 ml gives 0.5
        // ml.
        if (thinner != 0)
            results.add(new OnlineResult(context.getString(R.string.thinner), String.format(Locale.ENGLISH, "%.1f", (thinner)),
                                         String.format(Locale.ENGLISH, "%.1f", (targetMl * thinner / 100)),
                                         String.format(Locale.ENGLISH, "%.1f", (targetMl * thinner / 100) * drips),
                                         String.format(Locale.ENGLISH, "%.1f", (targetMl * thinner / 100) * thinnerWeightPerMl)));

        for (Flavor f : liquid.getFlavors()) {
            try {
                // Flavor amounts are shares of the whole batch, not of the part left after
                // thinner.
                double mlOfThisFlavor = f.getPercentage() * targetMl / 100;
                double dripsOfThisFlavor = (f.getPercentage() * targetMl / 100) * drips;
                double flavorWeight = mlOfThisFlavor * flavorWeightPerMl;

                results.add(new OnlineResult(f.getName(), String.format(Locale.ENGLISH, "%.1f", f.getPercentage()),
                                             String.format(Locale.ENGLISH, "%.1f", mlOfThisFlavor),
                                             String.format(Locale.ENGLISH, "%.1f", dripsOfThisFlavor),
                                             String.format(Locale.ENGLISH, "%.2f", flavorWeight)));
            } catch (NumberFormatException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                // Returns the rows collected so far, so flavors after the failing one are left
                // out.
                return results;
            }

        }
        return results;
    }

    /**
     * Holds the task in progress; both onPostExecute and onCancelled reset it to null.
     */
    SendCommentTask sendCommentTask = null;
    /**
     * Sends a comment to a liquid through the LiquidApi client and, when the result signals
     * success, adds the comment to the given comments adapter.
     */
    public class SendCommentTask extends AsyncTask<Void, Void, ErrorResponse> {
        private LiquidApi liquidService = null;
        private CommentsOnlineAdapter adapter;
        private final Long id;
        private Long liquidAuthorId;
        private String content;
        Comment comment = new Comment();

        /**
         * The comment's author is the account held by UserSingleton when the task is created, not
         * when it runs.
         */
        SendCommentTask(Long id, Long liquidAuthorId, String content, CommentsOnlineAdapter adapter) {
            comment.setContent(content);
            comment.setAuthor(UserSingleton.getInstance().getAccount());
            this.adapter = adapter;
            this.id = id;
            this.liquidAuthorId = liquidAuthorId;
            this.content = content;
        }

        @Override
        protected ErrorResponse doInBackground(Void... params) {
            // liquidService belongs to each task, and sendComment creates a new task per click, so
            // the client is built once per send.
            if (liquidService == null) { // Only do this once
                LiquidApi.Builder builder = new LiquidApi.Builder(AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://liquid-backend.example/_ah/api/")
                        .setApplicationName("YOUR_APPLICATION_NAME");
                liquidService = builder.build();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final ErrorResponse errorResponse) {
            sendCommentTask = null;
            // Code 60 is the only result that counts as success; a null response or any other code
            // shows the failure toast.
            if (errorResponse != null && errorResponse.getCode() == 60) {//comment successfuly sent, inject to adapter.
                adapter.insert(comment);
            } else
                Toast.makeText(context, "Failed to comment", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onCancelled() {
            sendCommentTask = null;
        }
    }


    /**
     * Binds one liquid row and handles its clicks; every handler looks up its liquid through
     * getAdapterPosition at click time, so it follows the row after inserts or removals.
     */
    class CustomRecyclerViewHolder extends UltimateRecyclerviewViewHolder {
        @Bind(R.id.liquid_online_name)
        TextView tvName;
        @Bind(R.id.liquid_online_author)
        TextView tvAuthor;
        @Bind(R.id.liquid_online_results_recycler_view)
        RecyclerView rvResults;
        @Bind(R.id.liquid_online_details_layout)
        LinearLayout detailsSection;
        @Bind(R.id.text_view_liquid_online_comments)
        TextView tvComments;
        @Bind(R.id.liquid_online_comments_recycler_view)
        RecyclerView rvComments;
        @Bind(R.id.image_view_comment_avatar)
        ImageView ivCommentAvatar;
        @Bind(R.id.button_send_comment)
        ImageView ivSendComment;
        @Bind(R.id.image_view_collapse_details)
        ImageView ivCollapse;
        @Bind(R.id.linear_layout_comments)
        LinearLayout commentSection;
        @Bind(R.id.edit_text_comment_content)
        EditText etCommentContent;

        @OnClick(value = {R.id.text_view_liquid_online_comments})
        public void expandComments() {
            // Works as a toggle: the first tap builds the comments adapter and fills the avatar,
            // the next tap hides the section again.
            if (!commentSection.isShown()) {
                commentSection.setVisibility(View.VISIBLE);
                Liquid liquid = getItem(getAdapterPosition());
                // The new adapter is kept in commentsOnlineAdapter, which sendComment passes on;
                // until this runs for the holder that field is null.
                commentsOnlineAdapter = new CommentsOnlineAdapter(context, liquid.getComments(), liquid.getId(), liquid.getAuthor().getId(),
                        new LiquidClickHandler(new LiquidUpdateHandler(context, null, itemView), context));
                rvComments.setAdapter(commentsOnlineAdapter);
                // Prefers the liquid author's Base64 avatar; otherwise it loads a Gravatar image
                // keyed by the current user's email.
                if (getItem(getAdapterPosition()).getAuthor().getAvatar() != null && !getItem(getAdapterPosition()).getAuthor().getAvatar().isEmpty()) {
                    ivCommentAvatar.setImageBitmap(convertBase64ToImage(getItem(getAdapterPosition()).getAuthor().getAvatar()));
                } else {
                    try {
                        MessageDigest md = MessageDigest.getInstance("MD5");
                        md.update(UserSingleton.getInstance().getAccount().getEmail().getBytes());
                        byte byteData[] = md.digest();
                        StringBuilder sb = new StringBuilder();
                        // Adding 0x100 and dropping the first digit keeps a leading zero: byte
                        // 0x0A becomes "10a", then "0a".
                        for (byte aByteData : byteData)
                            sb.append(Integer.toString((aByteData & 0xff) + 0x100, 16).substring(1));
                        String hexString = sb.toString();

                        // Glide shows the account drawable while loading and keeps it if the
                        // request fails.
                        Glide.with(context).load("http://www.gravatar.com/avatar/" + hexString + "?d=\"404\"&s=50")
                                .error(R.drawable.ic_action_account_box)
                                .placeholder(R.drawable.ic_action_account_box)
                                .into(ivCommentAvatar);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                commentSection.setVisibility(View.GONE);
            }
        }

        /**
         * Returns null when decoding fails or the bytes are not an image, which leaves the image
         * view empty.
         */
        public Bitmap convertBase64ToImage(String imageDataBytes) {
            Bitmap bmp = null;
            try {
                InputStream stream = new ByteArrayInputStream(Base64.decodeBase64(imageDataBytes.getBytes()));
                bmp = BitmapFactory.decodeStream(stream);
            } catch (Exception e) {
            }
            return bmp;
        }

        CommentsOnlineAdapter commentsOnlineAdapter = null;

        /**
         * Does nothing when details are already visible; collapseDetails is the only way to hide
         * them.
         */
        @OnClick(value = {R.id.liquid_online_root})
        public void expandDetails() {
            if (!detailsSection.isShown()) {
                detailsSection.setVisibility(View.VISIBLE);
                ivCollapse.setVisibility(View.VISIBLE);
                // The table is built again each time the section opens, so changed preferences
                // show up on the next expand.
                rvResults.setAdapter(new ResultsOnlineAdapter(context, getResults(getItem(getAdapterPosition()))));
            }
        }

        @OnClick(R.id.button_send_comment)
        public void sendComment() {
            // Reads the comment text and ids at click time and passes the comments adapter created
            // by expandComments.
            sendCommentTask = new SendCommentTask(getItem(getAdapterPosition()).getId(), getItem(getAdapterPosition()).getAuthor().getId(), etCommentContent.getText().toString(), commentsOnlineAdapter);
            sendCommentTask.execute((Void) null);
        }

        @OnClick(value = {R.id.image_view_collapse_details})
        public void collapseDetails() {
            if (detailsSection.isShown()) {
                detailsSection.setVisibility(View.GONE);
                ivCollapse.setVisibility(View.GONE);
            }
        }


        @OnClick(value = {R.id.liquid_online_share_button})
        public void share() {

        }

        @OnClick(value = {R.id.liquid_online_edit_button})
        public void edit() {
        }

        @OnClick(value = {R.id.liquid_online_delete_button})
        public void delete() {
            // The dialog text reads the name from list at the adapter position at the moment of
            // the click.
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(true)
                    .setTitle(context.getString(R.string.recipe_dialog_title))
                    .setMessage(context.getString(R.string.recipe_dialog_message) + " " + list.get(getAdapterPosition()).getName() + " ?")
                    .setPositiveButton(context.getString(R.string.recipe_dialog_remove), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position is looked up again when the button is pressed, so
                            // remove acts on the row's current place.
                            remove(getAdapterPosition());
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

        public CustomRecyclerViewHolder(View itemView) {
            super(itemView);
            // Views must be bound first because the layout managers below are set on rvResults and
            // rvComments.
            ButterKnife.bind(this, itemView);

            // Vertical scrolling is turned off so each inner list lays out at full height inside
            // the outer scrolling list instead of scrolling on its own.
            LinearLayoutManager linearLayoutManagerResults = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            LinearLayoutManager linearLayoutManagerComments = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvResults.setNestedScrollingEnabled(false);
            rvResults.setLayoutManager(linearLayoutManagerResults);
            rvComments.setLayoutManager(linearLayoutManagerComments);
        }
    }
}
