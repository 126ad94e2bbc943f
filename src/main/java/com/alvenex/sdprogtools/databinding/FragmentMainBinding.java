/*
 * Binds the fragment_main layout to typed fields: two buttons, two cards, two images and a text
 * view, under a ConstraintLayout root. Both inflate overloads pass through to bind, which finds
 * each child by id in field order. An instance is built only when all seven are found; otherwise a
 * NullPointerException names the first missing id.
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

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers use that as the fragment's content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonBuy;

  /**
   * Typed as a card view although named as a button; callers treat the whole card as the click
   * target.
   */
  @NonNull
  public final MaterialCardView buttonDash;

  @NonNull
  public final MaterialCardView buttonOBD;

  @NonNull
  public final MaterialButton buttonWhatsNew;

  @NonNull
  public final ImageView imageViewDash;

  @NonNull
  public final ImageView imageViewLanguage;

  @NonNull
  public final TextView textView;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBuy, @NonNull MaterialCardView buttonDash,
      @NonNull MaterialCardView buttonOBD, @NonNull MaterialButton buttonWhatsNew,
      @NonNull ImageView imageViewDash, @NonNull ImageView imageViewLanguage,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.buttonDash = buttonDash;
    this.buttonOBD = buttonOBD;
    this.buttonWhatsNew = buttonWhatsNew;
    this.imageViewDash = imageViewDash;
    this.imageViewLanguage = imageViewLanguage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root itself, which bind
    // then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it on the failing view; if only
    // imageViewLanguage is absent, the first five checks pass and id ends as
    // R.id.imageViewLanguage.
    missingId: {
      id = R.id.buttonBuy;
      MaterialButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.buttonDash;
      MaterialCardView buttonDash = ViewBindings.findChildViewById(rootView, id);
      if (buttonDash == null) {
        break missingId;
      }

      id = R.id.buttonOBD;
      MaterialCardView buttonOBD = ViewBindings.findChildViewById(rootView, id);
      if (buttonOBD == null) {
        break missingId;
      }

      id = R.id.buttonWhatsNew;
      MaterialButton buttonWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonWhatsNew == null) {
        break missingId;
      }

      id = R.id.imageViewDash;
      ImageView imageViewDash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDash == null) {
        break missingId;
      }

      id = R.id.imageViewLanguage;
      ImageView imageViewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLanguage == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; a root that is not a ConstraintLayout
      // throws ClassCastException on this cast.
      return new FragmentMainBinding((ConstraintLayout) rootView, buttonBuy, buttonDash, buttonOBD,
          buttonWhatsNew, imageViewDash, imageViewLanguage, textView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
