/*
 * Binds the dialog_spinner_search layout, a LinearLayout with a TextInputEditText and a ListView,
 * to typed fields. inflate produces the view tree and passes it to bind. bind resolves editText
 * first and then listView, and returns a binding only when both are found beneath the root.
 */
package com.alvenex.sdprogtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.alvenex.sdprogtools.R;

@SuppressWarnings("all")
public final class DialogSpinnerSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final ListView listView;

  private DialogSpinnerSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editText, @NonNull ListView listView) {
    this.rootView = rootView;
    this.editText = editText;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpinnerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpinnerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so attachToParent true requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.dialog_spinner_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpinnerSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is updated before each lookup, so on a break it points at the failing one. If
    // editText is present but listView is not, id is R.id.listView and the message names listView.
    missingId: {
      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Both children are non-null at this point, and the root must be a LinearLayout for the cast
      // to succeed.
      return new DialogSpinnerSearchBinding((LinearLayout) rootView, editText, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
