/*
 * Wraps a preferences DataStore with per-key read, write and remove operations. Each write or
 * remove runs as one atomic edit transaction.
 */
package app.settings3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.util.combine.BackupHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class DataStoreManager(private val dataStore: DataStore<Preferences>, backupHelper: BackupHelper) {

    /**
     * Emits null while the key is absent; distinctUntilChanged suppresses snapshots where only
     * other keys changed.
     */
    fun <T> getData(key: Preferences.Key<T>): Flow<T?> = dataStore.data.map { it[key] }.distinctUntilChanged()

    suspend fun <T> setData(key: Preferences.Key<T>, value: T) {
        dataStore.edit {
            it[key] = value
        }
    }

    suspend fun <T> removeData(key: Preferences.Key<T>) {
        dataStore.edit {
            it.remove(key)
        }
    }
}
