/*
 * Binds the dialog_dash_options layout, a LinearLayout holding close, config and update
 * MaterialButtons, to typed fields. Both inflate overloads end in bind. bind looks up each button
 * by id in a fixed order and either returns a binding that holds all three or throws for the first
 * one it cannot find.
 */
package com.alvenex.sdprogtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alvenex.sdprogtools.R;

@SuppressWarnings("all")
public final class DialogDashOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final MaterialButton buttonConfig;

  @NonNull
  public final MaterialButton buttonUpdate;

  private DialogDashOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonConfig,
      @NonNull MaterialButton buttonUpdate) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonConfig = buttonConfig;
    this.buttonUpdate = buttonUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDashOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDashOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here, and adding to it happens below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_dash_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDashOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves the labeled block with id still holding the lookup that failed. For example,
    // if buttonClose is found but buttonConfig is not, id is R.id.buttonConfig and buttonUpdate is
    // never searched.
    missingId: {
      id = R.id.buttonClose;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonConfig;
      MaterialButton buttonConfig = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfig == null) {
        break missingId;
      }

      id = R.id.buttonUpdate;
      MaterialButton buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      return new DialogDashOptionsBinding((LinearLayout) rootView, buttonClose, buttonConfig,
          buttonUpdate);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
