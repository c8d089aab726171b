/*
 * Declares the app's Application class, adding nothing beyond the platform default.
 */
package com.misato.android

import android.app.Application

class ExpoApplication : Application()
