// Views of layout fragment_select_lessons_to_download read by the code through the Kotlin synthetic import; looked up by id.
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
val Fragment.download_spinner: Spinner get() = requireView().findViewById(ViewIds.download_spinner)
val Fragment.select_lesson_loading: View get() = requireView().findViewById(ViewIds.select_lesson_loading)
val Fragment.select_lesson_content: View get() = requireView().findViewById(ViewIds.select_lesson_content)
val Fragment.download_course_recycler: RecyclerView get() = requireView().findViewById(ViewIds.download_course_recycler)
val Fragment.download_course_all_lesson_size: TextView get() = requireView().findViewById(ViewIds.download_course_all_lesson_size)
