package com.peltetia.presentation.viewmodel

/**
 * File-level private tag, shared by log calls in this file only.
 */
private const val TAG = "MarketViewModel"
