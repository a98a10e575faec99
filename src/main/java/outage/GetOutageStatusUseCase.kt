package outage

import app.settings3.DataStoreManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import java.time.Instant

/** The outage shown on the status screen: when it was reported from this device, if it was. */
class GetOutageStatusUseCase(settingsLocalSource: DataStoreManager) {

    /** The account (id) and address whose status is shown. */
    data class Query(val id: String, val address: String)

    private val query = MutableStateFlow<Query?>(null)

    /** When the shown account's outage was reported here; null if it was not. */
    val reportedOutage: Flow<Instant?> =
        combine(query, settingsLocalSource.getData(ReportOutageUseCase.REPORTED_OUTAGE)) { query, stored ->
            val number = stored?.substringBefore('|')
            if (query != null && stored != null && number == query.id) Instant.parse(stored.substringAfter('|')) else null
        }

    suspend fun update(query: Query) {
        this.query.emit(query)
    }
}
