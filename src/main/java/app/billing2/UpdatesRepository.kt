/*
 * Fetches alerts for the current app flavor and turns them into display items sorted ascending by
 * order. Error and Loading pass through unchanged; on success the results are sorted with
 * ResultComparator, then each becomes an item whose title and body come from its title and
 * message.
 */
package app.billing2

import app.network2.NetworkManager
import app.network2.safeApiCall
import com.draratix.mobile.data.network.entity.UpdatesEntity
import app.di.AppConfig
import kotlinx.coroutines.CoroutineDispatcher as ApiService
import result.Result
import model.OpcoUpdate as UpdateItem

public class UpdatesRepository(
    private val apiService: ApiService,
    private val networkManager: NetworkManager
) {

    /** Maps [UpdatesEntity] → `List<UpdateItem>` sorted by `order`. */
    suspend fun fetchUpdates(): Result<List<UpdateItem>?> {
        return when (val raw = safeApiCall(apiService) { networkManager.networkInterface.getAlerts(AppConfig.flavor.code) }) {
            is Result.GenericError -> Result.GenericError(raw.error)
            Result.Loading -> Result.Loading
            is Result.Success -> {
                val entity = raw.value
                // A null entity or null results list yields Success(null), not an empty list.
                val items = entity?.results
                    ?.sortedWith (ResultComparator())
                    ?.map {
                        UpdateItem(
                            title = it.title,
                            body = it.message
                        )
                    }
                Result.Success(items)
            }
        }
    }
}
