/*
 * Binds the fragment_dash_service layout to typed fields: two buttons, seven parameter cards, a
 * count field, an image, a scroll view and two text views, under a ConstraintLayout root. Each
 * card is found by id and then wrapped in its own binding, so the card's inner views are reached
 * through fields such as cardParam1.editText. cardParam2 uses ObdItemInputBinding and the other
 * six use ObdItemBinding, so the card layouts differ in their edit field type. Both inflate
 * overloads end in bind, which checks views in field order and throws on the first one missing.
 */
package com.alvenex.sdprogtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alvenex.sdprogtools.R;
import com.alvenex.sdprogtools.base.SpinnerSearchEditText;

public final class FragmentDashServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonWrite;

  /**
   * Holds the nested binding rather than the card view; the card itself is cardParam1.getRoot().
   */
  @NonNull
  public final ObdItemBinding cardParam1;

  /**
   * The only card bound through ObdItemInputBinding, so its editText is a TextInputEditText rather
   * than the SpinnerSearchEditText of the other cards.
   */
  @NonNull
  public final ObdItemInputBinding cardParam2;

  @NonNull
  public final ObdItemBinding cardParam3;

  @NonNull
  public final ObdItemBinding cardParam4;

  @NonNull
  public final ObdItemBinding cardParam5;

  @NonNull
  public final ObdItemBinding cardParam6;

  @NonNull
  public final ObdItemBinding cardParam7;

  /**
   * A SpinnerSearchEditText placed directly in this layout, not inside any of the cards.
   */
  @NonNull
  public final SpinnerSearchEditText editTextCount;

  @NonNull
  public final ImageView imageViewDash;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewSubtitle;

  private FragmentDashServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBack, @NonNull MaterialButton buttonWrite,
      @NonNull ObdItemBinding cardParam1, @NonNull ObdItemInputBinding cardParam2,
      @NonNull ObdItemBinding cardParam3, @NonNull ObdItemBinding cardParam4,
      @NonNull ObdItemBinding cardParam5, @NonNull ObdItemBinding cardParam6,
      @NonNull ObdItemBinding cardParam7, @NonNull SpinnerSearchEditText editTextCount,
      @NonNull ImageView imageViewDash, @NonNull ScrollView scrollView, @NonNull TextView textView,
      @NonNull TextView textViewSubtitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonWrite = buttonWrite;
    this.cardParam1 = cardParam1;
    this.cardParam2 = cardParam2;
    this.cardParam3 = cardParam3;
    this.cardParam4 = cardParam4;
    this.cardParam5 = cardParam5;
    this.cardParam6 = cardParam6;
    this.cardParam7 = cardParam7;
    this.editTextCount = editTextCount;
    this.imageViewDash = imageViewDash;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textViewSubtitle = textViewSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root rather than parent, which
    // bind needs because it casts that view to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_dash_service, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so after a break it names the first missing view;
    // checks run in declaration order, buttonBack first and textViewSubtitle last.
    missingId: {
      id = R.id.buttonBack;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonWrite;
      MaterialButton buttonWrite = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrite == null) {
        break missingId;
      }

      id = R.id.cardParam1;
      View cardParam1 = ViewBindings.findChildViewById(rootView, id);
      if (cardParam1 == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup, so a card missing its own editText or
      // textViewTitle throws from ObdItemBinding.bind with that inner id, even if a view checked
      // after it, such as cardParam3, is also missing.
      ObdItemBinding binding_cardParam1 = ObdItemBinding.bind(cardParam1);

      id = R.id.cardParam2;
      View cardParam2 = ViewBindings.findChildViewById(rootView, id);
      if (cardParam2 == null) {
        break missingId;
      }
      // Must match the card's layout: if cardParam2 holds a different edit view type,
      // ObdItemInputBinding's typed lookup fails with a ClassCastException, not a missing-id
      // error.
      ObdItemInputBinding binding_cardParam2 = ObdItemInputBinding.bind(cardParam2);

      id = R.id.cardParam3;
      View cardParam3 = ViewBindings.findChildViewById(rootView, id);
      if (cardParam3 == null) {
        break missingId;
      }
      ObdItemBinding binding_cardParam3 = ObdItemBinding.bind(cardParam3);

      id = R.id.cardParam4;
      View cardParam4 = ViewBindings.findChildViewById(rootView, id);
      if (cardParam4 == null) {
        break missingId;
      }
      ObdItemBinding binding_cardParam4 = ObdItemBinding.bind(cardParam4);

      id = R.id.cardParam5;
      View cardParam5 = ViewBindings.findChildViewById(rootView, id);
      if (cardParam5 == null) {
        break missingId;
      }
      ObdItemBinding binding_cardParam5 = ObdItemBinding.bind(cardParam5);

      id = R.id.cardParam6;
      View cardParam6 = ViewBindings.findChildViewById(rootView, id);
      if (cardParam6 == null) {
        break missingId;
      }
      ObdItemBinding binding_cardParam6 = ObdItemBinding.bind(cardParam6);

      id = R.id.cardParam7;
      View cardParam7 = ViewBindings.findChildViewById(rootView, id);
      if (cardParam7 == null) {
        break missingId;
      }
      ObdItemBinding binding_cardParam7 = ObdItemBinding.bind(cardParam7);

      id = R.id.editTextCount;
      SpinnerSearchEditText editTextCount = ViewBindings.findChildViewById(rootView, id);
      if (editTextCount == null) {
        break missingId;
      }

      id = R.id.imageViewDash;
      ImageView imageViewDash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDash == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      // All fifteen references are non-null at this point; the cast assumes the root is a
      // ConstraintLayout.
      return new FragmentDashServiceBinding((ConstraintLayout) rootView, buttonBack, buttonWrite,
          binding_cardParam1, binding_cardParam2, binding_cardParam3, binding_cardParam4,
          binding_cardParam5, binding_cardParam6, binding_cardParam7, editTextCount, imageViewDash,
          scrollView, textView, textViewSubtitle);
    }
    // Converts the stored integer id to its package:type/entry resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
