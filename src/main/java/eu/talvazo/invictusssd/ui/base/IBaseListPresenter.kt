package eu.talvazo.invictusssd.ui.base

/**
 * Base interface that any class that wants to act as a loader for a list. A list can be any view,
 * RecyclerView, ListView, GridView, Recycler, etc :)
 */
interface IBaseListPresenter {

    /**
     * Initialise the query params
     */
    fun initQueryVariables()

    /**
     * called when the scroll is close to the end of the list
     */
    fun onListLoadMore()

    /**
     * called when the user swipe to refresh in the list
     */
    fun onListRefresh()
}
