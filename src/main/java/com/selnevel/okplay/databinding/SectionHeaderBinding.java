/*
 * Wraps the section_header layout, exposing its title, description, see-all link, divider and the
 * layouts that group them as final fields. The static inflate methods build the layout, and the
 * bind methods attach to a view already built from it. All of them delegate to the data binding
 * library, which creates the concrete subclass and passes the views to the protected constructor.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class SectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView sectionDescription;

  /**
   * Held as a plain View because only its base View behavior is exposed.
   */
  @NonNull
  public final View sectionDivider;

  @NonNull
  public final RelativeLayout sectionHeader;

  @NonNull
  public final LinearLayout sectionHeaderTitleSeeAll;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView seeAllLink;

  /**
   * The parameters follow the alphabetical order of the fields, and a subclass must supply its
   * views in exactly this order.
   */
  protected SectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerContainer, TextView sectionDescription, View sectionDivider,
      RelativeLayout sectionHeader, LinearLayout sectionHeaderTitleSeeAll, TextView sectionTitle,
      TextView seeAllLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.sectionDescription = sectionDescription;
    this.sectionDivider = sectionDivider;
    this.sectionHeader = sectionHeader;
    this.sectionHeaderTitleSeeAll = sectionHeaderTitleSeeAll;
    this.sectionTitle = sectionTitle;
    this.seeAllLink = seeAllLink;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the header view is returned
    // unattached.
    return ViewDataBinding.<SectionHeaderBinding>inflateInternal(inflater, R.layout.section_header, root, attachToRoot, component);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent leaves the top element's layout params unresolved until the
    // header is added to a container.
    return ViewDataBinding.<SectionHeaderBinding>inflateInternal(inflater, R.layout.section_header, null, false, component);
  }

  public static SectionHeaderBinding bind(@NonNull View view) {
    // Wraps an existing header view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have come from section_header. If a binding is already attached to it, that
    // instance is returned.
    return (SectionHeaderBinding)bind(component, view, R.layout.section_header);
  }
}
