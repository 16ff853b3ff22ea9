/*
 * Assigns the four views that OnlineActivity marks with @Bind to its fields, and clears those
 * fields again on unbind. findRequiredView fails binding when the layout lacks one of the ids, and
 * castView fails when the view type does not match the field. The quoted field names appear only
 * in those failure messages.
 */
package com.elradex.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.elradex.R;
import com.wang.avi.AVLoadingIndicatorView;

public class OnlineActivity$$ViewBinder<T extends OnlineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (AVLoadingIndicatorView) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.online_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.online_toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.online_activity_root, "field 'mRoot'");
    target.mRoot = (CoordinatorLayout) finder.castView(view, R.id.online_activity_root, "field 'mRoot'");
    view = (View) finder.findRequiredView(source, R.id.online_activity_recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.online_activity_recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released once the activity has unbound them.
    target.progressBar = null;
    target.toolbar = null;
    target.mRoot = null;
    target.recyclerView = null;
  }
}
