/*
 * Immutable snapshot of the maintenance screen state, replaced through copy on each update.
 */
package com.peltetia.presentation.viewmodel

import com.peltetia.data.model.MaintenanceData

data class MaintenanceUiState(
    val isLoading: Boolean = false,
    val isMaintenanceActive: Boolean = false,
    val maintenanceData: MaintenanceData? = null,
    val error: String? = null
)
