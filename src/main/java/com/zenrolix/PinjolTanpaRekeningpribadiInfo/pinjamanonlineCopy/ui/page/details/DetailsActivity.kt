/*
 * Displays one ContentItem read from the "content" intent extra. Its title goes to the action bar,
 * and its body is wrapped into an HTML page for the WebView. When the extra is missing, the title
 * is null and the WebView stays empty. A banner is placed above or below the content according to
 * AdConfig.
 */
package com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.details

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.util.AdConfig
import app.util.AppUtils
import ads.AdsManager
import h5.ActivityDetailsBinding
import o7.HtmlUtils
import s2.ContentItem

class DetailsActivity: AppCompatActivity() {

    lateinit var binding: ActivityDetailsBinding

    /**
     * Lazy, so the AdsManager is looked up only when a banner is actually shown.
     */
    private val bannerAdsLazy by lazy {
        AppUtils.getKoin(this).get<AdsManager>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Get content from intent
        // API 33 added the typed overload; the older call casts with as?, so an extra of the wrong
        // type yields null instead of throwing.
        val content = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("content", ContentItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("content") as? ContentItem
        }

        // Setup toolbar/action bar
        supportActionBar?.apply {
            title = content?.title
            setDisplayHomeAsUpEnabled(true)
        }

        // Load content into WebView
        content?.getBody()?.let { body ->
            binding.webView.apply {
                HtmlUtils.setupWebView(this)
                loadDataWithBaseURL(null, HtmlUtils.toHtmlPage(body), "text/html", "UTF-8", null)
            }
        }

        if (AdConfig.bannerEnabled) {
            // Any position other than exactly "Top" puts the banner in the bottom slot.
            if (AdConfig.bannerPosition == "Top") {
                bannerAdsLazy.showBanner(this, binding.topBanner)
            } else {
                bannerAdsLazy.showBanner(this, binding.bottomBanner)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, and the item is still passed to super afterwards.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
