/*
 * Base for fragments hosted by MainActivity; each subclass releases its own view references in
 * clearViews, which runs after the view is destroyed.
 */
package app.fragments

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.misato.android.view.MainActivity

abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    fun getMainActivity() = activity as MainActivity

    override fun onDestroyView() {

        super.onDestroyView()
        clearViews()
    }

    abstract fun clearViews()
}
