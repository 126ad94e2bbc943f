/*
 * Binds the obd_item layout: a MaterialCardView root holding a SpinnerSearchEditText and a title
 * TextView. The layout is inflated standalone through inflate, or bound where it appears inside a
 * larger layout, as FragmentDashServiceBinding does for six of its cards. bind finds editText and
 * then textViewTitle, throwing a NullPointerException that names the first one missing.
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
import com.alvenex.sdprogtools.R;
import com.alvenex.sdprogtools.base.SpinnerSearchEditText;

public final class ObdItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SpinnerSearchEditText editText;

  @NonNull
  public final TextView textViewTitle;

  private ObdItemBinding(@NonNull MaterialCardView rootView,
      @NonNull SpinnerSearchEditText editText, @NonNull TextView textViewTitle) {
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
  public static ObdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the card itself, which bind casts to
    // MaterialCardView; attaching is done below only when asked, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.obd_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups search only under rootView, so when this card is inside a larger layout, ids such as
    // editText resolve to this card's own children.
    missingId: {
      id = R.id.editText;
      SpinnerSearchEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a MaterialCardView, as when an
      // outer layout's id names some other view.
      return new ObdItemBinding((MaterialCardView) rootView, editText, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
