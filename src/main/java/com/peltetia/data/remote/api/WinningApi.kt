package com.peltetia.data.remote.api

/** The winnings endpoints; the Winnings screen is not part of this app yet. */
interface WinningApi
