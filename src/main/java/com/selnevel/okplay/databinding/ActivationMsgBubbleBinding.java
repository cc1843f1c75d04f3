/*
 * Holds typed references to the views of the activation_msg_bubble layout, so callers reach them
 * as fields instead of looking them up by id. A caller gets an instance from inflate, which
 * inflates the layout and binds it in one step, or from bind, which wraps a view already inflated
 * from that layout. Every overload hands ViewDataBinding the layout id
 * R.layout.activation_msg_bubble, and ActivationMsgBubbleBindingImpl, shown here, is a concrete
 * subclass that fills the fields.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class ActivationMsgBubbleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activationDownArrow;

  @NonNull
  public final ImageView activationDownArrowRightSide;

  @NonNull
  public final ImageView activationLeftArrow;

  @NonNull
  public final TextView activationMsgBody;

  @NonNull
  public final LinearLayout activationMsgBubble;

  /**
   * Root of the layout: ActivationMsgBubbleBindingImpl passes bindings[0] here, the slot that
   * mapBindings reserves for the root.
   */
  @NonNull
  public final ConstraintLayout activationMsgBubbleSection;

  @NonNull
  public final TextView activationMsgTitle;

  @NonNull
  public final ImageView activationRightArrow;

  @NonNull
  public final ImageView activationUpArrow;

  /**
   * Only subclasses call this. _localFieldCount tells ViewDataBinding how many observable fields
   * to track, and ActivationMsgBubbleBindingImpl passes 0.
   */
  protected ActivationMsgBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activationDownArrow, ImageView activationDownArrowRightSide,
      ImageView activationLeftArrow, TextView activationMsgBody, LinearLayout activationMsgBubble,
      ConstraintLayout activationMsgBubbleSection, TextView activationMsgTitle,
      ImageView activationRightArrow, ImageView activationUpArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activationDownArrow = activationDownArrow;
    this.activationDownArrowRightSide = activationDownArrowRightSide;
    this.activationLeftArrow = activationLeftArrow;
    this.activationMsgBody = activationMsgBody;
    this.activationMsgBubble = activationMsgBubble;
    this.activationMsgBubbleSection = activationMsgBubbleSection;
    this.activationMsgTitle = activationMsgTitle;
    this.activationRightArrow = activationRightArrow;
    this.activationUpArrow = activationUpArrow;
  }

  @NonNull
  public static ActivationMsgBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivationMsgBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. The returned object binds the
    // layout's own views, not root.
    return ViewDataBinding.<ActivationMsgBubbleBinding>inflateInternal(inflater, R.layout.activation_msg_bubble, root, attachToRoot, component);
  }

  @NonNull
  public static ActivationMsgBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivationMsgBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Gives no parent and no attachment, so the tree comes back detached and LayoutInflater does
    // not apply the root's layout attributes.
    return ViewDataBinding.<ActivationMsgBubbleBinding>inflateInternal(inflater, R.layout.activation_msg_bubble, null, false, component);
  }

  @NonNull
  public static ActivationMsgBubbleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivationMsgBubbleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activation_msg_bubble.
    return (ActivationMsgBubbleBinding)bind(component, view, R.layout.activation_msg_bubble);
  }
}
