/*
 * Sets up process-wide state at startup: it forces light mode, starts Koin with four modules,
 * initializes the ads manager it resolves, and keeps an app-open ad manager in a field. Two hooks
 * drive that manager. Each activity start requests an ad when none is held, and each return of the
 * whole process to the foreground shows one on the manager's current activity. Both hooks use safe
 * calls, so they do nothing while the field is null.
 */
package com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import c2.AdModule
import ads.AdsManager
import ads.AppOpenAdManager
import e2.StorageModule
import l2.AnalyticsModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import r2.ConfigModule

class MyApplication : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    var appOpenAdManager: AppOpenAdManager? = null

    override fun onCreate() {
        super.onCreate()

        // The app keeps its light theme whatever the system's night mode is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        registerActivityLifecycleCallbacks(this)

        // The returned KoinApplication is kept so the ads classes can be resolved directly below,
        // once all modules are loaded.
        val koinApplication = startKoin {

            androidLogger(level = Level.INFO)

            androidContext(this@MyApplication)

            modules(AdModule,StorageModule,AnalyticsModule,ConfigModule)

        }

        // Observe app foreground/background lifecycle
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        val adsManager: AdsManager = koinApplication.koin.get<AdsManager>()
        adsManager.initialize(this@MyApplication){
        }

        appOpenAdManager = koinApplication.koin.get<AppOpenAdManager>()

    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app's first activity becomes visible,
     * including at launch, and not on each switch between activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Show ad when app returns from background
        appOpenAdManager?.currentActivity()?.let {
            appOpenAdManager?.showAdIfAvailable(it, null)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // With a null manager the check becomes null == false, which is false, so no load is
        // tried.
        if (appOpenAdManager?.isAdAvailable() == false) {
            appOpenAdManager?.loadAd(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
