/*
 * Connects the fields of an ExpandedLiquidLocalViewHolder to views found by id under the source.
 * It also sends clicks on the edit, share, consume and delete views to the matching holder
 * methods, through debouncing listeners. bind must run before the holder reads any of these
 * fields. unbind clears all six view references.
 */
package com.elradex.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.elradex.R;

public class ExpandedLiquidLocalViewHolder$$ViewBinder<T extends com.elradex.adapters.ExpandedLiquidLocalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing under source, and the quoted text names the
    // field in that error, so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.liquid_lobby_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.liquid_lobby_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.recipe_recycler_view, "field 'rvResults'");
    target.rvResults = finder.castView(view, R.id.recipe_recycler_view, "field 'rvResults'");
    // One lookup serves both the field and the click handler, so the description string names both
    // for the error message.
    view = finder.findRequiredView(source, R.id.liquid_lobby_edit, "field 'ivEdit' and method 'edit'");
    target.ivEdit = finder.castView(view, R.id.liquid_lobby_edit, "field 'ivEdit'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the current one has been
    // handled, so a double tap calls edit only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.liquid_lobby_share, "field 'ivShare' and method 'share'");
    target.ivShare = finder.castView(view, R.id.liquid_lobby_share, "field 'ivShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.liquid_lobby_consume, "field 'ivConsume' and method 'consumeFlavors'");
    target.ivConsume = finder.castView(view, R.id.liquid_lobby_consume, "field 'ivConsume'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.consumeFlavors();
      }
    });
    view = finder.findRequiredView(source, R.id.liquid_lobby_delete, "field 'btnDelete' and method 'deleteLiquid'");
    target.btnDelete = finder.castView(view, R.id.liquid_lobby_delete, "field 'btnDelete'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.deleteLiquid();
      }
    });
  }

  /**
   * Nulls every field that bind set, so the holder stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvDescription = null;
    target.rvResults = null;
    target.ivEdit = null;
    target.ivShare = null;
    target.ivConsume = null;
    target.btnDelete = null;
  }
}
