package app.client.core

import com.misato.android.R

/**
 * The view ids that the screens look up.
 */
object ViewIds {
    val btnLanguage = R.id.btnLanguage
    val virtual_card_layout = R.id.virtual_card_layout
    val cvNews = R.id.cvNews
    val cvDistrict = R.id.cvDistrict
    val cvPartners = R.id.cvPartners
    val xplorerConteiner = R.id.xplorerConteiner
    val visitDubaiContainer = R.id.visitDubaiContainer
    val tvNewsContent = R.id.tvNewsContent
    val btnClose = R.id.btnClose
}
