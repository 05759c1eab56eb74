package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_search.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TV4MultipleListView searchResultsList;

  @NonNull
  public final View loading;

  @NonNull
  public final View searchNoContentFound;

  @NonNull
  public final View searchInputLayout;

  @NonNull
  public final View searchIconButton;

  @NonNull
  public final View searchInput;

  @NonNull
  public final View voiceSearch;

  @NonNull
  public final TV4MultipleListView searchResultList;

  @NonNull
  public final View searchEdit;

  @NonNull
  public final View programsList;

  @NonNull
  public final View searchField;

  @NonNull
  public final TV4MultipleListView resultsList;

  private FragmentTvSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TV4MultipleListView searchResultsList, @NonNull View loading, @NonNull View searchNoContentFound, @NonNull View searchInputLayout, @NonNull View searchIconButton, @NonNull View searchInput, @NonNull View voiceSearch, @NonNull TV4MultipleListView searchResultList, @NonNull View searchEdit, @NonNull View programsList, @NonNull View searchField, @NonNull TV4MultipleListView resultsList) {
    this.rootView = rootView;
    this.searchResultsList = searchResultsList;
    this.loading = loading;
    this.searchNoContentFound = searchNoContentFound;
    this.searchInputLayout = searchInputLayout;
    this.searchIconButton = searchIconButton;
    this.searchInput = searchInput;
    this.voiceSearch = voiceSearch;
    this.searchResultList = searchResultList;
    this.searchEdit = searchEdit;
    this.programsList = programsList;
    this.searchField = searchField;
    this.resultsList = resultsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_results_list;
      TV4MultipleListView searchResultsList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsList == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.search_no_content_found;
      View searchNoContentFound = ViewBindings.findChildViewById(rootView, id);
      if (searchNoContentFound == null) {
        break missingId;
      }

      id = R.id.search_input_layout;
      View searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.search_icon_button;
      View searchIconButton = ViewBindings.findChildViewById(rootView, id);
      if (searchIconButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      View searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.voice_search;
      View voiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearch == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      TV4MultipleListView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_edit;
      View searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.programs_list;
      View programsList = ViewBindings.findChildViewById(rootView, id);
      if (programsList == null) {
        break missingId;
      }

      id = R.id.search_field;
      View searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.results_list;
      TV4MultipleListView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      return new FragmentTvSearchBinding((ConstraintLayout) rootView, searchResultsList, loading, searchNoContentFound, searchInputLayout, searchIconButton, searchInput, voiceSearch, searchResultList, searchEdit, programsList, searchField, resultsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
