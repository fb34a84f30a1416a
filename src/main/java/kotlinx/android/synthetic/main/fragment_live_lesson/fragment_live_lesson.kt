// Views of layout fragment_live_lesson read by the code through the Kotlin synthetic import; looked up by id.
package kotlinx.android.synthetic.main.fragment_live_lesson

import androidx.fragment.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drabeza.learning.core.ViewIds

val Fragment.live_lesson_course_name: TextView get() = requireView().findViewById(ViewIds.live_lesson_course_name)
val Fragment.live_lesson_title: TextView get() = requireView().findViewById(ViewIds.live_lesson_title)
val Fragment.live_lesson_description: TextView get() = requireView().findViewById(ViewIds.live_lesson_description)
val Fragment.live_lesson_header_image: ImageView get() = requireView().findViewById(ViewIds.live_lesson_header_image)
val Fragment.live_lesson_date: TextView get() = requireView().findViewById(ViewIds.live_lesson_date)
val Fragment.live_lesson_partner: TextView get() = requireView().findViewById(ViewIds.live_lesson_partner)
