package pt.dorririx.zsbmsmobile.utils

/**
 * Every callback has an empty default body, so implementers override only the ones they need.
 */
interface RVPagerStateListener {

    /**
     * This method will be invoked when a new page becomes selected.
     *
     * @param index position index of the new selected page
     */
    fun onPageSelected(index: Int) { }

    /**
     * This method will be invoked when the current page is scrolled.
     *
     * @param pagesState List of currently visible [VisiblePageState]s
     */
    fun onPageScroll(pagesState: List<VisiblePageState>) { }

    /**
     * Called when the scroll state changes.
     *
     * @param state The new scroll state.
     * @see RVPageScrollState
     */
    fun onScrollStateChanged(state: RVPageScrollState) { }

}
