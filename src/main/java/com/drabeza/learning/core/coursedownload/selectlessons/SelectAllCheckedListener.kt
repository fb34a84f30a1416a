/*
 * Passes the select-all checkbox's new checked state straight to the presenter's setLoading, and
 * does nothing while no presenter exists.
 */
package com.drabeza.learning.core.coursedownload.selectlessons

import android.widget.CompoundButton

class SelectAllCheckedListener(private val fragment: SelectLessonsFragment) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
    SelectLessonsFragment.presenterOf(fragment)?.setLoading(isChecked)
  }
}
