/*
 * Binds the obd_item_input layout: a MaterialCardView root holding a TextInputEditText and a title
 * TextView. Its fields mirror ObdItemBinding except for the edit field type, and
 * FragmentDashServiceBinding uses it for cardParam2. bind checks editText and then textViewTitle,
 * and throws a NullPointerException naming the first one missing.
 */
package com.alvenex.sdprogtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.alvenex.sdprogtools.R;

public final class ObdItemInputBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextView textViewTitle;

  private ObdItemInputBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText editText, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdItemInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdItemInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the card itself rather than parent, which is what the cast in
    // bind expects; a true flag then requires a non-null parent.
    View root = inflater.inflate(R.layout.obd_item_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdItemInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so a card lacking only its title breaks with id =
    // R.id.textViewTitle.
    missingId: {
      id = R.id.editText;
      // The id is shared with obd_item, but here the typed lookup expects a TextInputEditText; a
      // view of another type raises ClassCastException rather than the missing-id error.
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; both children are non-null by this point.
      return new ObdItemInputBinding((MaterialCardView) rootView, editText, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
