/*
 * Builds a screen of link cards. When the view is created, each card is found through a per-view
 * cache and given a listener that carries an index, and an inline icon is appended to the news
 * text. A click routes by that index to one of three actions: a language toggle that restarts the
 * host activity, an in-app activity, or openUrl, whose page often depends on the saved language.
 * The cache is emptied when the view goes away, so a later view never gets views from the old one.
 */
package app.fragments

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.misato.android.R
import com.misato.android.view.PartnersActivity
import java.util.HashMap

class FarewellFragment : BaseFragment(R.layout.fragment_farewell) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Kept in a field because the click listener reads it later, after this method has
        // returned.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val languageBtn = findCachedView(R.id.btnLanguage) as Button
        val virtualBtn = findCachedView(R.id.virtual_card_layout) as FrameLayout
        val newsBtn = findCachedView(R.id.cvNews) as CardView
        val districtBtn = findCachedView(R.id.cvDistrict) as CardView
        val partnersBtn = findCachedView(R.id.cvPartners) as CardView
        val xploreBtn = findCachedView(R.id.xplorerConteiner) as CardView
        val dubaiBtn = findCachedView(R.id.visitDubaiContainer) as CardView

        // Each index here must match a branch in FarewellClickListener.onClick.
        languageBtn.setOnClickListener(FarewellClickListener(0, this))
        virtualBtn.setOnClickListener(FarewellClickListener(1, this))
        newsBtn.setOnClickListener(FarewellClickListener(2, this))
        districtBtn.setOnClickListener(FarewellClickListener(3, this))
        partnersBtn.setOnClickListener(FarewellClickListener(4, this))
        xploreBtn.setOnClickListener(FarewellClickListener(5, this))
        dubaiBtn.setOnClickListener(FarewellClickListener(6, this))

        val newsContent = findCachedView(R.id.tvNewsContent) as TextView
        // The trailing space is the character that the image span below replaces, so the icon sits
        // after the text.
        val source = getString(R.string.farewell_news_body) + " "
        val margin = resources.getDimensionPixelSize(R.dimen.margin4);
        val textSize = resources.getDimensionPixelSize(R.dimen.textSize24)
        val d = resources.getDrawable(R.drawable.ic_iconexternalcta, requireContext().theme);
        // The bounds shift the icon right by the margin and make it a square of the text size; for
        // example, 8 px and 48 px give left 8, top 0, right 56, bottom 48.
        d.setBounds(margin, 0, margin + textSize, textSize);
        val span = ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        val ssBuilder = SpannableString(source);
        ssBuilder.setSpan(
                span,
                source.length - 1,
                source.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        newsContent.text = ssBuilder;
    }

    private var viewCache: HashMap<Int, View?>? = null
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Looks up a view once per id and reuses it. It returns null without caching when the fragment
     * has no view. A null lookup is stored but retried on the next call, because null counts as a
     * miss.
     */
    fun findCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap();
        }

        var v = viewCache!![i];
        if (v == null) {
            val root = view ?: return null
            v = root.findViewById(i);
            viewCache!![i] = v;
        }
        return v
    }

    class FarewellClickListener(
            private val index: Int,
            private val fragment: FarewellFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {   //Language
                    val mainActivity = fragment.getMainActivity()
                    // Flips the saved language: ar becomes en, and anything else, including no
                    // saved value (read as en), becomes ar.
                    val language = mainActivity.sharedPreferences.getString("language_key", "en")
                    mainActivity.sharedPreferences
                            .edit()
                            .putString("language_key", if (language == "ar") "en" else "ar")
                            .apply()
                    // The activity is restarted from its own intent with an extra that skips the
                    // splash; apply updates the in-memory preferences at once, so the new instance
                    // sees the flipped value.
                    val intent = mainActivity.intent
                    intent.putExtra("MainActivity:KEY_SKIP_SPLASH", true)
                    mainActivity.finish();
                    mainActivity.startActivity(intent);
                }
                1 -> {   //Virtual Card
                    if (fragment.sharedPreferences.getString("language_key", "en") != "ar") {
                        fragment.openUrl("https://online-show.example/")
                    } else {
                        fragment.openUrl("https://online-show.example/ar")
                    }
                }
                2 -> {   //News
                    val language = fragment.sharedPreferences.getString("language_key", "en")
                    fragment.openUrl("https://www.world-fair.example/" + (if (language == "ar") "ar" else "en") + "/news/stories-and-articles")
                }
                3 -> {   //District
                    val language = fragment.sharedPreferences.getString("language_key", "en")
                    fragment.openUrl(if (language == "ar") "https://www.city-quarter.example/ar" else "https://www.city-quarter.example/en")
                }
                4 -> {   //Partners
                    val intent = Intent(fragment.requireContext(), PartnersActivity::class.java)
                    fragment.startActivity(intent)
                }
                5 -> { //Explorer App
                    fragment.openUrl("https://play.google.com/store/apps/details?gl=US&hl=en_GB&id=com.example.guide")
                }
                6 -> { //Visit Dubai
                    fragment.openUrl("https://play.google.com/store/apps/details?id=com.dtcm.dubaitourism")
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Opens the link in a new task with whatever app handles it; if starting it throws, for
     * example when no app can handle the link, the click does nothing.
     */
    private fun openUrl(link: String) {
        val activity = getMainActivity()
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            //Do nothing
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    /**
     * Called by BaseFragment after the view is destroyed, so the cache keeps nothing from the old
     * view.
     */
    override fun clearViews() {
        viewCache?.clear()
    }
}
