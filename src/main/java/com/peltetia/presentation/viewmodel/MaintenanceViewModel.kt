/*
 * Polls the repository for maintenance status and exposes the outcome as a MaintenanceUiState
 * stream. Construction runs one immediate check and starts a loop that repeats the check every 60
 * seconds for as long as viewModelScope lives. Each check launches its own coroutine, which
 * collects the repository flow and folds every emitted Result into the state.
 */
package com.peltetia.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltetia.data.repository.MaintenanceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MaintenanceViewModel @Inject constructor(
    private val maintenanceRepository: MaintenanceRepository
) : ViewModel() {

    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _uiState = MutableStateFlow(MaintenanceUiState())
    val uiState: StateFlow<MaintenanceUiState> = _uiState.asStateFlow()

    init {
        checkMaintenanceStatus()
        startPeriodicCheck()
    }

    fun checkMaintenanceStatus() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            maintenanceRepository.getMaintenanceStatus().collect { result ->
                result.onSuccess { data ->
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            isMaintenanceActive = data.isActive,
                            maintenanceData = data,
                            error = null
                        )
                    }
                }

                // On failure, isMaintenanceActive and maintenanceData keep their previous values,
                // so a failed poll does not hide a maintenance notice that is already shown.
                result.onFailure { exception ->
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = exception.message
                        )
                    }
                }
            }
        }
    }

    // Check maintenance status every minute
    private fun startPeriodicCheck() {
        viewModelScope.launch {
            while (true) {
                // The first repeat comes 60 seconds after init, since init has already run one
                // check.
                delay(60000) // 1 minute
                checkMaintenanceStatus()
            }
        }
    }
}
