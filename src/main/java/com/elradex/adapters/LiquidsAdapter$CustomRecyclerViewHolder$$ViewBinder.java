/*
 * Connects each view in a liquid row to the holder's fields and click handlers. bind looks up
 * every required view in source by resource id, casts it to the field's declared type and stores
 * it on the target. Where a view is also clickable, bind attaches a listener that forwards to the
 * holder method named in the description string. unbind clears only the fields that bind filled.
 */
package com.elradex.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elradex.R;

/**
 * T lets the same binder fill any subclass of the holder; because the target's fields are written
 * directly, they must stay non-private and in this package.
 */
public class LiquidsAdapter$CustomRecyclerViewHolder$$ViewBinder<T extends LiquidsAdapter.CustomRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description in its message when the id is not in
        // the bound view, so every id here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.liquid_online_name, "field 'tvName'");
        // castView takes its target type from the field being assigned, so changing a field's
        // declared type changes the cast with no edit here.
        target.tvName = finder.castView(view, R.id.liquid_online_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.liquid_online_author, "field 'tvAuthor'");
        target.tvAuthor = finder.castView(view, R.id.liquid_online_author, "field 'tvAuthor'");
        view = finder.findRequiredView(source, R.id.liquid_online_results_recycler_view, "field 'rvResults'");
        target.rvResults = finder.castView(view, R.id.liquid_online_results_recycler_view, "field 'rvResults'");
        view = finder.findRequiredView(source, R.id.liquid_online_details_layout, "field 'detailsSection'");
        target.detailsSection = finder.castView(view, R.id.liquid_online_details_layout, "field 'detailsSection'");
        // One lookup serves both the field and the click listener, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.text_view_liquid_online_comments, "field 'tvComments' and method 'expandComments'");
        target.tvComments = finder.castView(view, R.id.text_view_liquid_online_comments, "field 'tvComments'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap reaches expandComments only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.expandComments();
            }
        });
        view = finder.findRequiredView(source, R.id.liquid_online_comments_recycler_view, "field 'rvComments'");
        target.rvComments = finder.castView(view, R.id.liquid_online_comments_recycler_view, "field 'rvComments'");
        view = finder.findRequiredView(source, R.id.image_view_comment_avatar, "field 'ivCommentAvatar'");
        target.ivCommentAvatar = finder.castView(view, R.id.image_view_comment_avatar, "field 'ivCommentAvatar'");
        view = finder.findRequiredView(source, R.id.button_send_comment, "field 'ivSendComment' and method 'sendComment'");
        target.ivSendComment = finder.castView(view, R.id.button_send_comment, "field 'ivSendComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendComment();
            }
        });
        view = finder.findRequiredView(source, R.id.image_view_collapse_details, "field 'ivCollapse' and method 'collapseDetails'");
        target.ivCollapse = finder.castView(view, R.id.image_view_collapse_details, "field 'ivCollapse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collapseDetails();
            }
        });
        view = finder.findRequiredView(source, R.id.linear_layout_comments, "field 'commentSection'");
        target.commentSection = finder.castView(view, R.id.linear_layout_comments, "field 'commentSection'");
        view = finder.findRequiredView(source, R.id.edit_text_comment_content, "field 'etCommentContent'");
        target.etCommentContent = finder.castView(view, R.id.edit_text_comment_content, "field 'etCommentContent'");
        // The root, share, edit and delete views get only listeners and no field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.liquid_online_root, "method 'expandDetails'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.expandDetails();
            }
        });
        view = finder.findRequiredView(source, R.id.liquid_online_share_button, "method 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = finder.findRequiredView(source, R.id.liquid_online_edit_button, "method 'edit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
        view = finder.findRequiredView(source, R.id.liquid_online_delete_button, "method 'delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay on the views and still
     * hold the target.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvAuthor = null;
        target.rvResults = null;
        target.detailsSection = null;
        target.tvComments = null;
        target.rvComments = null;
        target.ivCommentAvatar = null;
        target.ivSendComment = null;
        target.ivCollapse = null;
        target.commentSection = null;
        target.etCommentContent = null;
    }
}
