package androidx.databinding;

/**
 * The app's data binding component: the data binding compiler writes this interface into each app
 * with getters for instance binding adapters. This app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
