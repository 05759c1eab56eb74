package se.tv4.tv4play.ui.tv.categories

/**
 * Listener class for the Categories list
 *
 *
 * @property[fragment] The CategoryGridFragment of the categories list
 */
class CategoryItemClickListener(
    private val fragment: CategoryGridFragment
) : PageGridAdapter.OnItemClickListener
