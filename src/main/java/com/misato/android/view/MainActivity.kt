/*
 * Hosts one fragment container and shows either the loader or the farewell fragment, chosen when
 * the activity is created from an intent extra.
 */
package com.misato.android.view

import android.os.Bundle
import app.base.LocaleActivity
import app.fragments.FarewellFragment
import app.fragments.LoaderFragment
import com.misato.android.R

class MainActivity : LocaleActivity() {

    fun showScreen(screen: Screen) {
        val fragment = when (screen) {
            Screen.SPLASH -> LoaderFragment()
            Screen.FAREWELL -> FarewellFragment()
        }

        // Using replace rather than add leaves only the new screen's fragment in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        showScreen(
            when {
                // Only the presence of the extra matters, and its value is never read.
                intent.hasExtra("MainActivity:KEY_SKIP_SPLASH") -> Screen.FAREWELL
                else -> Screen.SPLASH
            }
        )
    }

}
