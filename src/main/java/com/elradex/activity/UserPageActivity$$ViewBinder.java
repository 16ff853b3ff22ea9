/*
 * Connects the user page layout to UserPageActivity: bind looks up each required view by id in
 * source, casts it into the matching activity field, and attaches click listeners that call the
 * activity's setUserAvatar, changeUserNickname and onFabclick. The text passed with each lookup
 * names the field or method in the error ButterKnife raises when a view is missing or has the
 * wrong type. unbind clears the view fields afterwards, but the click listeners stay set on the
 * views.
 */
package com.elradex.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.elradex.R;

public class UserPageActivity$$ViewBinder<T extends com.elradex.activity.UserPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and listener must follow its own
    // findRequiredView call before the next one replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.user_page_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.user_page_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.user_page_tabs, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.user_page_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.user_page_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.user_page_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.user_page_root, "field 'mRoot'");
    target.mRoot = (CoordinatorLayout) finder.castView(view, R.id.user_page_root, "field 'mRoot'");
    // The avatar image is both stored as a field and made clickable, so one lookup serves both the
    // cast and the listener.
    view = finder.findRequiredView(source, R.id.image_view_user_page_avatar, "field 'ivUserAvatar' and method 'setUserAvatar'");
    target.ivUserAvatar = (ImageView) finder.castView(view, R.id.image_view_user_page_avatar, "field 'ivUserAvatar'");
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick, so a double
    // tap does not open two pickers.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setUserAvatar();
        }
      });
    view = finder.findRequiredView(source, R.id.text_view_user_page_name, "field 'tvUserName' and method 'changeUserNickname'");
    target.tvUserName = (TextView) finder.castView(view, R.id.text_view_user_page_name, "field 'tvUserName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.changeUserNickname();
        }
      });
    view = finder.findRequiredView(source, R.id.text_view_user_page_pointss, "field 'tvUserPoints'");
    target.tvUserPoints = (TextView) finder.castView(view, R.id.text_view_user_page_pointss, "field 'tvUserPoints'");
    view = finder.findRequiredView(source, R.id.text_view_user_page_created, "field 'tvUserCreated'");
    target.tvUserCreated = (TextView) finder.castView(view, R.id.text_view_user_page_created, "field 'tvUserCreated'");
    view = finder.findRequiredView(source, R.id.text_view_user_page_liquids_count, "field 'tvLiquidsCount'");
    target.tvLiquidsCount = (TextView) finder.castView(view, R.id.text_view_user_page_liquids_count, "field 'tvLiquidsCount'");
    view = finder.findRequiredView(source, R.id.fabProgressCircle, "field 'fabProgressCircle'");
    target.fabProgressCircle = (FABProgressCircle) finder.castView(view, R.id.fabProgressCircle, "field 'fabProgressCircle'");
    // The floating button gets only a click handler and no field; the activity reaches it visually
    // through fabProgressCircle, which wraps it.
    view = finder.findRequiredView(source, R.id.user_page_fab, "method 'onFabclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFabclick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled here; the listeners set in bind still hold target until the
    // views themselves are released.
    target.mViewPager = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.mRoot = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUserPoints = null;
    target.tvUserCreated = null;
    target.tvLiquidsCount = null;
    target.fabProgressCircle = null;
  }
}
