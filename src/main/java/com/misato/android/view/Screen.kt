package com.misato.android.view

/**
 * List of possible screens.
 */
enum class Screen {

    /**
     * Loader fragment.
     */
    SPLASH,

    /**
     * Farewell fragment.
     */
    FAREWELL

}
