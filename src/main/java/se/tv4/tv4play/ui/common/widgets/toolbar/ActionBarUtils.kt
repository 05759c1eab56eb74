/*
 * Turns on the action bar's up and home buttons and hides its title.
 */
package se.tv4.tv4play.ui.common.widgets.toolbar

import androidx.appcompat.app.ActionBar

fun ActionBar.setupActionBar() {
    setDisplayHomeAsUpEnabled(true)
    setDisplayShowHomeEnabled(true)
    setHomeButtonEnabled(true)
    setDisplayShowTitleEnabled(false)
}
