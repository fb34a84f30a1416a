// Views of layout fragment_my_uncompleted_courses read by the code through the Kotlin synthetic import; looked up by id.
package kotlinx.android.synthetic.main.fragment_my_uncompleted_courses

import androidx.fragment.app.Fragment
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.ViewIds

val Fragment.uncompleted_courses_list: RecyclerView get() = requireView().findViewById(ViewIds.uncompleted_courses_list)
val Fragment.empty_state: View get() = requireView().findViewById(ViewIds.empty_state)
val Fragment.uncompleted_courses_container: View get() = requireView().findViewById(ViewIds.uncompleted_courses_container)
val Fragment.not_logged_state: View get() = requireView().findViewById(ViewIds.not_logged_state)
val Fragment.uncompleted_course_progress: View get() = requireView().findViewById(ViewIds.uncompleted_course_progress)
val Fragment.number_of_uncompleted_courses: TextView get() = requireView().findViewById(ViewIds.number_of_uncompleted_courses)
val Fragment.fragment_my_uncompleted_courses_nested_scroll: NestedScrollView get() = requireView().findViewById(ViewIds.fragment_my_uncompleted_courses_nested_scroll)
val Fragment.load_more_progressbar: View get() = requireView().findViewById(ViewIds.load_more_progressbar)
val Fragment.see_courses_list: View get() = requireView().findViewById(ViewIds.see_courses_list)
val Fragment.login_button: View get() = requireView().findViewById(ViewIds.login_button)
