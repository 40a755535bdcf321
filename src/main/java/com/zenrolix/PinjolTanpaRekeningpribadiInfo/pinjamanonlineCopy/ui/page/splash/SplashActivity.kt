/*
 * Shows the splash layout and asks SplashViewModel for the app's config, keyed by packageName. The
 * result is observed with a SplashObserver bound to this activity. startMainActivity sends that
 * config to MainActivity under "configApp", the same key MainActivity.initializeConfig reads, so
 * the two must stay in step.
 */
package com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import ads.AdsManager
import ads.AppOpenAdManager

import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.R
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.main.MainActivity

import config.AppConfig

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import splashobserver.SplashObserver

import splashviewmodel.SplashViewModel

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    private val splashViewModel: SplashViewModel by viewModel()

    private val adsManager: AdsManager by inject()

    /**
     * Public and injected lazily by Koin on first access, unlike the private adsManager.
     */
    val appOpenAdManager: AppOpenAdManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        // The observer receives this activity and is bound to its lifecycle, so a result after
        // destruction is not delivered.
        splashViewModel
            .loadConfig(packageName)
            .observe(this, SplashObserver(this))
    }

    companion object {
        /**
         * A null config is still added as the extra; MainActivity then reads null and falls back
         * to its defaults. The splash activity is not finished here.
         */
        fun startMainActivity(activity: SplashActivity, config: AppConfig?) =
            activity.startActivity(
                Intent(activity, MainActivity::class.java).apply {
                    putExtra("configApp", config)
                }
            )
    }
}
