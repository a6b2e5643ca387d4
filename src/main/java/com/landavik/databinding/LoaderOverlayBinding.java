/*
 * Binds a loading overlay with a LinearLayout root whose one required child is an included loader
 * layout. bind finds that child by id and hands it to LoaderViewBinding.bind, then stores the
 * nested binding, so callers reach the inner views through loadingView. A missing child is
 * reported by resource name with a NullPointerException.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class LoaderOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding object rather than a raw view, giving typed access to the included
   * layout's own children.
   */
  @NonNull
  public final LoaderViewBinding loadingView;

  private LoaderOverlayBinding(@NonNull LinearLayout rootView, @NonNull LoaderViewBinding loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loader_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderOverlayBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_view;
      // Looked up as a plain View, since only its presence is checked here; typing its children is
      // left to the nested bind.
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes from LoaderViewBinding and is not caught here.
      LoaderViewBinding binding_loadingView = LoaderViewBinding.bind(loadingView);

      return new LoaderOverlayBinding((LinearLayout) rootView, binding_loadingView);
    }
    // Only the loading_view lookup can lead here, so id is always R.id.loading_view at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
