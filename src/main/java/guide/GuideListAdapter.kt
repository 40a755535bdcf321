/*
 * Binds guide articles to rows and filters them by title. allItems keeps the full list from
 * setItems, while items holds what is shown, which GuideFilter narrows. Each row reports taps to
 * the listener. The row at position 0 also loads an ad into its container, with AdConstants giving
 * the sources for the fallback chain.
 */
package guide

import adsconfig.AdConstants
import ads.AdsManager
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdShowCallback
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.R
import s2.ContentItem

/**
 * The article rows; the first row also carries the in-list ad.
 */
class GuideListAdapter(
    private val activity: Activity,
    private val adsManager: AdsManager
) : RecyclerView.Adapter<GuideListAdapter.ViewHolder>() {

    private var allItems = listOf<ContentItem>()
    /**
     * Starts as the same empty list. The filter replaces it, and setItems resets it to the full
     * list, which drops any filter.
     */
    private var items = allItems
    private var onItemClickListener: GuideItemClickListener? = null

    fun setOnItemClickListener(listener: GuideItemClickListener) {
        onItemClickListener = listener
    }

    fun setItems(list: List<ContentItem>) {
        allItems = list
        items = list
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both ids must exist in item_guide; otherwise !! throws when the holder is created.
         */
        val tvTitle: TextView = view.findViewById<TextView>(R.id.tvTitle)!!
        val adContainer: RelativeLayout = view.findViewById<RelativeLayout>(R.id.adContainer)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_guide, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val content = items[position]
        holder.tvTitle.text = content.title
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(content) }
        // Rows are recycled, so the container is cleared on every bind; without this, an ad would
        // stay on a row reused at another position.
        holder.adContainer.removeAllViews()
        // Binding position 0 again after scrolling back starts a new ad load each time.
        if (position == 0 && AdConstants.isAdsEnabled) {
            val adsRouter = adsManager.adsRouter
            with(AdConstants) {
                // The in-list ad passes mode 1 where the banner passes 0; AdShowCallback carries
                // the other three steps.
                adsRouter.adsHandler.showAdInContainer(
                    activity, holder.adContainer, 1, primaryAds, adUnitPrimaryId,
                    AdShowCallback(
                        secondaryAds, adsRouter, activity, holder.adContainer, adUnitSecondaryId,
                        tertiaryAds, adUnitTertiaryAdsId, quaternaryAds, adUnitQuaternaryId
                    )
                )
            }
        }
    }

    /**
     * Keeps the rows whose title holds the query, whatever the case; an empty query keeps all.
     */
    inner class GuideFilter : Filter() {
        override fun performFiltering(query: CharSequence?) = FilterResults().apply {
            // Filtering runs off the UI thread and reads only allItems. Example: the query "LOAN"
            // keeps a title "Online loan tips" and drops "About us".
            values = allItems.filter { it.title.contains(query ?: "", ignoreCase = true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(query: CharSequence?, results: FilterResults) {
            // publishResults runs on the UI thread, so items changes and the list refreshes there.
            items = results.values as List<ContentItem>
            notifyDataSetChanged()
        }
    }
}
