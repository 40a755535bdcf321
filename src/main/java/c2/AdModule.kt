/*
 * Koin singletons for the ads. get() resolves each constructor parameter by its type, so
 * AdsManager gets the one AdsRouter and the one AppOpenAdManager.
 */
package c2

import admob.AdmobOpenAdManager
import ads.AdsManager
import ads.AppOpenAdManager
import app.ads.AdsHandler
import app.ads.AdsRouter
import app.ads.AppOpenAdRouter
import org.koin.dsl.module

val AdModule = module {
    single { AdmobOpenAdManager() }
    single { AppOpenAdRouter(get()) }
    single { AppOpenAdManager(get(), get()) }
    single { AdsRouter(AdsHandler()) }
    single { AdsManager(get(), get()) }
}
