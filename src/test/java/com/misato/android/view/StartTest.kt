/*
 * Checks the launcher flow of MainActivity without the splash-skip extra. LoaderFragment is shown
 * first, and FarewellFragment must replace it once the main looper is advanced by 4750 ms, but
 * only while the activity is in the foreground.
 */
package com.misato.android.view

import android.os.Bundle
import app.fragments.FarewellFragment
import app.fragments.LoaderFragment
import com.misato.android.ExpoApplication
import com.misato.android.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherShowsTheSplashThenTheFarewellScreen() {
        // Confirms that Robolectric created ExpoApplication as the application object.
        assertTrue(RuntimeEnvironment.getApplication() is ExpoApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) }
        assertTrue(screen() is LoaderFragment)

        ShadowLooper.idleMainLooper(4750, TimeUnit.MILLISECONDS)
        assertTrue(screen() is FarewellFragment)
    }

    @Test
    fun splashWaitsWhileInTheBackground() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = { controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) }
        // Stopping and saving state puts the activity in the background, where fragment
        // transactions can no longer be committed normally. The screen must still be
        // LoaderFragment after the same wait.
        controller.pause().stop().saveInstanceState(Bundle())
        ShadowLooper.idleMainLooper(4750, TimeUnit.MILLISECONDS)
        assertTrue(screen() is LoaderFragment)
        // After start and resume, a second advance of 4750 ms must be enough for the switch, so
        // the pending change is not lost while the activity is in the background.
        controller.start().resume()
        ShadowLooper.idleMainLooper(4750, TimeUnit.MILLISECONDS)
        assertTrue(screen() is FarewellFragment)
    }
}
