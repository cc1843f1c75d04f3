package com.selnevel.okplay.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the play feed footer. No layout of this name is inflated, so there is no inflate or bind here.
 */
public abstract class SectionPlayFooterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton exploreDiscoverButton;

  @NonNull
  public final ImageView footerBannerImage;

  @NonNull
  public final TextView playFooterDescription;

  protected SectionPlayFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton exploreDiscoverButton,
      ImageView footerBannerImage,
      TextView playFooterDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreDiscoverButton = exploreDiscoverButton;
    this.footerBannerImage = footerBannerImage;
    this.playFooterDescription = playFooterDescription;
  }
}
