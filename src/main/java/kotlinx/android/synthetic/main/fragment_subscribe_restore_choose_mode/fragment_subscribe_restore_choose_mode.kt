// Views of layout fragment_subscribe_restore_choose_mode read by the code through the Kotlin synthetic import; looked up by id.
// Class.cast gives a view the platform type synthetic views have: null once the fragment's view is gone, read with . or ?. as the callers need.
package kotlinx.android.synthetic.main.fragment_subscribe_restore_choose_mode

import androidx.fragment.app.Fragment
import android.view.View
import com.drabeza.learning.core.ViewIds

val Fragment.fragment_subscribe_restore_choose_mode_root_layout get() = View::class.java.cast(view?.findViewById(ViewIds.fragment_subscribe_restore_choose_mode_root_layout))
val Fragment.subscribe_restore_mode_subscribe: View get() = requireView().findViewById(ViewIds.subscribe_restore_mode_subscribe)
val Fragment.subscribe_restore_mode_restore: View get() = requireView().findViewById(ViewIds.subscribe_restore_mode_restore)
val Fragment.restore_with_carrier: View get() = requireView().findViewById(ViewIds.restore_with_carrier)
val Fragment.restore_with_google_play: View get() = requireView().findViewById(ViewIds.restore_with_google_play)
val Fragment.subscribe_with_carrier: View get() = requireView().findViewById(ViewIds.subscribe_with_carrier)
val Fragment.subscribe_with_google_play: View get() = requireView().findViewById(ViewIds.subscribe_with_google_play)
