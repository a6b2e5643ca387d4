/*
 * Binds the dialog_message_to_driver layout to typed references for its RelativeLayout root, a
 * character-limit label and an edit text. The inflate overloads inflate the layout and hand the
 * root to bind. bind finds both children in order and throws a NullPointerException naming the
 * first missing ID. An instance exists only when both are present.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogMessageToDriverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelCharacterLimit;

  @NonNull
  public final EditText streetnumberEdittext;

  private DialogMessageToDriverBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelCharacterLimit, @NonNull EditText streetnumberEdittext) {
    this.rootView = rootView;
    this.labelCharacterLimit = labelCharacterLimit;
    this.streetnumberEdittext = streetnumberEdittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageToDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageToDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, when given, only supplies the root's layout params
    // before the optional addView.
    View root = inflater.inflate(R.layout.dialog_message_to_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageToDriverBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The label is searched first. If it is missing, the edit text is never looked up.
      id = R.id.labelCharacterLimit;
      TextView labelCharacterLimit = rootView.findViewById(id);
      if (labelCharacterLimit == null) {
        break missingId;
      }

      // The field and ID name streetnumber are kept as they stand for this message edit text.
      id = R.id.streetnumber_edittext;
      EditText streetnumberEdittext = rootView.findViewById(id);
      if (streetnumberEdittext == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A root of another type fails here with
      // ClassCastException.
      return new DialogMessageToDriverBinding((RelativeLayout) rootView, labelCharacterLimit,
          streetnumberEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
