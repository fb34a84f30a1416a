// Views of layout fragment_subscribe_restore_with_carrier read by the code through the Kotlin synthetic import; looked up by id.
package kotlinx.android.synthetic.main.fragment_subscribe_restore_with_carrier

import androidx.fragment.app.Fragment
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.drabeza.learning.core.ViewIds

val Fragment.restore_with_carrier_ddd: EditText get() = requireView().findViewById(ViewIds.restore_with_carrier_ddd)
val Fragment.subscribe_with_carrier_phone: EditText get() = requireView().findViewById(ViewIds.subscribe_with_carrier_phone)
val Fragment.restore_with_carrier_phone: EditText get() = requireView().findViewById(ViewIds.restore_with_carrier_phone)
val Fragment.subscribe_with_carrier_continue: View get() = requireView().findViewById(ViewIds.subscribe_with_carrier_continue)
val Fragment.subscribe_with_carrier_terms_of_use: TextView get() = requireView().findViewById(ViewIds.subscribe_with_carrier_terms_of_use)
val Fragment.restore_with_carrier_continue: View get() = requireView().findViewById(ViewIds.restore_with_carrier_continue)
val Fragment.subscribe_with_carrier_ddd: EditText get() = requireView().findViewById(ViewIds.subscribe_with_carrier_ddd)
val Fragment.subscribe_restore_with_carrier_root_layout: FrameLayout get() = requireView().findViewById(ViewIds.subscribe_restore_with_carrier_root_layout)
val Fragment.subscribe_restore_with_carrier_progressbar: View get() = requireView().findViewById(ViewIds.subscribe_restore_with_carrier_progressbar)
val Fragment.phone_input_layout: TextInputLayout get() = requireView().findViewById(ViewIds.phone_input_layout)
val Fragment.restore_phone_input_layout: TextInputLayout get() = requireView().findViewById(ViewIds.restore_phone_input_layout)
val Fragment.with_carrier_mode_subscribe: View get() = requireView().findViewById(ViewIds.with_carrier_mode_subscribe)
val Fragment.with_carrier_mode_restore: View get() = requireView().findViewById(ViewIds.with_carrier_mode_restore)
val Fragment.ddd_input_layout: TextInputLayout get() = requireView().findViewById(ViewIds.ddd_input_layout)
val Fragment.restore_ddd_input_layout: TextInputLayout get() = requireView().findViewById(ViewIds.restore_ddd_input_layout)
val Fragment.subscribe_with_carrier_check: CheckBox get() = requireView().findViewById(ViewIds.subscribe_with_carrier_check)
