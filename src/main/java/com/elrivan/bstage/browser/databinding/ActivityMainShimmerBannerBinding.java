/*
 * Abstract base binding that keeps the single bannerImg view. The superclass gets zero as its
 * count of observed fields, so nothing here is watched for changes.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainShimmerBannerBinding extends ViewDataBinding {

  public final View bannerImg;

  public ActivityMainShimmerBannerBinding(DataBindingComponent bindingComponent, View root,
      View bannerImg) {
    super(bindingComponent, root, 0);
    this.bannerImg = bannerImg;
  }
}
