/*
 * Binds the dialog_horizontal_progress layout: a LinearLayout root, a cancel MaterialButton, a
 * LinearProgressIndicator and a loading text view. inflate builds the tree and always passes it to
 * bind. bind checks the three children in the order buttonCancel, progressBar, textViewLoading and
 * throws naming the first one absent, so a binding exists only when all three were found.
 */
package com.alvenex.sdprogtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.alvenex.sdprogtools.R;

@SuppressWarnings("all")
public final class DialogHorizontalProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final AppCompatTextView textViewLoading;

  private DialogHorizontalProgressBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull LinearProgressIndicator progressBar,
      @NonNull AppCompatTextView textViewLoading) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.progressBar = progressBar;
    this.textViewLoading = textViewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHorizontalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHorizontalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by the next step, so a
    // caller that passes attachToParent true must also pass a parent.
    View root = inflater.inflate(R.layout.dialog_horizontal_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHorizontalProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findChildViewById searches the root's descendants and not the root itself. If progressBar is
    // missing, the block is left with id equal to R.id.progressBar, and textViewLoading is never
    // looked up.
    missingId: {
      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewLoading;
      AppCompatTextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      // Reaching this line means every lookup returned a view; the cast requires the layout root
      // to be a LinearLayout.
      return new DialogHorizontalProgressBinding((LinearLayout) rootView, buttonCancel, progressBar,
          textViewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
