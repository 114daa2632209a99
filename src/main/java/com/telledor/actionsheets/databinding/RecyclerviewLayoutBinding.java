/*
 * View binding for the recyclerview_layout layout that holds its root LinearLayoutCompat, a bottom
 * container and a name text view. It follows the same inflate-then-bind path as
 * ActionSheetBinding: inflate detached, optionally add to the parent, then look up both ids and
 * throw NullPointerException naming the first one absent.
 */
package com.telledor.actionsheets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.telledor.actionsheets.R;

public final class RecyclerviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat lineBottom;

  @NonNull
  public final AppCompatTextView tvName;

  private RecyclerviewLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat lineBottom, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its root; if attachToParent is true
    // and parent is null, addView below throws.
    View root = inflater.inflate(R.layout.recyclerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported.
    int id;
    missingId: {
      // ActionSheetBinding uses the same id, but the lookup only searches under this root, so the
      // two layouts do not clash.
      id = R.id.line_bottom;
      LinearLayoutCompat lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayoutCompat.
      return new RecyclerviewLayoutBinding((LinearLayoutCompat) rootView, lineBottom, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
