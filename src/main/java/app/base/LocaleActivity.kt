/*
 * Base activity that, before any activity code runs, swaps its base context for one set to the
 * language saved under "language_key", then applies the app theme when created. With no saved
 * language the incoming context is attached unchanged.
 */
package app.base

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.LocaleList
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import app.locale.LocaleContextWrapper
import com.misato.android.R
import java.util.Locale

abstract class LocaleActivity : AppCompatActivity() {

    lateinit var sharedPreferences: SharedPreferences
    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before onCreate, so preferences are read from the incoming
        // context.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(newBase)

        val language = sharedPreferences.getString("language_key", null);
        var wrapper: LocaleContextWrapper? = null

        if (language != null) {
            // Apply the saved language and its layout direction to the base context
            val locale = Locale(language)
            val resources = newBase.resources
            val config = resources.configuration
            val localeList = LocaleList(locale)
            // This sets the process-wide default locale list, not just this activity's.
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            config.setLayoutDirection(locale)
            val ctx = newBase.createConfigurationContext(config)
            wrapper = LocaleContextWrapper(ctx)
        }

        if (wrapper != null) {
            super.attachBaseContext(wrapper)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}
