/*
 * Wires a recipe row's views to the fields of the adapter's view holder and routes taps on six
 * views to the holder's handler methods. bind must run before any field is read, and unbind later
 * clears the fields. Each lookup goes through findRequiredView, so a layout that lacks one of
 * these ids fails at bind time instead of leaving a field null.
 */
package com.elradex.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elradex.R;

public class LiquidLobbyAdapter$CustomRecyclerViewHolder$$ViewBinder<T extends LiquidLobbyAdapter.CustomRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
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
    // This one view both fills the details field and gets a click listener, so the description
    // given for error messages names both.
    view = finder.findRequiredView(source, R.id.liquid_details_layout, "field 'details' and method 'onClick'");
    target.details = finder.castView(view, R.id.liquid_details_layout, "field 'details'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap toggles the details only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // The row root has no field of its own; a tap anywhere on the row runs the same toggle as a
    // tap on the details block.
    view = finder.findRequiredView(source, R.id.lobby_liquid_recipe_root, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.liquid_lobby_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.liquid_lobby_edit, "method 'edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.liquid_lobby_delete, "method 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.liquid_lobby_consume, "method 'consumeFlavors'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.consumeFlavors();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvCost = null;
    target.tvAuthor = null;
    target.resultList = null;
    target.tvResultRowCost = null;
    target.details = null;
  }
}
