package app.fragments

import android.os.Handler
import android.os.Looper
import com.misato.android.R
import com.misato.android.view.Screen

class LoaderFragment : BaseFragment(R.layout.fragment_loader) {

    private val handler = Handler(Looper.getMainLooper())
    private val showFarewell = Runnable {
        getMainActivity().showScreen(Screen.FAREWELL)
    }

    override fun onResume() {
        super.onResume()
        // After 4750 ms in the foreground the host switches to the farewell screen. The callback
        // is removed when the screen pauses, and the wait starts again when it resumes.
        handler.postDelayed(showFarewell, 4750)
    }

    override fun onPause() {
        handler.removeCallbacks(showFarewell)
        super.onPause()
    }

    override fun clearViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
