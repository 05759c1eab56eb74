// Stand-in for play-services-oss-licenses, which is not served here: only the members this app calls.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

/**
 * The licenses screen: the title set before launch, then the libraries the app is built from with their licences
 * (the build's assets/licenses.txt: a library and its licences a line, tab-separated).
 */
open class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
        val libraries = assets.open("licenses.txt").bufferedReader().readLines().map { it.replace('\t', '\n') }
        setContentView(ListView(this).apply {
            addHeaderView(TextView(context).apply { text = title; textSize = 22f; setPadding(32, 32, 32, 32) }, null, false)
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, libraries)
        })
    }

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
