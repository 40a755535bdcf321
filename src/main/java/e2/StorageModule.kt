/*
 * Provides AssetStorage as a Koin singleton built on the app's AssetManager; the view models read
 * their per-package entries through it.
 */
package e2

import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Reads the JSON files that ship in assets, each a map from a package name to that package's entry.
 */
class AssetStorage(private val assets: AssetManager) {
    suspend fun <T> read(fileName: String, packageName: String, type: TypeToken<Map<String, T>>): T? =
        withContext(Dispatchers.IO) {
            // Parsing runs on the IO dispatcher. use closes the reader even if Gson throws, and a
            // package key that is missing gives null.
            assets.open(fileName).reader().use { Gson().fromJson(it, type)[packageName] }
        }
}

val StorageModule = module {
    single { AssetStorage(androidContext().assets) }
}
