// Views of layout fragment_audio_player read by the code through the Kotlin synthetic import; looked up by id.
// Class.cast gives a view the platform type synthetic views have: null once the fragment's view is gone, read with . or ?. as the callers need.
package kotlinx.android.synthetic.main.fragment_audio_player

import androidx.fragment.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.drabeza.learning.core.ViewIds

val Fragment.audio_player_play: ImageView get() = requireView().findViewById(ViewIds.audio_player_play)
val Fragment.audio_player_seekbar get() = SeekBar::class.java.cast(view?.findViewById(ViewIds.audio_player_seekbar))
val Fragment.audio_player_max_time: TextView get() = requireView().findViewById(ViewIds.audio_player_max_time)
val Fragment.audio_player_close: View get() = requireView().findViewById(ViewIds.audio_player_close)
val Fragment.course_audio_error_loading get() = View::class.java.cast(view?.findViewById(ViewIds.course_audio_error_loading))
val Fragment.audio_player_back: View get() = requireView().findViewById(ViewIds.audio_player_back)
val Fragment.audio_player_forward: View get() = requireView().findViewById(ViewIds.audio_player_forward)
val Fragment.audio_player_current_time get() = TextView::class.java.cast(view?.findViewById(ViewIds.audio_player_current_time))
val Fragment.audio_player_content_layout get() = View::class.java.cast(view?.findViewById(ViewIds.audio_player_content_layout))
val Fragment.audio_player_progressbar get() = View::class.java.cast(view?.findViewById(ViewIds.audio_player_progressbar))
val Fragment.audio_player_course_title: TextView get() = requireView().findViewById(ViewIds.audio_player_course_title)
val Fragment.audio_player_lesson_title: TextView get() = requireView().findViewById(ViewIds.audio_player_lesson_title)
