/*
 * Holds typed references to the views of fragment_tv_search, with the included spinner exposed as
 * a LayoutSpinnerBinding. Both inflate overloads call bind, which resolves seven ids in order and
 * wraps the loading view as soon as it is found. If any id is absent, bind throws a
 * NullPointerException naming the first missing one. On success the private constructor receives
 * all the views along with the ConstraintLayout root.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView;
import se.tv4.tv4play.ui.tv.search.VoiceSearchItem;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_search.xml: a ConstraintLayout root with the search input row, the result list,
 * the no-result text and the included loading spinner.
 */
public final class FragmentTvSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's TV4MultipleListView; the implicit cast in bind fails if the layout uses
   * another class under this id.
   */
  @NonNull
  public final TV4MultipleListView searchResultsList;

  /**
   * A nested binding created from the view under loading, not the view itself.
   */
  @NonNull
  public final LayoutSpinnerBinding loading;

  @NonNull
  public final TextView searchNoContentFound;

  @NonNull
  public final LinearLayout searchInputLayout;

  @NonNull
  public final ImageView searchIconButton;

  @NonNull
  public final EditText searchInput;

  /**
   * Typed as the app's VoiceSearchItem view class, so the view under voice_search must be of that
   * class.
   */
  @NonNull
  public final VoiceSearchItem voiceSearch;

  /**
   * Called only from bind with every argument already checked, so the fields are non-null and set
   * once.
   */
  private FragmentTvSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TV4MultipleListView searchResultsList, @NonNull LayoutSpinnerBinding loading, @NonNull TextView searchNoContentFound, @NonNull LinearLayout searchInputLayout, @NonNull ImageView searchIconButton, @NonNull EditText searchInput, @NonNull VoiceSearchItem voiceSearch) {
    this.rootView = rootView;
    this.searchResultsList = searchResultsList;
    this.loading = loading;
    this.searchNoContentFound = searchNoContentFound;
    this.searchInputLayout = searchInputLayout;
    this.searchIconButton = searchIconButton;
    this.searchInput = searchInput;
    this.voiceSearch = voiceSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag is not forwarded, so the layout root comes back here and bind works on it.
    View root = inflater.inflate(R.layout.fragment_tv_search, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSearchBinding bind(@NonNull View rootView) {
    // Records the id being resolved so the error path can name it.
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
      // Built before the remaining four lookups; if one of those fails, this binding is thrown
      // away with the rest.
      LayoutSpinnerBinding binding_loading = LayoutSpinnerBinding.bind(loading);

      id = R.id.search_no_content_found;
      TextView searchNoContentFound = ViewBindings.findChildViewById(rootView, id);
      if (searchNoContentFound == null) {
        break missingId;
      }

      id = R.id.search_input_layout;
      LinearLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.search_icon_button;
      ImageView searchIconButton = ViewBindings.findChildViewById(rootView, id);
      if (searchIconButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.voice_search;
      VoiceSearchItem voiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearch == null) {
        break missingId;
      }

      // All seven views were found; the cast needs the layout root to be a ConstraintLayout.
      return new FragmentTvSearchBinding((ConstraintLayout) rootView, searchResultsList, binding_loading, searchNoContentFound, searchInputLayout, searchIconButton, searchInput, voiceSearch);
    }
    // The resource name of the first missing id, appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
