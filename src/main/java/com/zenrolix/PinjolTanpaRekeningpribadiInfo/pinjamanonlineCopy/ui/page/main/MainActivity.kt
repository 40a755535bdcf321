/*
 * Shows a searchable list of guide items, opens a details screen when an item is tapped, and may
 * follow that with a throttled interstitial ad. onCreate first reads the AppConfig passed in the
 * "configApp" extra, because ad setup and the update check both read it. It then builds the
 * adapter and starts observing the view model's guide items. showLoading is public and switches
 * between the shimmer placeholder and the list. The search menu filters the adapter through
 * GuideFilter, and the back button asks for confirmation before exiting.
 */
package com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SearchView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import ads.AdsManager

import adsconfig.AdConstants
import adsconfig.AdTimestamp

import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.R
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.databinding.AboutAppBinding
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.databinding.ActivityMainBinding
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.details.DetailsActivity

import config.AppConfig

import dialog.NoClickListener
import dialog.OkClickListener
import dialog.PrivacyPolicyClickListener
import dialog.YesClickListener

import guide.GuideItemClickListener
import guide.GuideListAdapter

import java.util.Date

import mainobserver.GuideListObserver

import mainviewmodel.MainViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.util.AppUtils

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    private val viewModel: MainViewModel by viewModel()

    private val adsManager: AdsManager by inject()

    /**
     * Null when the extra is missing or is not an AppConfig; every reader falls back to a default
     * instead of failing.
     */
    private var appConfig: AppConfig? = null
    /**
     * Assigned in initializeRecyclerView during onCreate; the search listeners in
     * onCreateOptionsMenu depend on that having happened.
     */
    private lateinit var listGuideAdapter: GuideListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize components
        initializeConfig()
        // Must follow initializeConfig, since it and checkForUpdates read appConfig; called
        // earlier they would always see null.
        initializeAds()
        initializeRecyclerView()
        loadGuideItems()

        checkForUpdates()
        adsManager.loadAppOpenAd(this)
        AppUtils.requestInAppReview(this, this)
    }

    private fun initializeConfig() {
        // API 33+ uses the typed overload; older versions use the untyped one plus a safe cast, so
        // a wrong type yields null instead of an exception.
        appConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("configApp", AppConfig::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("configApp") as? AppConfig
        }
    }

    private fun initializeAds() {
        // A missing config leaves ads enabled.
        adsManager.initialize(appConfig?.isAdsEnabled ?: true, this)
    }

    private fun initializeRecyclerView() {
        listGuideAdapter = GuideListAdapter(this, adsManager).also { adapter ->
            adapter.setOnItemClickListener(GuideItemClickListener { content ->
                Intent(this, DetailsActivity::class.java).run {
                    putExtra("content", content)
                    startActivity(this)
                }

                // Show ad if conditions are met
                adsManager.run {
                    // Interstitials need both global flags on, then a minimum gap since the last
                    // one.
                    if (AdConstants.isAdsEnabled && AdConstants.isInterstitialEnabled) {
                        val currentTime = Date()
                        // Elapsed whole seconds since the last interstitial. For example, with an
                        // interval of 60, an ad shown 45 s ago gives 45 >= 60, false, so none is
                        // shown; 75 s ago gives true.
                        val shouldShowAd = (currentTime.time - AdTimestamp.lastShown.time) / 1000 >= AdConstants.interstitialInterval
                        if (shouldShowAd) {
                            // The timestamp moves before the show call, whatever that call's
                            // outcome.
                            AdTimestamp.lastShown = currentTime
                            // Passes four network and unit-ID pairs, primary through quaternary,
                            // for the router to try in that order.
                            adsRouter.showAdByPriority(
                                this@MainActivity,
                                AdConstants.primaryAds,
                                AdConstants.adUnitPrimaryId,
                                AdConstants.secondaryAds,
                                AdConstants.adUnitSecondaryId,
                                AdConstants.tertiaryAds,
                                AdConstants.adUnitTertiaryAdsId,
                                AdConstants.quaternaryAds,
                                AdConstants.adUnitQuaternaryId
                            )
                        }
                    }
                }
            })
        }

        binding.rvContent.apply {
            layoutManager = LinearLayoutManager(this@MainActivity)
            // Declares that adapter changes do not resize the RecyclerView itself, letting it skip
            // relayout.
            setHasFixedSize(true)
            adapter = listGuideAdapter
        }
    }

    private fun loadGuideItems() {
        // Observation is bound to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.guideItems(packageName).observe(this, GuideListObserver(this))
    }

    fun showLoading(isShow: Boolean) {
        binding.run {
            // The shimmer and the list are always in opposite states, so only one is ever visible.
            shimmerLayout.visibility = if (isShow) View.VISIBLE else View.GONE
            rvContent.visibility = if (isShow) View.GONE else View.VISIBLE
        }
    }

    private fun checkForUpdates() {
        // An update dialog needs both the flag and a non-null URL; isForceUpdate is passed as-is
        // and may be null.
        if (appConfig?.isUpdateAvailable == true) {
            appConfig?.updateUrl?.let { url ->
                AppUtils.showUpdateDialog(this, this, url, appConfig?.isForceUpdate)
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so a back press never closes the activity directly; only the
        // dialog's buttons act.
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setCancelable(true)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(getString(R.string.exit_app))
            .setMessage(getString(R.string.msg_exit_app))
            .setPositiveButton("Yes", YesClickListener())
            .setNegativeButton("No", NoClickListener())
            .create()
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)

        val searchItem = menu?.findItem(R.id.actionSearch)
        // Requires actionSearch to carry a SearchView action view, otherwise this cast throws.
        val searchView = searchItem?.actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Each query creates a fresh GuideFilter from the adapter's inner class.
                listGuideAdapter.GuideFilter().filter(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // While typing, only an emptied query is filtered; any other text waits until it
                // is submitted.
                if (newText.isEmpty()) {
                    listGuideAdapter.GuideFilter().filter(newText)
                }
                return true
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionAboutApp -> {
                showAboutDialog()
                // The About item is handled here but still returns the superclass result.
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showAboutDialog() {
        // The shown version is the fixed literal "1.0.0", not read from the package.
        AboutAppBinding.inflate(layoutInflater).let { aboutBinding ->
            aboutBinding.tvVersion.text = getString(R.string.version_format, "1.0.0")

            AlertDialog.Builder(this).apply {
                setView(aboutBinding.root)
                // The privacy-policy button gets appConfig, which may be null.
                setNegativeButton(getString(R.string.privacy_policy), PrivacyPolicyClickListener(this@MainActivity, appConfig))
                setPositiveButton(getString(R.string.ok), OkClickListener())
                setCancelable(true)
                show()
            }
        }
    }
}
