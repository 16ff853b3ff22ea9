/*
 * Shows coil recipes in a RecyclerView and lets each row expand, share, edit or delete its recipe.
 * The adapter keeps the caller's list object itself, so insert, replace and remove change that
 * same list. remove also deletes the recipe from a CoilRecipesLobby by name. Row labels come from
 * indexToString, which maps stored setup and type indexes to string resources.
 */
package com.elradex.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elradex.CoilRecipesLobby;
import com.elradex.R;
import com.elradex.activity.EditRecipeActivity;
import com.elradex.activity.MainActivity;
import com.elradex.model.CoilRecipe2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class CoilLobbyAdapter extends RecyclerView.Adapter<CoilLobbyAdapter.CustomRecyclerViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<CoilRecipe2> list = new ArrayList<>();
    private Context context;
    private CoilRecipesLobby lobby;


    public CoilLobbyAdapter(Context context, ArrayList<CoilRecipe2> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.lobby = new CoilRecipesLobby(context);
        notifyItemRangeChanged(0, this.list.size());
    }

    @Override
    public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.coil_lobby_row, viewGroup, false);
        CustomRecyclerViewHolder holder = new CustomRecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomRecyclerViewHolder customRecyclerViewHolder, int i) {
        customRecyclerViewHolder.tvName.setText(list.get(i).getName());
        customRecyclerViewHolder.tvSetup.setText(indexToString(list.get(i).getSetup(), "setup"));
        customRecyclerViewHolder.tvType.setText(indexToString(list.get(i).getType(), "type"));
        // Three decimals with an English locale keep a dot as separator, so 0.5 shows as 0.500.
        customRecyclerViewHolder.tvResistance.setText(String.format(Locale.ENGLISH, "%.3f", list.get(i).getResistance()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void insert(CoilRecipe2 item) {
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * Copies into the held list rather than swapping the reference; the argument must not be that
     * same list, since clear() would empty it before addAll runs.
     */
    public void replace(ArrayList<CoilRecipe2> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public ArrayList<CoilRecipe2> getList() {
        return list;
    }


    /**
     * Out-of-range positions, including NO_POSITION (-1), are ignored. The lobby entry goes first
     * because its name is read from the list entry.
     */
    public void remove(final int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        lobby.removeRecipe(list.get(position).getName());
        list.remove(position);
        notifyItemRemoved(position);
    }


    class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.lobby_coil_recipe_resistance)
        TextView tvResistance;
        @Bind(R.id.lobby_coil_recipe_setup)
        TextView tvSetup;
        @Bind(R.id.lobby_coil_recipe_type)
        TextView tvType;
        @Bind(R.id.lobby_coil_recipe_name)
        TextView tvName;
        @Bind(R.id.coil_details_layout)
        RelativeLayout details;


        public CustomRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.lobby_coil_recipe_root, R.id.coil_details_layout})
        public void onClick() {
            // isShown is false while the panel or any ancestor is hidden, so a click shows a
            // hidden panel and sets a shown one to GONE, freeing its space.
            if (!details.isShown()) {
                details.setVisibility(View.VISIBLE);
            } else {
                details.setVisibility(View.GONE);
            }

        }

        @OnClick(R.id.coil_lobby_share)
        public void share() {
            int position = getAdapterPosition();
            // A row being removed or not yet laid out has no position, so sharing is skipped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            CoilRecipe2 toShare = list.get(position);
            // The share text is built by the recipe and handed to the host activity, which must be
            // a MainActivity.
            String report = toShare.shareCoil();
            ((MainActivity) context).shareText(report);
        }

        @OnClick(R.id.coil_lobby_edit)
        public void edit() {
            Intent intent = new Intent(context, EditRecipeActivity.class);
            // The edit screen gets a coil flag and the recipe as a Serializable extra, so
            // CoilRecipe2 must be serializable for this cast.
            intent.putExtra("isCoil", true);
            intent.putExtra("recipe", (Serializable) list.get(getAdapterPosition()));
            context.startActivity(intent);
        }

        @OnClick(R.id.coil_lobby_delete)
        public void delete() {

            AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(true)
                    .setTitle(context.getString(R.string.recipe_dialog_title))
                    .setMessage(context.getString(R.string.recipe_dialog_message) + " " + list.get(getAdapterPosition()).getName() + " ?")

                    .setPositiveButton(context.getString(R.string.recipe_dialog_remove), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The position is read again when remove is pressed, not when the
                            // dialog opened.
                            remove(getAdapterPosition());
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
    }

    /**
     * Looks up a label in the string array named by array; unknown names, negative indexes and
     * indexes past the end give "error".
     */
    public String indexToString(int Position, String array) {
        if (Position >= 0) {
            switch (array) {
                case "setup":
                    if (Position < context.getResources().getStringArray(R.array.setups).length) {
                        // Setup indexes except 0 shift down by one: 0 and 1 both give setups[0], 2
                        // gives setups[1]; the bound check runs before the shift.
                        if (Position != 0) {
                            Position--;
                        }
                        return context.getResources().getStringArray(R.array.setups)[Position];
                    }
                    break;
                case "type":
                    if (Position < context.getResources().getStringArray(R.array.types).length) {

                        return context.getResources().getStringArray(R.array.types)[Position];
                    }
                    break;
                case "material":
                    if (Position < context.getResources().getStringArray(R.array.materials).length) {

                        return context.getResources().getStringArray(R.array.materials)[Position];
                    }
                    break;
                default:

                    return "error";
            }
        }
        return "error";
    }


    /**
     * Only "material" reads materialValues at Position; 1.45f comes back when that entry has no
     * value and for any other name.
     */
    public float indexToValue(int Position, String array) {

        switch (array) {
            case "material":
                TypedArray values = context.getResources().obtainTypedArray(R.array.materialValues);
                return values.getFloat(Position, 1.45f);
            default:
                return 1.45f;
        }
    }
}
