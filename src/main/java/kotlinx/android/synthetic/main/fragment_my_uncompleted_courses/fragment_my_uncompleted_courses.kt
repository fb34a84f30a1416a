// Views of layout fragment_my_uncompleted_courses read by the code through the Kotlin synthetic import; looked up by id.
// Class.cast gives a view the platform type synthetic views have: null once the fragment's view is gone, read with . or ?. as the callers need.
package kotlinx.android.synthetic.main.fragment_my_uncompleted_courses

import androidx.fragment.app.Fragment
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.ViewIds

val Fragment.uncompleted_courses_list get() = RecyclerView::class.java.cast(view?.findViewById(ViewIds.uncompleted_courses_list))
val Fragment.empty_state get() = View::class.java.cast(view?.findViewById(ViewIds.empty_state))
val Fragment.uncompleted_courses_container get() = View::class.java.cast(view?.findViewById(ViewIds.uncompleted_courses_container))
val Fragment.not_logged_state get() = View::class.java.cast(view?.findViewById(ViewIds.not_logged_state))
val Fragment.uncompleted_course_progress get() = View::class.java.cast(view?.findViewById(ViewIds.uncompleted_course_progress))
val Fragment.number_of_uncompleted_courses get() = TextView::class.java.cast(view?.findViewById(ViewIds.number_of_uncompleted_courses))
val Fragment.fragment_my_uncompleted_courses_nested_scroll get() = NestedScrollView::class.java.cast(view?.findViewById(ViewIds.fragment_my_uncompleted_courses_nested_scroll))
val Fragment.load_more_progressbar get() = View::class.java.cast(view?.findViewById(ViewIds.load_more_progressbar))
val Fragment.see_courses_list get() = View::class.java.cast(view?.findViewById(ViewIds.see_courses_list))
val Fragment.login_button get() = View::class.java.cast(view?.findViewById(ViewIds.login_button))
