/*
 * Runs two startup checks, one through the certificate store and one through the version
 * repository, and moves on once both pass. Each check collects a use-case flow and sets private
 * MutableStateFlow flags. A collector started in init combines those flags and calls
 * navigateContinue when both checks have passed, no update is needed and no error occurred. The
 * public state merges the environment, prefix and two of the flags into a SplashViewState. Screen
 * events go to SplashActionHandler, which can rerun the checks or reset the environment and
 * prefix.
 */
package app.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.usecase.FlowingUseCase.UiState
import app.domain.usecase.UseCase
import app.network2.NetworkManager
import app.ui2.AppViewModel
import app.ui2.ExpiringState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import startup.CertificateStore
import startup.VersionRepository
import kotlin.math.sign

class SplashViewModel(
    private val appViewModel: AppViewModel,
    networkManager: NetworkManager,
    private val versionRepository: VersionRepository,
    private val networkRepository: CertificateStore,
    private val navigateContinue: () -> Unit,
) : ViewModel() {

    /**
     * Both flows are taken straight from networkManager, and SplashActionHandler writes to them,
     * so a reset shows up in state at once.
     */
    val serviceEnvironment = networkManager.environment
    val projectPrefix = networkManager.locale

    /**
     * The navigation gate needs versionCompatible and networkChecked to be true and
     * appUpdateNeeded and isError to be false; retryNetworkChecks clears every flag except
     * appUpdateNeeded.
     */
    private val versionCompatible = MutableStateFlow(false)
    private val networkChecked = MutableStateFlow(false)
    private val appUpdateNeeded = MutableStateFlow(false)
    private val isError = MutableStateFlow(false)

    /**
     * DEFAULT is shown until the first combined emission; the upstream stops 5 seconds after the
     * last subscriber leaves.
     */
    val state: StateFlow<SplashViewState> = combine(
        serviceEnvironment,
        projectPrefix,
        appUpdateNeeded,
        isError
    ) { serviceEnvironment, projectPrefix, appUpdateNeeded, isError ->
        SplashViewState(
            isError = isError,
            appUpdateNeeded = appUpdateNeeded,
            serviceEnvironment = serviceEnvironment!!,
            projectPrefix = projectPrefix!!,
            version = "25.3.2",
            buildNumber = 799705.toString(),
            buildType = "release",
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), SplashViewState.DEFAULT)

    init {
        viewModelScope.launch {
            // With distinctUntilChanged, navigateContinue runs only on a change from false to
            // true, not on every flag emission while the gate stays open.
            combine(
                versionCompatible,
                networkChecked,
                appUpdateNeeded,
                isError
            ) { versionCompatible, networkChecked, appUpdateNeeded, isError ->
                versionCompatible && networkChecked && !appUpdateNeeded && !isError
            }.distinctUntilChanged()
                .collect {
                    if (it) navigateContinue()
                }
        }
        // The gate collector is launched just above, before the checks start, so it sees their
        // results.
        retryNetworkChecks()
    }

    /**
     * The flags are cleared first so results from an earlier run can't open the gate; the two
     * checks then run in parallel coroutines.
     */
    fun retryNetworkChecks() {
        versionCompatible.value = false
        networkChecked.value = false
        isError.value = false

        viewModelScope.launch {
            networkRepository.asFlow(UseCase.EmptyParams)
                .collect { state ->
                    when (state) {
                        // Loading lowers networkChecked so navigation waits for this run's result.
                        UiState.Loading -> networkChecked.value = false

                        // Either kind of error sets isError, which keeps the gate closed and shows
                        // the error until the next retry.
                        UiState.NetworkError -> isError.value = true

                        is UiState.GenericError -> isError.value = true

                        is UiState.Success -> {
                            // Maintenance data is passed to appViewModel only when the success
                            // carries a value; the check passes either way.
                            state.value?.let { data ->
                                appViewModel.putMaintenance(
                                    ExpiringState.Maintenance(data)
                                )
                            }
                            networkChecked.value = true
                        }
                    }
                }
        }

        viewModelScope.launch {
            versionRepository.asFlow(UseCase.EmptyParams)
                .collect { state ->
                    when (state) {
                        UiState.Loading -> versionCompatible.value = false

                        UiState.NetworkError -> isError.value = true

                        is UiState.GenericError -> isError.value = true

                        is UiState.Success -> {
                            // A missing payload falls back to "0.0", which any numeric current
                            // version meets.
                            val minOsVersion = state.value?.minVersion ?: "0.0"

                            // Compare the minimum and current versions.
                            fun Int.sign() = this.sign

                            // Parts are compared numerically from the left, and non-numeric parts
                            // count as 0; for example "25.3.2" against "25.4" gives -1 at the
                            // second part, while against "25.3" all parts match and the size
                            // difference 3-2 gives sign 1.
                            fun String.compareWith(other: String): Int {
                                val thisParts = this.split(".")
                                val otherParts = other.split(".")

                                val count = minOf(thisParts.size, otherParts.size)

                                val diff = (0 until count).map { index ->
                                    val thisPart = thisParts[index].toIntOrNull() ?: 0
                                    val otherPart = otherParts[index].toIntOrNull() ?: 0

                                    Pair(thisPart, otherPart)
                                }.firstOrNull { it.first.compareTo(it.second) != 0 }
                                    ?.let { it.first.compareTo(it.second) }
                                    ?: (thisParts.size - otherParts.size).sign()

                                return diff
                            }

                            // Being below the minimum raises appUpdateNeeded and blocks
                            // navigation, yet versionCompatible is still set.
                            if ("25.3.2".compareWith(minOsVersion) < 0) {
                                appUpdateNeeded.value = true
                            }

                            versionCompatible.value = true
                        }
                    }
                }
        }
    }

    /**
     * Every screen event goes through SplashActionHandler.
     */
    fun onEvent(event: SplashEvent) {
        // A new handler is built for each event.
        SplashActionHandler(event, this).handle()
    }

    /**
     * Only the navigation callback is passed at creation; the factory implementation must supply
     * the other constructor arguments.
     */
    interface Factory {
        fun create(navigateContinue: () -> Unit): SplashViewModel
    }
}
