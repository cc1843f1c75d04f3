/*
 * Declares the views of the vertical subscription item as public fields, plus the static entry
 * points that produce a binding for that layout. Every inflate overload ends in inflateInternal
 * with R.layout.vertical_subscription_item. Both bind overloads hand an existing view to the data
 * binding mapper with the same layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

/**
 * Views of R.layout.vertical_subscription_item.
 */
public abstract class VerticalSubscriptionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView billingCycleDetails;

  @NonNull
  public final TextView productDetailHeader;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView subscriptionItemCheckBg;

  @NonNull
  public final RelativeLayout subscriptionItemCheckView;

  @NonNull
  public final ConstraintLayout subscriptionProduct;

  /**
   * Subclasses call this with each view already found and cast; the final fields are set once
   * here.
   */
  protected VerticalSubscriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billingCycleDetails,
      TextView productDetailHeader,
      TextView productName,
      ImageView subscriptionItemCheckBg,
      RelativeLayout subscriptionItemCheckView,
      ConstraintLayout subscriptionProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingCycleDetails = billingCycleDetails;
    this.productDetailHeader = productDetailHeader;
    this.productName = productName;
    this.subscriptionItemCheckBg = subscriptionItemCheckBg;
    this.subscriptionItemCheckView = subscriptionItemCheckView;
    this.subscriptionProduct = subscriptionProduct;
  }

  /**
   * Passing a parent with attachToRoot false lets the parent supply layout params without adding
   * the view, as a RecyclerView adapter needs.
   */
  @NonNull
  public static VerticalSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerticalSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VerticalSubscriptionItemBinding>inflateInternal(inflater, R.layout.vertical_subscription_item, root, attachToRoot, component);
  }

  @NonNull
  public static VerticalSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes from the XML
    // have no parent to resolve against and are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerticalSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VerticalSubscriptionItemBinding>inflateInternal(inflater, R.layout.vertical_subscription_item, null, false, component);
  }

  @NonNull
  public static VerticalSubscriptionItemBinding bind(@NonNull View view) {
    // The view must already be inflated from this layout; the mapper picks the implementation by
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerticalSubscriptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VerticalSubscriptionItemBinding)bind(component, view, R.layout.vertical_subscription_item);
  }
}
