/*
 * Attaches the expanded liquid row's views to an ExpandedLiquidViewHolder and wires their clicks
 * to its methods. bind looks up each view by id in source, stores it in the matching holder field
 * and, for clickable views, installs a listener that calls the holder method. unbind later clears
 * only the stored fields. bind must run before the holder touches any of these fields.
 */
package com.elradex.adapters.dataadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elradex.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Generic over subclasses of ExpandedLiquidViewHolder so one binder serves any of them; the fields
 * it writes have package access on the holder.
 */
public class ExpandedLiquidViewHolder$$ViewBinder<T extends ExpandedLiquidViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text only feeds that
    // error message.
    view = finder.findRequiredView(source, R.id.toggle_button_favorite, "field 'tgFavorite' and method 'toggleFavorite'");
    target.tgFavorite = finder.castView(view, R.id.toggle_button_favorite, "field 'tgFavorite'");
    // DebouncingOnClickListener drops repeat clicks until the current one has been dispatched on
    // the main thread, so a double tap calls toggleFavorite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleFavorite();
      }
    });
    view = finder.findRequiredView(source, R.id.button_delete_liquid_online, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.button_delete_liquid_online, "field 'btnDelete'");
    // The comments label is both a stored field and a click target: tapping it toggles the comment
    // section through expandComments.
    view = finder.findRequiredView(source, R.id.text_view_liquid_online_comments, "field 'tvComments' and method 'expandComments'");
    target.tvComments = finder.castView(view, R.id.text_view_liquid_online_comments, "field 'tvComments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.expandComments();
      }
    });
    view = finder.findRequiredView(source, R.id.image_view_comment_avatar, "field 'ivMyAvatar'");
    target.ivMyAvatar = finder.castView(view, R.id.image_view_comment_avatar, "field 'ivMyAvatar'");
    view = finder.findRequiredView(source, R.id.edit_text_comment_content, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.edit_text_comment_content, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.linear_layout_comments, "field 'commentSection'");
    target.commentSection = finder.castView(view, R.id.linear_layout_comments, "field 'commentSection'");
    view = finder.findRequiredView(source, R.id.liquid_online_comments_recycler_view, "field 'rvComments'");
    target.rvComments = finder.castView(view, R.id.liquid_online_comments_recycler_view, "field 'rvComments'");
    view = finder.findRequiredView(source, R.id.recycler_view_results_online, "field 'rvResults'");
    target.rvResults = finder.castView(view, R.id.recycler_view_results_online, "field 'rvResults'");
    view = finder.findRequiredView(source, R.id.progress_bar_send_comment, "field 'pbComment'");
    target.pbComment = finder.castView(view, R.id.progress_bar_send_comment, "field 'pbComment'");
    view = finder.findRequiredView(source, R.id.button_send_comment, "field 'btnSendComment' and method 'sendComment'");
    target.btnSendComment = finder.castView(view, R.id.button_send_comment, "field 'btnSendComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendComment();
      }
    });
    view = finder.findRequiredView(source, R.id.image_view_liquid_author_avatar, "field 'ivAuthorAvatar'");
    target.ivAuthorAvatar = finder.castView(view, R.id.image_view_liquid_author_avatar, "field 'ivAuthorAvatar'");
    // The arrow and the liquid name get only a listener and no field, so unbind has nothing to
    // clear for them; both route to collapse.
    view = finder.findRequiredView(source, R.id.arrow, "method 'collapse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collapse();
      }
    });
    view = finder.findRequiredView(source, R.id.text_view_liquid_name, "method 'collapse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collapse();
      }
    });
  }

  /**
   * Nulls the eleven view fields so the holder stops referencing the views; the click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tgFavorite = null;
    target.btnDelete = null;
    target.tvComments = null;
    target.ivMyAvatar = null;
    target.etComment = null;
    target.commentSection = null;
    target.rvComments = null;
    target.rvResults = null;
    target.pbComment = null;
    target.btnSendComment = null;
    target.ivAuthorAvatar = null;
  }
}
