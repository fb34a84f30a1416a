// Views of layout fragment_showcase read by the code through the Kotlin synthetic import; looked up by id.
package kotlinx.android.synthetic.main.fragment_showcase

import androidx.fragment.app.Fragment
import android.view.View
import com.drabeza.learning.core.ViewIds

val Fragment.showcase_progress: View get() = requireView().findViewById(ViewIds.showcase_progress)
val Fragment.try_again: View get() = requireView().findViewById(ViewIds.try_again)
val Fragment.see_my_courses: View get() = requireView().findViewById(ViewIds.see_my_courses)
val Fragment.error_layout: View get() = requireView().findViewById(ViewIds.error_layout)
val Fragment.showcase_containers: View get() = requireView().findViewById(ViewIds.showcase_containers)
