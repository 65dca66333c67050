/*
 * Holds typed references to a search result row's artist image, root container and name text. The
 * subclass passes null to the image loader and to the text setter whenever it rebinds.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivitySearchArtistsRowBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableImageView imgArtist;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textName;

  public ActivitySearchArtistsRowBinding(DataBindingComponent component, View view,
      ShapeableImageView imgArtist, ConstraintLayout layoutRoot, TextView textName) {
    // A local field count of 0 means the base class observes no fields for this row.
    super(component, view, 0);
    this.imgArtist = imgArtist;
    this.layoutRoot = layoutRoot;
    this.textName = textName;
  }
}
