/*
 * Loads contact settings once, when created, into a single state that starts as loading and then
 * holds either the settings or an error message.
 */
package com.peltetia.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltetia.data.model.ContactSettings
import com.peltetia.data.repository.MarketRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

data class ContactUiState(
    val isLoading: Boolean = true,
    val contactSettings: ContactSettings? = null,
    val error: String? = null
)

@HiltViewModel
class ContactViewModel @Inject constructor(private val marketRepository: MarketRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(ContactUiState())
    val uiState: StateFlow<ContactUiState> = _uiState

    init {
        viewModelScope.launch {
            // getContactSettings returns its value directly rather than a Result, so failures are
            // caught here and any Exception becomes the error text.
            _uiState.value = try {
                ContactUiState(isLoading = false, contactSettings = marketRepository.getContactSettings())
            } catch (e: Exception) {
                ContactUiState(isLoading = false, error = e.message ?: "Failed to load contacts")
            }
        }
    }
}
