/*
 * Drives the app's ad flows through the Koin graph that MyApplication builds. It covers the
 * priority chain in AdsManager's router, the callbacks that end each chain, interstitials on list
 * taps, banner placement on the details page, the list's inline ad and the app open ad.
 * Interstitials are counted by the lines logged under the AdsHandler tag, so each check reads that
 * log rather than any view.
 */
package com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy

import admob.AdmobOpenAdManager
import ads.AdsManager
import ads.AppOpenAdManager
import adsconfig.AdConstants
import adsconfig.AdTimestamp
import android.widget.RelativeLayout
import app.ads.AdShowCallback
import app.ads.BannerAdCallback
import app.ads.MainAdCallback
import app.util.AdConfig
import callbacks.AdCallback
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.details.DetailsActivity
import loaders.OpenAdLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import java.util.Date

class AdsTest : AppTest() {

    /**
     * Each shown interstitial adds one message here.
     */
    private fun interstitialsShown() = ShadowLog.getLogsForTag("AdsHandler").map { it.msg }

    @Test
    fun fullScreenChainTriesTypesAndUnitsInOrderUntilAZero() {
        val main = startMain()
        val router = GlobalContext.get().get<AdsManager>().adsRouter
        // Type 2 with unit-1 shows nothing, so the chain moves on to type 1 with unit-2, which
        // shows. Nothing after it is tried.
        router.showAdByPriority(main, 2, "unit-1", 1, "unit-2", 0, "unit-3", 0, "unit-4")
        assertEquals(listOf("Showing interstitial unit-2"), interstitialsShown())

        ShadowLog.clear()
        // Type 3 shows no interstitial either. In the second call, the 0 in second place ends the
        // chain before the type 1 in third place, so neither call logs anything.
        router.showAdByPriority(main, 2, "unit-1", 3, "unit-2", 0, "unit-3", 0, "unit-4")
        router.showAdByPriority(main, 2, "unit-1", 0, "unit-2", 1, "unit-3", 0, "unit-4")
        assertEquals(emptyList<String>(), interstitialsShown())
    }

    @Test
    fun eachChainTellsItsOwnerHowItEnded() {
        val main = startMain()
        val router = GlobalContext.get().get<AdsManager>().adsRouter
        val container = RelativeLayout(main)
        val events = mutableListOf<String>()
        val owner = object : AdCallback() {
            override fun onError(error: String) {
                events += error
            }

            override fun onDismissed() {
                events += "dismissed"
            }
        }
        // Each kind of chain reports its end differently to the owner. The full-screen one reports
        // a dismissal, the show one names the ad type it lacked, and the banner one passes the
        // load error through unchanged.
        MainAdCallback(1, router, main, "unit-2", 0, "", 0, "", owner).onError("no fill")
        AdShowCallback(2, router, main, container, "unit-2", 0, "", 0, "", owner).onError("no fill")
        BannerAdCallback(0, router, main, container, 0, "", 0, "", 0, "", owner).onError("no fill")
        assertEquals(listOf("dismissed", "Ad type 2 not available", "no fill"), events)
    }

    @Test
    fun tapShowsAnInterstitialOnlyWhenOnAndTheIntervalHasPassed() {
        val main = startMain()
        idleUntil { list(main).adapter!!.itemCount == 3 }
        // Date(0) puts the last interstitial far in the past, so the first tap shows one. The
        // second tap comes too soon after it.
        AdTimestamp.lastShown = Date(0)
        row(main, 0).performClick()
        row(main, 0).performClick()
        assertEquals(1, interstitialsShown().size)

        // 61 seconds ago is past the interval, so only the enabled switch decides the next two
        // taps.
        AdTimestamp.lastShown = Date(Date().time - 61_000)
        AdConstants.isInterstitialEnabled = false
        row(main, 0).performClick()
        assertEquals(1, interstitialsShown().size)
        AdConstants.isInterstitialEnabled = true
        row(main, 0).performClick()
        assertEquals(2, interstitialsShown().size)
    }

    @Test
    fun detailsBannerGoesWhereTheSettingsSay() {
        // The same 2-then-1 order the list test uses. The asserts only count how many banners land
        // in each container.
        setAdTypes(2, 1, 0, 0)
        // A fresh DetailsActivity is built on each call, so every setting change below is read
        // when the page is created.
        fun banners() = Robolectric.buildActivity(DetailsActivity::class.java).setup().get().binding.run {
            listOf(topBanner.childCount, bottomBanner.childCount)
        }
        AdConfig.bannerPosition = "Top"
        assertEquals(listOf(1, 0), banners())
        AdConfig.bannerPosition = "Bottom"
        assertEquals(listOf(0, 1), banners())
        // Turning banners off leaves both containers empty, whatever the position says.
        AdConfig.bannerEnabled = false
        assertEquals(listOf(0, 0), banners())
    }

    @Test
    fun listShowsItsAdThroughTheFallbackChain() {
        setAdTypes(2, 1, 0, 0)
        val main = startMain()
        idleUntil { list(main).adapter!!.itemCount == 3 }
        // Only the first row gets an ad, and the second row's container stays empty.
        assertEquals(1, row(main, 0).findViewById<RelativeLayout>(R.id.adContainer)!!.childCount)
        assertEquals(0, row(main, 1).findViewById<RelativeLayout>(R.id.adContainer)!!.childCount)
    }

    @Test
    fun openAdNotReadyReportsErrorThenDismissalAndStartsALoad() {
        val main = startMain()
        val admob = GlobalContext.get().get<AdmobOpenAdManager>()
        // Forces the not-ready path, whatever was loaded at startup.
        admob.appOpenAd = null
        val events = mutableListOf<String>()
        GlobalContext.get().get<AppOpenAdManager>().showAdIfAvailable(main, object : OpenAdLoader() {
            override fun onError(error: String) {
                events += error
            }

            override fun onDismissed() {
                events += "dismissed"
            }
        })
        assertEquals(listOf("The app open ad is not ready yet.", "dismissed"), events)
        // Asking to show with no ad also started a load, and it has filled one by the time the
        // call returns.
        assertTrue(admob.isAdAvailable)
    }
}
