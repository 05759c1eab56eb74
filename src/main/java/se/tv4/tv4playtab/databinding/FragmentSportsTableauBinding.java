/*
 * Wraps an inflated fragment_sports_tableau layout so its screen reaches two RecyclerViews, three
 * plain Views and an included spinner through typed final fields instead of repeated id lookups.
 * Both inflate overloads end in bind. Calling bind directly on an existing view takes the same
 * route. bind checks every required id before the private constructor runs, so a returned binding
 * never holds a null field. If any view is absent, bind throws rather than return a partial
 * binding.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_sports_tableau.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentSportsTableauBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which hands it back already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tableauList;

  @NonNull
  public final RecyclerView datesList;

  @NonNull
  public final View toggleButton;

  @NonNull
  public final View buttonList;

  @NonNull
  public final View epgModeToggleButton;

  /**
   * Holds the included layout's own binding rather than the raw view, so its children are reached
   * through LayoutSpinnerBinding's fields.
   */
  @NonNull
  public final LayoutSpinnerBinding spinner;

  private FragmentSportsTableauBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView tableauList, @NonNull RecyclerView datesList, @NonNull View toggleButton,
      @NonNull View buttonList, @NonNull View epgModeToggleButton, @NonNull LayoutSpinnerBinding spinner) {
    this.rootView = rootView;
    this.tableauList = tableauList;
    this.datesList = datesList;
    this.toggleButton = toggleButton;
    this.buttonList = buttonList;
    this.epgModeToggleButton = epgModeToggleButton;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportsTableauBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportsTableauBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params; the
    // root is added by hand below only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sports_tableau, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportsTableauBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id, so
    // the exception below names the first absent view in lookup order; with tableau_list present
    // and dates_list absent, the message ends in a name of the form package:id/dates_list.
    missingId: {
      id = R.id.tableau_list;
      RecyclerView tableauList = ViewBindings.findChildViewById(rootView, id);
      if (tableauList == null) {
        break missingId;
      }

      id = R.id.dates_list;
      RecyclerView datesList = ViewBindings.findChildViewById(rootView, id);
      if (datesList == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      View toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.button_list;
      View buttonList = ViewBindings.findChildViewById(rootView, id);
      if (buttonList == null) {
        break missingId;
      }

      id = R.id.epg_mode_toggle_button;
      View epgModeToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (epgModeToggleButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      View spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentSportsTableauBinding((ConstraintLayout) rootView, tableauList, datesList, toggleButton,
          buttonList, epgModeToggleButton, LayoutSpinnerBinding.bind(spinner));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
