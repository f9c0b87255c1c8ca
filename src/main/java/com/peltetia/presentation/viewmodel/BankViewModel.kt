/*
 * Loads the user's bank details once, when created, and exposes them with a flag that turns true
 * when that first fetch ends. save forwards entered details, and only when the server accepts them
 * does it replace the held details, so the screen shows what was saved.
 */
package com.peltetia.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltetia.data.model.BankDetails
import com.peltetia.data.repository.BankRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BankViewModel @Inject constructor(private val bankRepository: BankRepository) : ViewModel() {
    private val _bankDetails = MutableStateFlow<BankDetails?>(null)
    val bankDetails: StateFlow<BankDetails?> = _bankDetails
    /**
     * Set only after the fetch ends, so screens can tell "not loaded yet" from "no details".
     */
    val isLoaded = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // A failed fetch is turned into null, the same value as having no saved details.
            _bankDetails.value = bankRepository.getBankDetails().getOrNull()
            isLoaded.value = true
        }
    }

    fun save(details: BankDetails, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            bankRepository.saveBankDetails(details)
                .onSuccess {
                    // On a refusal the previous details remain; the message is passed on either
                    // way.
                    if (it.success) _bankDetails.value = details
                    onResult(it.success, it.message)
                }
                .onFailure { onResult(false, it.message ?: "Could not save bank details") }
        }
    }
}
