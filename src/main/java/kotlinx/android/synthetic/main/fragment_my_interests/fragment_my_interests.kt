// Views of layout fragment_my_interests read by the code through the Kotlin synthetic import; looked up by id.
package kotlinx.android.synthetic.main.fragment_my_interests

import androidx.fragment.app.Fragment
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.ViewIds

val Fragment.my_interests_action: TextView get() = requireView().findViewById(ViewIds.my_interests_action)
val Fragment.my_interests_foreground: FrameLayout get() = requireView().findViewById(ViewIds.my_interests_foreground)
val Fragment.my_interests_progressbar: View get() = requireView().findViewById(ViewIds.my_interests_progressbar)
val Fragment.my_interests_list: RecyclerView get() = requireView().findViewById(ViewIds.my_interests_list)
