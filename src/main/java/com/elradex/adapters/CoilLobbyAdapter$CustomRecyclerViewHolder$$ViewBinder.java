/*
 * Binds a coil recipe row holder to its layout. bind finds each view by id inside source, casts it
 * and stores it in the holder's fields, then sets click listeners that call the holder's onClick,
 * share, edit and delete. The string passed with each lookup names the field or method, so a
 * missing or wrong-typed view can be reported by name.
 */
package com.elradex.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elradex.R;

public class CoilLobbyAdapter$CustomRecyclerViewHolder$$ViewBinder<T extends CoilLobbyAdapter.CustomRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the row, so every id used here must exist
    // in the row layout.
    view = (View) finder.findRequiredView(source, R.id.lobby_coil_recipe_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.lobby_coil_recipe_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.lobby_coil_recipe_setup, "field 'tvSetup'");
    target.tvSetup = (TextView) finder.castView(view, R.id.lobby_coil_recipe_setup, "field 'tvSetup'");
    view = (View) finder.findRequiredView(source, R.id.lobby_coil_recipe_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.lobby_coil_recipe_type, "field 'tvType'");
    view = (View) finder.findRequiredView(source, R.id.lobby_coil_recipe_resistance, "field 'tvResistance'");
    target.tvResistance = (TextView) finder.castView(view, R.id.lobby_coil_recipe_resistance, "field 'tvResistance'");
    // The details panel is both a field and a click target; together with the root listener below,
    // tapping either one calls the same onClick toggle.
    view = (View) finder.findRequiredView(source, R.id.coil_details_layout, "field 'details' and method 'onClick'");
    target.details = (RelativeLayout) finder.castView(view, R.id.coil_details_layout, "field 'details'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lobby_coil_recipe_root, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.coil_lobby_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.share();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.coil_lobby_edit, "method 'edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.edit();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.coil_lobby_delete, "method 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvSetup = null;
    target.tvType = null;
    target.tvResistance = null;
    target.details = null;
  }
}
