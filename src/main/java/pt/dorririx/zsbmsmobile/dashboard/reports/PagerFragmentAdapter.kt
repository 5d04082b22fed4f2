/*
 * Builds a ViewPager2 fragment adapter with one ReportsPageFragment per store selected in the
 * shared StoreSelectionViewModel, giving each fragment only its page index.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import pt.dorririx.zsbmsmobile.dashboard.viewmodel.StoreSelectionViewModel

class PagerFragmentAdapter(
    private val viewModel: StoreSelectionViewModel,
    fm: FragmentManager,
    lc: Lifecycle
) : FragmentStateAdapter(fm, lc) {

    companion object {
        const val ARG_PAGE_POSITION = "page_index"
    }

    override fun getItemCount(): Int {
        // The page count follows the current selection size, so zero selected stores gives an
        // empty pager.
        return viewModel.selectedStores.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = ReportsPageFragment()
        val bundle = Bundle()
        // The index goes in the arguments Bundle so it is kept when the fragment is recreated.
        bundle.putInt(ARG_PAGE_POSITION, position)
        fragment.arguments = bundle
        return fragment
    }
}
