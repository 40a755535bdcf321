/*
 * Exposes the articles for one package as LiveData, which holds null until the asset read
 * finishes.
 */
package mainviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import e2.AssetStorage
import kotlinx.coroutines.launch
import s2.ContentItem

class MainViewModel(private val storage: AssetStorage) : ViewModel() {

    // Null while the articles load; a package with no entry has none.
    fun guideItems(packageName: String): LiveData<List<ContentItem>?> = MutableLiveData<List<ContentItem>?>(null).also { items ->
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value is set directly. orEmpty turns a
            // missing entry into an empty list, so the observer leaves the loading state instead
            // of waiting; each guideItems call starts a new read and a new LiveData.
            items.value = storage.read("articles.json", packageName, object : TypeToken<Map<String, List<ContentItem>>>() {}).orEmpty()
        }
    }
}
