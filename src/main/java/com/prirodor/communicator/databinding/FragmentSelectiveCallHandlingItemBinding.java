/*
 * Binds the fragment_selective_call_handling_item layout, a RelativeLayout root holding a content
 * TextView, a dragHandle Button and a rowFG LinearLayout. Both inflate methods end in bind, which
 * requires all three children. bind throws an exception naming the first child it cannot find.
 */
package com.prirodor.communicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirodor.communicator.R;

public final class FragmentSelectiveCallHandlingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button dragHandle;

  @NonNull
  public final LinearLayout rowFG;

  /**
   * The constructor is private, so every instance has passed the three non-null checks in bind.
   */
  private FragmentSelectiveCallHandlingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView content, @NonNull Button dragHandle, @NonNull LinearLayout rowFG) {
    this.rootView = rootView;
    this.content = content;
    this.dragHandle = dragHandle;
    this.rowFG = rowFG;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectiveCallHandlingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectiveCallHandlingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the parent only supplies layout
    // parameters. The view is attached by the explicit addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_selective_call_handling_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectiveCallHandlingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The views are checked in the order content, dragHandle, rowFG. If only rowFG is missing, the
    // first two are found, id ends at R.id.rowFG, and the message names rowFG.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      Button dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.rowFG;
      LinearLayout rowFG = ViewBindings.findChildViewById(rootView, id);
      if (rowFG == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FragmentSelectiveCallHandlingItemBinding((RelativeLayout) rootView, content,
          dragHandle, rowFG);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
