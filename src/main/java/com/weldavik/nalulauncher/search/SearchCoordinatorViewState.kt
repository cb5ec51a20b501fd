/*
 * Holds sheet visibility, the expansion flag and the nested search state.
 */
package com.weldavik.nalulauncher.search

data class SearchCoordinatorViewState(
  val searchVisible: Boolean = false,
  val searchExpanded: Boolean = false,
  val searchState: SearchViewState = SearchViewState()
)
