/*
 * Shows the partners layout as its own screen, with a close button.
 */
package com.misato.android.view

import android.os.Bundle
import android.widget.FrameLayout
import app.base.LocaleActivity
import com.misato.android.R

class PartnersActivity : LocaleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_official_partners)

        findViewById<FrameLayout>(R.id.btnClose).setOnClickListener {
            // Going through the back dispatcher lets registered back callbacks run before the
            // default back handling.
            onBackPressedDispatcher.onBackPressed()
        }
    }

}
