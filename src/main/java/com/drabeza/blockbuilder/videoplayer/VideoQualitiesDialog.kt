package com.drabeza.blockbuilder.videoplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import java.io.Serializable

/**
 * Lists the specs of a QualitiesSpec as radio buttons and, on Apply, reports a changed default to
 * the listener.
 */
class VideoQualitiesDialog : AppCompatDialogFragment() {
    private var qualitiesSpec: VideoContentSpec.QualitiesSpec? = null
    private var onQualityApplyListener: OnQualityApplyListener? = null

    private object Argument {
        const val QUALITIES_ARG = "QUALITIES_ARG"
        const val QUALITIES_LISTENER = "QUALITIES_LISTENER"
    }

    private var selectedQuality: VideoContentSpec? = null

    /**
     * Both values are nullable; without QUALITIES_ARG no buttons are built and Apply only
     * dismisses.
     */
    private fun extractArguments() {
        qualitiesSpec =
            arguments?.getSerializable(Argument.QUALITIES_ARG) as VideoContentSpec.QualitiesSpec?
        onQualityApplyListener =
            arguments?.getSerializable(Argument.QUALITIES_LISTENER) as OnQualityApplyListener?
    }

    private fun initRadioButtons(qualitiesSpec: VideoContentSpec.QualitiesSpec) {
        activity?.apply {
            qualitiesSpec.specs.forEachIndexed { index, qualitySpec ->
                // The button id is the index of its spec, used again in onSelectRadioButton
                val radioButton = RadioButton(this).apply {
                    id = index
                    text = qualitySpec.quality
                    // The spec flagged isDefault starts checked.
                    isChecked = qualitySpec.isDefault
                    setPadding(
                        this@VideoQualitiesDialog.resources.getDimension(R.dimen.bb_controls_video_qualities_radio_padding)
                            .toInt(), 0, 0, 0
                    )
                }

                // Only buttons after the first get the margin, spacing them from the one above.
                if (index > 0) {
                    radioButton.layoutParams = RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            0,
                            this@VideoQualitiesDialog.resources.getDimension(R.dimen.bb_controls_video_qualities_radio_left_margin)
                                .toInt(),
                            0,
                            0
                        )
                    }
                }

                radioButton.setOnClickListener {
                    onSelectRadioButton(it)
                }

                view!!.findViewById<RadioGroup>(R.id.video_qualities_radio_group)
                    ?.addView(radioButton)
            }
        }
    }

    private fun onSelectRadioButton(view: View) {
        // A click only records the choice; the specs are not changed until Apply.
        qualitiesSpec?.specs?.get(view.id)?.apply {
            selectedQuality = this
        }
    }

    private fun setupListeners() {
        view!!.findViewById<TextView>(R.id.video_qualities_cancel)?.apply {
            setOnClickListener { dismiss() }
        }
        view!!.findViewById<TextView>(R.id.video_qualities_apply)?.apply {
            setOnClickListener {
                selectedQuality?.apply {
                    // Acts only when the chosen quality differs from the current default. Then
                    // every flag is cleared, the first spec with that quality becomes default, and
                    // the whole QualitiesSpec goes to the listener.
                    if (qualitiesSpec?.specs?.firstOrNull { it.isDefault }?.quality != quality) {
                        qualitiesSpec?.specs?.forEach { it.isDefault = false }
                        qualitiesSpec?.specs?.find { it.quality == quality }?.isDefault = true
                        qualitiesSpec?.apply {
                            onQualityApplyListener?.onApply(this)
                        }
                    }
                }
                // Dismisses in every case, including when nothing was selected.
                dismiss()
            }
        }
    }

    /**
     * Runs after onCreateView, so view is set when setupListeners dereferences it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        extractArguments()
        setupListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_video_qualities, container, false)

    override fun onResume() {
        super.onResume()
        // Buttons are built here, after onActivityCreated has extracted the arguments.
        qualitiesSpec?.apply { initRadioButtons(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
            spec: VideoContentSpec.QualitiesSpec,
            qualityApplyListener: OnQualityApplyListener
        ) = VideoQualitiesDialog().apply {
            arguments = Bundle().apply {
                putSerializable(Argument.QUALITIES_ARG, spec)
                // The listener is kept in the arguments bundle, which is why
                // OnQualityApplyListener extends Serializable.
                putSerializable(Argument.QUALITIES_LISTENER, qualityApplyListener)
            }
        }
    }

    interface OnQualityApplyListener : Serializable {
        fun onApply(qualitiesSpec: VideoContentSpec)
    }
}
