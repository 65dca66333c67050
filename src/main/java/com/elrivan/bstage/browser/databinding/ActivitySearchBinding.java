/*
 * Holds typed references to the views of a search screen. These are a top bar with back and clear
 * buttons, a search field inside a card, a profile image and title, and a scrolling result area.
 * The result area has artists, tracks and albums sections, a shimmer placeholder and a textMore
 * view. All fields are final and set once by the constructor.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivitySearchBinding extends ViewDataBinding {

  /**
   * Set to 0 in the static block below, matching the 0 passed to the base constructor. Both mean
   * there are no observable local fields.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ShapeableImageView imgSearchProfile;

  @NonNull
  public final TextView textSearchTitle;

  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final AppCompatImageButton buttonClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final FrameLayout layoutSearchResult;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout layoutArtists;

  @NonNull
  public final ConstraintLayout layoutTracks;

  @NonNull
  public final ConstraintLayout layoutAlbums;

  /**
   * shimmerLayout comes from the Facebook shimmer library, whose startShimmer() and stopShimmer()
   * control the loading animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Artists and tracks each have a RecyclerView, but the albums section has only its container and
   * title here. Album items cannot be reached through this binding.
   */
  @NonNull
  public final RecyclerView listArtists;

  @NonNull
  public final RecyclerView listTracks;

  @NonNull
  public final TextView textArtistsTitle;

  @NonNull
  public final TextView textTracksTitle;

  @NonNull
  public final TextView textAlbumsTitle;

  @NonNull
  public final TextView textMore;

  /**
   * viewDivider is a plain View, so only base View methods apply without a cast.
   */
  @NonNull
  public final View viewDivider;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Parameters are positional and follow the field declaration order exactly, so a caller can read
   * the field list to know which argument goes where.
   */
  public ActivitySearchBinding(DataBindingComponent component, View view,
      ShapeableImageView imgSearchProfile, TextView textSearchTitle, AppCompatImageButton buttonBack,
      AppCompatImageButton buttonClear, EditText etSearch, CardView cardSearch,
      FrameLayout layoutSearchResult, ConstraintLayout layoutTopBar, NestedScrollView scrollView,
      ConstraintLayout layoutArtists, ConstraintLayout layoutTracks, ConstraintLayout layoutAlbums,
      ShimmerFrameLayout shimmerLayout, RecyclerView listArtists, RecyclerView listTracks,
      TextView textArtistsTitle, TextView textTracksTitle, TextView textAlbumsTitle,
      TextView textMore, View viewDivider) {
    super(component, view, 0);
    this.imgSearchProfile = imgSearchProfile;
    this.textSearchTitle = textSearchTitle;
    this.buttonBack = buttonBack;
    this.buttonClear = buttonClear;
    this.etSearch = etSearch;
    this.cardSearch = cardSearch;
    this.layoutSearchResult = layoutSearchResult;
    this.layoutTopBar = layoutTopBar;
    this.scrollView = scrollView;
    this.layoutArtists = layoutArtists;
    this.layoutTracks = layoutTracks;
    this.layoutAlbums = layoutAlbums;
    this.shimmerLayout = shimmerLayout;
    this.listArtists = listArtists;
    this.listTracks = listTracks;
    this.textArtistsTitle = textArtistsTitle;
    this.textTracksTitle = textTracksTitle;
    this.textAlbumsTitle = textAlbumsTitle;
    this.textMore = textMore;
    this.viewDivider = viewDivider;
  }
}
