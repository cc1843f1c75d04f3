/*
 * Gives typed access to the five views of the popup_characters layout, so callers can use the
 * list, header and background without searching by id. The static inflate methods build the tree
 * from the layout, and bind wraps a tree that already exists. Both return a subclass that passes
 * the views it found to the protected constructor, where they are kept in final fields.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevel.okplay.R;

public abstract class PopupCharactersBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor.
   */
  @NonNull
  public final RecyclerView characterAvatarRecyclerView;

  @NonNull
  public final FrameLayout chooseCharacterAvatarMenuHeaderSeparator;

  @NonNull
  public final ConstraintLayout chooseCharacterProfilePicPopup;

  @NonNull
  public final View popupBg;

  @NonNull
  public final RelativeLayout userCharacterAvatarMenuPopupHeaderSection;

  /**
   * The views follow the same order as the fields. Only the FrameLayout, ConstraintLayout,
   * RelativeLayout and RecyclerView types keep the arguments apart, so popupBg, typed as a plain
   * View, would accept any of them.
   */
  protected PopupCharactersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView characterAvatarRecyclerView,
      FrameLayout chooseCharacterAvatarMenuHeaderSeparator,
      ConstraintLayout chooseCharacterProfilePicPopup, View popupBg,
      RelativeLayout userCharacterAvatarMenuPopupHeaderSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterAvatarRecyclerView = characterAvatarRecyclerView;
    this.chooseCharacterAvatarMenuHeaderSeparator = chooseCharacterAvatarMenuHeaderSeparator;
    this.chooseCharacterProfilePicPopup = chooseCharacterProfilePicPopup;
    this.popupBg = popupBg;
    this.userCharacterAvatarMenuPopupHeaderSection = userCharacterAvatarMenuPopupHeaderSection;
  }

  @NonNull
  public static PopupCharactersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component. A non-null root gives the tree its layout params, and
    // attachToRoot true also adds the tree to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCharactersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.popup_characters through inflateInternal and returns the result typed as
    // this binding.
    return ViewDataBinding.<PopupCharactersBinding>inflateInternal(inflater, R.layout.popup_characters, root, attachToRoot, component);
  }

  @NonNull
  public static PopupCharactersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCharactersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Matches the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<PopupCharactersBinding>inflateInternal(inflater, R.layout.popup_characters, null, false, component);
  }

  public static PopupCharactersBinding bind(@NonNull View view) {
    // Wraps a view already inflated from popup_characters.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCharactersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from popup_characters.
    return (PopupCharactersBinding)bind(component, view, R.layout.popup_characters);
  }
}
