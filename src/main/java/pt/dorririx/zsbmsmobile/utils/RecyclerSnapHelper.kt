package pt.dorririx.zsbmsmobile.utils

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the list one page at a time and tells the listener which page ended up selected.
 */
class RecyclerSnapHelper : PagerSnapHelper() {

    private var selectedIndex = RecyclerView.NO_POSITION

    fun attachToRecyclerView(recyclerView: RecyclerView, listener: RVPagerStateListener) {
        attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // Once the snap has settled, the page in the snap position is the selected one.
                val layoutManager = rv.layoutManager ?: return
                val index = findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: return
                if (index != selectedIndex) {
                    selectedIndex = index
                    listener.onPageSelected(index)
                }
            }
        })
    }
}
