package com.peltetia.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltetia.data.model.AppNotification
import com.peltetia.data.model.Bid
import com.peltetia.data.repository.BettingHistoryRepository
import com.peltetia.data.repository.NotificationRepository
import com.peltetia.data.repository.PushNotificationRepository
import com.peltetia.data.repository.WinningRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** A list from the server: null while loading, then the items, or the error's text. */
data class ListUiState<T>(val items: List<T>? = null, val error: String? = null)

internal fun <T> ViewModel.loadList(load: suspend () -> Result<List<T>>): StateFlow<ListUiState<T>> {
    val state = MutableStateFlow(ListUiState<T>())
    viewModelScope.launch {
        load().onSuccess { state.value = ListUiState(it) }.onFailure { state.value = ListUiState(emptyList(), it.message) }
    }
    return state
}

@HiltViewModel
class BettingHistoryViewModel @Inject constructor(repository: BettingHistoryRepository) : ViewModel() {
    val uiState: StateFlow<ListUiState<Bid>> = loadList { repository.getBids() }
}

@HiltViewModel
class NotificationViewModel @Inject constructor(repository: NotificationRepository) : ViewModel() {
    val uiState: StateFlow<ListUiState<AppNotification>> = loadList { repository.getNotifications() }
}

/** For the Settings screen, which this app does not have yet. */
@HiltViewModel
class SettingsViewModel @Inject constructor(private val pushNotificationRepository: PushNotificationRepository) : ViewModel()

/** For the Winnings screen, which this app does not have yet. */
@HiltViewModel
class WinningsViewModel @Inject constructor(private val winningRepository: WinningRepository) : ViewModel()
