/*
 * Drives MainActivity under Robolectric straight to its farewell screen and checks that screen
 * through clicks and the intents they start. Each test builds a new activity with the splash-skip
 * extra. Default shared preferences hold the chosen language: the tests read them to check the
 * language button and write them to choose which link each card opens. Started intents are taken
 * one at a time from the activity's shadow queue, so every click is followed by a single read.
 */
package com.misato.android.view

import android.content.Intent
import android.graphics.Rect
import android.preference.PreferenceManager
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import app.fragments.FarewellFragment
import com.misato.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FarewellScreenTest {

    /**
     * This is the store the language button writes and the link test overrides before each round
     * of clicks.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /**
     * setup() takes the activity through create, start and resume to visible. With the extra set,
     * the farewell views are expected at once, while StartTest has to wait for the splash.
     */
    private fun farewell(): MainActivity = Robolectric.buildActivity(
            MainActivity::class.java, Intent().putExtra("MainActivity:KEY_SKIP_SPLASH", true)).setup().get()

    @Test
    fun newsTextEndsWithTheLinkIcon() {
        val activity = farewell()
        val text = activity.findViewById<TextView>(R.id.tvNewsContent).text as Spanned
        // The text is the news body plus one trailing space, and the single ImageSpan must cover
        // that last character.
        assertEquals(activity.getString(R.string.farewell_news_body) + " ", text.toString())
        val span = text.getSpans(0, text.length, ImageSpan::class.java).single()
        assertEquals(text.length - 1, text.getSpanStart(span))
        val margin = activity.resources.getDimensionPixelSize(R.dimen.margin4)
        val size = activity.resources.getDimensionPixelSize(R.dimen.textSize24)
        // The left edge is offset by margin4, and the width and height both equal textSize24. For
        // example, margin 16px and size 24px give Rect(16, 0, 40, 24).
        assertEquals(Rect(margin, 0, margin + size, size), span.drawable.bounds)
    }

    @Test
    fun languageButtonSwitchesToArabicAndBackAndRelaunches() {
        val activity = farewell()
        // Layout starts left-to-right. The click must store "ar" and finish the activity instead
        // of changing it in place.
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.findViewById<View>(R.id.btnLanguage).layoutDirection)
        activity.findViewById<View>(R.id.btnLanguage).performClick()
        assertEquals("ar", prefs.getString("language_key", null))
        assertTrue(activity.isFinishing)

        // The intent queued by the click is replayed to build the relaunch, which must show
        // FarewellFragment in Arabic with a right-to-left layout.
        val relaunched = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(relaunched.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is FarewellFragment)
        assertEquals("ar", relaunched.resources.configuration.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, relaunched.findViewById<View>(R.id.btnLanguage).layoutDirection)
        // A second click toggles back and stores "en".
        relaunched.findViewById<View>(R.id.btnLanguage).performClick()
        assertEquals("en", prefs.getString("language_key", null))
    }

    @Test
    fun linkCardsOpenTheirUrlInTheSavedLanguage() {
        // cards and each URL list are zipped by position, and zip stops at the shorter list, so
        // both must stay five long. Both languages end with the same two app links, so only the
        // first three cards depend on the language.
        val cards = listOf(R.id.virtual_card_layout, R.id.cvNews, R.id.cvDistrict, R.id.xplorerConteiner, R.id.visitDubaiContainer)
        val apps = listOf("https://play.google.com/store/apps/details?gl=US&hl=en_GB&id=com.example.guide",
                "https://play.google.com/store/apps/details?id=com.dtcm.dubaitourism")
        val urls = mapOf(
                "en" to listOf("https://online-show.example/", "https://www.world-fair.example/en/news/stories-and-articles",
                        "https://www.city-quarter.example/en") + apps,
                "ar" to listOf("https://online-show.example/ar", "https://www.world-fair.example/ar/news/stories-and-articles",
                        "https://www.city-quarter.example/ar") + apps)
        val activity = farewell()
        for ((language, expected) in urls) {
            // commit() writes synchronously, so the next click already sees the new language
            // without the activity being rebuilt.
            prefs.edit().putString("language_key", language).commit()
            for ((card, url) in cards.zip(expected)) {
                activity.findViewById<View>(card).performClick()
                val intent = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, intent.action)
                assertEquals(url, intent.dataString)
                // Masking with the flag ignores any other flags, so the check only requires
                // NEW_TASK to be set.
                assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    @Test
    fun linkThatNothingCanOpenDoesNothing() {
        val activity = farewell()
        // With checkActivities(true), starting an intent that no activity resolves fails. The
        // click must neither crash nor queue an intent.
        shadowOf(activity.application).checkActivities(true)
        activity.findViewById<View>(R.id.cvNews).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun partnersCardOpensPartnersScreenThatCloses() {
        val activity = farewell()
        activity.findViewById<View>(R.id.cvPartners).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The partners screen is opened by an explicit component and is then built from that same
        // intent, and its close button must finish it.
        assertEquals(PartnersActivity::class.java.name, intent.component!!.className)
        val partners = Robolectric.buildActivity(PartnersActivity::class.java, intent).setup().get()
        partners.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(partners.isFinishing)
    }
}
