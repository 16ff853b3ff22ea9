/*
 * Binds the lobby row holder to its layout. bind looks up each required view by id, casts it into
 * the matching holder field, and attaches click listeners that call the holder's onClick, share,
 * edit and delete methods. Both the details area and the row root call the same onClick, so
 * tapping either one toggles the details. unbind clears only the view fields and leaves the
 * listeners on the views. The quoted strings name the field or method and are used only in the
 * error raised when a required view is absent.
 */
package com.elradex.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elradex.R;

public class LobbyAdapter$CustomRecyclerViewHolder$$ViewBinder<T extends LobbyAdapter.CustomRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails at once if its id is not in source, so every listed id must
     * exist in the inflated row layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lobby_recipe_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.lobby_recipe_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.lobby_recipe_cost, "field 'tvCost'");
        target.tvCost = finder.castView(view, R.id.lobby_recipe_cost, "field 'tvCost'");
        view = finder.findRequiredView(source, R.id.lobby_recipe_author, "field 'tvAuthor'");
        target.tvAuthor = finder.castView(view, R.id.lobby_recipe_author, "field 'tvAuthor'");
        view = finder.findRequiredView(source, R.id.recipe_recycler_view, "field 'resultList'");
        target.resultList = finder.castView(view, R.id.recipe_recycler_view, "field 'resultList'");
        view = finder.findRequiredView(source, R.id.result_row_cost, "field 'tvResultRowCost'");
        target.tvResultRowCost = finder.castView(view, R.id.result_row_cost, "field 'tvResultRowCost'");
        view = finder.findRequiredView(source, R.id.details_layout, "field 'details' and method 'onClick'");
        target.details = finder.castView(view, R.id.details_layout, "field 'details'");
        // DebouncingOnClickListener ignores any click that arrives before the previous click has
        // been fully handled on the main thread, so a quick double tap toggles the details only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.lobby_recipe_root, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.liquid_lobby_share, "method 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = finder.findRequiredView(source, R.id.liquid_lobby_edit, "method 'edit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
        view = finder.findRequiredView(source, R.id.liquid_lobby_delete, "method 'delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
    }

    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvCost = null;
        target.tvAuthor = null;
        target.resultList = null;
        target.tvResultRowCost = null;
        target.details = null;
    }
}
