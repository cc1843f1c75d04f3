/*
 * Exposes seven views of the section_program_header layout as final typed fields: counts, a
 * description, an articles link with its share icon, and the header container. Static factories
 * create the binding either by inflating that layout or by binding an existing root view. The
 * three-argument and one-argument inflate overloads, and the one-argument bind, add the default
 * component and delegate to their component-taking overloads. Those overloads call ViewDataBinding
 * with R.layout.section_program_header.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevel.okplay.R;

public abstract class SectionProgramHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityCount;

  @NonNull
  public final ImageView articleShareIcon;

  @NonNull
  public final RelativeLayout articlesLink;

  @NonNull
  public final TextView dayCount;

  @NonNull
  public final TextView programArticleLink;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final LinearLayout programHeader;

  /**
   * Views are passed by position, and four parameters are TextView: activityCount, dayCount,
   * programArticleLink and programDescription. Reordering them would still compile but would
   * attach each field to the wrong view, because SectionProgramHeaderBindingImpl passes
   * bindings[3], [2], [7] and [4] in this order.
   */
  protected SectionProgramHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityCount, ImageView articleShareIcon, RelativeLayout articlesLink,
      TextView dayCount, TextView programArticleLink, TextView programDescription,
      LinearLayout programHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCount = activityCount;
    this.articleShareIcon = articleShareIcon;
    this.articlesLink = articlesLink;
    this.dayCount = dayCount;
    this.programArticleLink = programArticleLink;
    this.programDescription = programDescription;
    this.programHeader = programHeader;
  }

  @NonNull
  public static SectionProgramHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any binding adapters registered there apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SectionProgramHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is used for layout parameters, and the view is added to it only when attachToRoot
    // is true.
    return ViewDataBinding.<SectionProgramHeaderBinding>inflateInternal(inflater, R.layout.section_program_header, root, attachToRoot, component);
  }

  @NonNull
  public static SectionProgramHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SectionProgramHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no parent layout parameters until a caller
    // adds it somewhere.
    return ViewDataBinding.<SectionProgramHeaderBinding>inflateInternal(inflater, R.layout.section_program_header, null, false, component);
  }

  @NonNull
  public static SectionProgramHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SectionProgramHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a section_program_header layout, because the binding is built
    // for that layout id before the cast.
    return (SectionProgramHeaderBinding)bind(component, view, R.layout.section_program_header);
  }
}
