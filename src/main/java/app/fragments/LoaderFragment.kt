package app.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.misato.android.R
import com.misato.android.view.Screen

class LoaderFragment : BaseFragment(R.layout.fragment_loader) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val handler = Handler(Looper.getMainLooper())
        // After 4750 ms the host switches to the farewell screen. The callback is posted without
        // being kept, so it still fires after this view is destroyed, and it needs the fragment
        // attached to a MainActivity.
        handler.postDelayed({
            getMainActivity().showScreen(Screen.FAREWELL)
        }, 4750)
    }

    override fun clearViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
