/*
 * Binds the fragment_dash_options layout to typed fields: a back button, two card views, an image
 * and a text view under a ConstraintLayout root. Both inflate overloads end in bind, and bind can
 * also be called on a view inflated elsewhere. bind looks up each child by id in a fixed order and
 * builds an instance only when all five are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.alvenex.sdprogtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.alvenex.sdprogtools.R;

public final class FragmentDashOptionsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as the ConstraintLayout type that
   * bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialCardView buttonOBD;

  @NonNull
  public final MaterialCardView buttonService;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private FragmentDashOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBack, @NonNull MaterialCardView buttonOBD,
      @NonNull MaterialCardView buttonService, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonOBD = buttonOBD;
    this.buttonService = buttonService;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of parent, so
    // bind always receives that root; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dash_options, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves id on the first view not found; a
    // missing buttonOBD, for example, ends with id = R.id.buttonOBD, and the message names that
    // id.
    missingId: {
      id = R.id.buttonBack;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonOBD;
      MaterialCardView buttonOBD = ViewBindings.findChildViewById(rootView, id);
      if (buttonOBD == null) {
        break missingId;
      }

      id = R.id.buttonService;
      MaterialCardView buttonService = ViewBindings.findChildViewById(rootView, id);
      if (buttonService == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new FragmentDashOptionsBinding((ConstraintLayout) rootView, buttonBack, buttonOBD,
          buttonService, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
