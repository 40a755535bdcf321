/*
 * Passes the guide list's state to MainActivity: the loading flag follows whether the value is
 * null, and a non-null list goes to the rvContent adapter.
 */
package mainobserver

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.R
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.main.MainActivity
import guide.GuideListAdapter
import s2.ContentItem

// Shimmer while the value is null, then the list.
class GuideListObserver(private val activity: MainActivity) : Observer<List<ContentItem>?> {

    override fun onChanged(value: List<ContentItem>?) {
        activity.showLoading(value == null)
        // A GuideListAdapter must already be set on rvContent before a list arrives; otherwise the
        // !! or the cast fails.
        value?.let { (activity.findViewById<RecyclerView>(R.id.rvContent)!!.adapter as GuideListAdapter).setItems(it) }
    }
}
