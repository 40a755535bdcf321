/*
 * Registers both screens' view models with Koin; each gets the AssetStorage singleton by type.
 */
package r2

import mainviewmodel.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import splashviewmodel.SplashViewModel

val ConfigModule = module {
    viewModel { SplashViewModel(get()) }
    viewModel { MainViewModel(get()) }
}
