/*
 * Binds a comment row holder to its layout by finding the avatar image and the comment text views
 * by id in source, casting them and storing them in the holder. findRequiredView throws if either
 * id is missing, and unbind clears both fields.
 */
package com.elradex.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elradex.R;

public class CommentsOnlineAdapter$CustomRecyclerViewHolder$$ViewBinder<T extends CommentsOnlineAdapter.CustomRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_view_comment_content_avatar, "field 'ivAvatar'");
    target.ivAvatar = (ImageView) finder.castView(view, R.id.image_view_comment_content_avatar, "field 'ivAvatar'");
    view = (View) finder.findRequiredView(source, R.id.text_view_comment_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.text_view_comment_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.tvContent = null;
  }
}
