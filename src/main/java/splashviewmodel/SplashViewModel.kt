/*
 * Reads this package's AppConfig from config.json off the main thread and publishes it once.
 */
package splashviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import config.AppConfig
import e2.AssetStorage
import kotlinx.coroutines.launch

class SplashViewModel(private val storage: AssetStorage) : ViewModel() {

    // The value is null when the package has no entry.
    fun loadConfig(packageName: String): LiveData<AppConfig?> = MutableLiveData<AppConfig?>().also { config ->
        viewModelScope.launch {
            // Unlike in MainViewModel, the LiveData starts with no value, so observers are not
            // called until the read ends; each loadConfig call starts a new read.
            config.value = storage.read("config.json", packageName, object : TypeToken<Map<String, AppConfig>>() {})
        }
    }
}
