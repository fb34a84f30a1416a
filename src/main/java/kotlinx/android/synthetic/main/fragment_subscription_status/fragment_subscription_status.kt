// Views of layout fragment_subscription_status read by the code through the Kotlin synthetic import; looked up by id.
// Class.cast gives a view the platform type synthetic views have: null once the fragment's view is gone, read with . or ?. as the callers need.
package kotlinx.android.synthetic.main.fragment_subscription_status

import androidx.fragment.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.drabeza.learning.core.ViewIds

val Fragment.status_date: TextView get() = requireView().findViewById(ViewIds.status_date)
val Fragment.subscription_status get() = FrameLayout::class.java.cast(view?.findViewById(ViewIds.subscription_status))
val Fragment.bt_cancel_subscription get() = Button::class.java.cast(view?.findViewById(ViewIds.bt_cancel_subscription))
val Fragment.subscription_status_progressbar get() = View::class.java.cast(view?.findViewById(ViewIds.subscription_status_progressbar))
