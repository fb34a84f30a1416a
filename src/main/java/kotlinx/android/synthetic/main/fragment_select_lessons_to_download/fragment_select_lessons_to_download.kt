// Views of layout fragment_select_lessons_to_download read by the code through the Kotlin synthetic import; looked up by id.
// Class.cast gives a view the platform type synthetic views have: null once the fragment's view is gone, read with . or ?. as the callers need.
package kotlinx.android.synthetic.main.fragment_select_lessons_to_download

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.ViewIds

val Fragment.cancel: Button get() = requireView().findViewById(ViewIds.cancel)
val Fragment.confirm: Button get() = requireView().findViewById(ViewIds.confirm)
val Fragment.download_course_all_checkbox: CheckBox get() = requireView().findViewById(ViewIds.download_course_all_checkbox)
val Fragment.download_spinner get() = Spinner::class.java.cast(view?.findViewById(ViewIds.download_spinner))
val Fragment.select_lesson_loading get() = View::class.java.cast(view?.findViewById(ViewIds.select_lesson_loading))
val Fragment.select_lesson_content get() = View::class.java.cast(view?.findViewById(ViewIds.select_lesson_content))
val Fragment.download_course_recycler get() = RecyclerView::class.java.cast(view?.findViewById(ViewIds.download_course_recycler))
val Fragment.download_course_all_lesson_size get() = TextView::class.java.cast(view?.findViewById(ViewIds.download_course_all_lesson_size))
