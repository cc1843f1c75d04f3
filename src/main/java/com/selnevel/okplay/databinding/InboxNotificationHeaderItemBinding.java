/*
 * Holds the five views of the inbox notification header item that code reads: an ImageView, a
 * MaterialCardView and three TextViews. Construction is left to a subclass that finds these views
 * in the inflated tree and passes them in the order of the constructor's parameters. The static
 * inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.inbox_notification_header_item, and the bind overloads reach ViewDataBinding.bind and
 * cast the result. Any overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent().
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.selnevel.okplay.R;

/**
 * Views of R.layout.inbox_notification_header_item.
 */
public abstract class InboxNotificationHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeInboxNotificationBtn;

  @NonNull
  public final MaterialCardView inboxHeaderItemActionBtn;

  @NonNull
  public final TextView inboxHeaderItemActionBtnText;

  @NonNull
  public final TextView inboxHeaderItemSubTitle;

  @NonNull
  public final TextView inboxHeaderItemTitle;

  /**
   * Views arrive by position. The three TextView parameters share a type, so swapping two of them,
   * here or in the subclass call, still compiles but stores views under the wrong names.
   */
  protected InboxNotificationHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeInboxNotificationBtn,
      MaterialCardView inboxHeaderItemActionBtn,
      TextView inboxHeaderItemActionBtnText,
      TextView inboxHeaderItemSubTitle,
      TextView inboxHeaderItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeInboxNotificationBtn = closeInboxNotificationBtn;
    this.inboxHeaderItemActionBtn = inboxHeaderItemActionBtn;
    this.inboxHeaderItemActionBtnText = inboxHeaderItemActionBtnText;
    this.inboxHeaderItemSubTitle = inboxHeaderItemSubTitle;
    this.inboxHeaderItemTitle = inboxHeaderItemTitle;
  }

  @NonNull
  public static InboxNotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxNotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InboxNotificationHeaderItemBinding>inflateInternal(inflater, R.layout.inbox_notification_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static InboxNotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxNotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the caller attaches the returned root.
    return ViewDataBinding.<InboxNotificationHeaderItemBinding>inflateInternal(inflater, R.layout.inbox_notification_header_item, null, false, component);
  }

  @NonNull
  public static InboxNotificationHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxNotificationHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (InboxNotificationHeaderItemBinding)bind(component, view, R.layout.inbox_notification_header_item);
  }
}
