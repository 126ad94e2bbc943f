/*
 * Binds the fragment_dash_car_info layout, a ConstraintLayout with back and next buttons, five
 * included cards, a ScrollView and two TextViews. inflate builds the tree and hands it to bind.
 * bind looks up ten ids in a fixed order. Each card is found as a plain View and wrapped at once
 * by ObdItemBinding.bind, so the card fields expose nested bindings rather than views. The first
 * id that is not found stops the process and is named in a NullPointerException; the ids after it
 * are never checked.
 */
package com.alvenex.sdprogtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alvenex.sdprogtools.R;

@SuppressWarnings("all")
public final class FragmentDashCarInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonNext;

  /**
   * The card fields are typed as nested bindings, not Views, so callers reach a card's inner views
   * through the matching cardX object.
   */
  @NonNull
  public final ObdItemBinding cardEngine;

  @NonNull
  public final ObdItemBinding cardMaker;

  @NonNull
  public final ObdItemBinding cardModel;

  @NonNull
  public final ObdItemBinding cardType;

  @NonNull
  public final ObdItemBinding cardYear;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewSubtitle;

  /**
   * Arguments are positional, and five of them share the ObdItemBinding type. Swapping two of them
   * in the call below still compiles but attaches the wrong card to a field.
   */
  private FragmentDashCarInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBack, @NonNull MaterialButton buttonNext,
      @NonNull ObdItemBinding cardEngine, @NonNull ObdItemBinding cardMaker,
      @NonNull ObdItemBinding cardModel, @NonNull ObdItemBinding cardType,
      @NonNull ObdItemBinding cardYear, @NonNull ScrollView scrollView, @NonNull TextView textView,
      @NonNull TextView textViewSubtitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.cardEngine = cardEngine;
    this.cardMaker = cardMaker;
    this.cardModel = cardModel;
    this.cardType = cardType;
    this.cardYear = cardYear;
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
  public static FragmentDashCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens on the next line, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dash_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashCarInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups run inside this block in field order. A break carries out whichever id was
    // assigned last, which is the one that returned null.
    missingId: {
      id = R.id.buttonBack;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.cardEngine;
      // The card is fetched as a plain View. The null check runs before ObdItemBinding.bind, so a
      // missing include is reported under its own id, cardEngine.
      View cardEngine = ViewBindings.findChildViewById(rootView, id);
      if (cardEngine == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so the cards are bound in the order engine,
      // maker, model, type, year.
      ObdItemBinding binding_cardEngine = ObdItemBinding.bind(cardEngine);

      id = R.id.cardMaker;
      View cardMaker = ViewBindings.findChildViewById(rootView, id);
      if (cardMaker == null) {
        break missingId;
      }
      ObdItemBinding binding_cardMaker = ObdItemBinding.bind(cardMaker);

      id = R.id.cardModel;
      View cardModel = ViewBindings.findChildViewById(rootView, id);
      if (cardModel == null) {
        break missingId;
      }
      ObdItemBinding binding_cardModel = ObdItemBinding.bind(cardModel);

      id = R.id.cardType;
      View cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }
      ObdItemBinding binding_cardType = ObdItemBinding.bind(cardType);

      id = R.id.cardYear;
      View cardYear = ViewBindings.findChildViewById(rootView, id);
      if (cardYear == null) {
        break missingId;
      }
      ObdItemBinding binding_cardYear = ObdItemBinding.bind(cardYear);

      id = R.id.scrollView;
      // Plain views are cast to their field type through the generic return of findChildViewById,
      // so a view of another type under this id throws ClassCastException here rather than
      // reaching the null check.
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

      // Every lookup succeeded by this point. The root must be a ConstraintLayout, and the
      // argument order must match the constructor parameters one for one.
      return new FragmentDashCarInfoBinding((ConstraintLayout) rootView, buttonBack, buttonNext,
          binding_cardEngine, binding_cardMaker, binding_cardModel, binding_cardType,
          binding_cardYear, scrollView, textView, textViewSubtitle);
    }
    // For example, if the first five cards are found but scrollView is not, id holds
    // R.id.scrollView, and the message gives its resource name in place of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
