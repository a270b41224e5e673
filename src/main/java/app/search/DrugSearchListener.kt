/*
 * Callbacks for when a search view is attached and when its text changes.
 */
package app.search

import cn.welvebex.hms.ui.view.SearchView as DrugSearchView

interface DrugSearchListener {

	fun onSearchViewAttached(view: DrugSearchView)

	fun onSearchTextChanged(newText: String)

}
