package com.obdetra.fexlog.tools.extern

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.akexorcist.snaptimepicker.TimeRange
import com.akexorcist.snaptimepicker.TimeValue

/**
 * Time picker dialog with an hour and a minute wheel. It is built with [Builder]; the chosen
 * time is handed to the listener set by [setListener] when the positive button is pressed.
 */
class CustomSnapTimePickerDialog : DialogFragment() {

    private var fListener: ((hour: Int, minute: Int) -> Unit)? = null

    fun setListener(listener: (hour: Int, minute: Int) -> Unit) {
        fListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val args = requireArguments()
        val start = TimeValue(args.getInt(ARG_START_HOUR, 0), args.getInt(ARG_START_MINUTE, 0))
        val end = TimeValue(args.getInt(ARG_END_HOUR, 23), args.getInt(ARG_END_MINUTE, 59))
        val preselectedHour = (savedInstanceState?.getInt(ARG_HOUR) ?: args.getInt(ARG_HOUR, start.hour))
            .coerceIn(start.hour, end.hour)
        val preselectedMinute = savedInstanceState?.getInt(ARG_MINUTE) ?: args.getInt(ARG_MINUTE, start.minute)

        val hourPicker = NumberPicker(context).apply {
            minValue = start.hour
            maxValue = end.hour
            value = preselectedHour
            setFormatter { String.format("%02d", it) }
        }
        val minutePicker = NumberPicker(context).apply {
            setFormatter { String.format("%02d", it) }
        }
        setMinuteRange(minutePicker, hourPicker.value, start, end)
        minutePicker.value = preselectedMinute.coerceIn(minutePicker.minValue, minutePicker.maxValue)
        hourPicker.setOnValueChangedListener { _, _, hour -> setMinuteRange(minutePicker, hour, start, end) }
        fHourPicker = hourPicker
        fMinutePicker = minutePicker

        val separator = TextView(context).apply {
            text = ":"
            textSize = 24f
            setPadding(24, 0, 24, 0)
        }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            setPadding(0, 32, 0, 32)
            addView(hourPicker)
            addView(separator)
            addView(minutePicker)
        }

        val themeColor = args.getInt(ARG_THEME_COLOR, 0)
        val builder = AlertDialog.Builder(context).setView(layout)
        val title = args.getInt(ARG_TITLE, 0)
        if (title != 0) {
            val titleView = TextView(context).apply {
                setText(title)
                textSize = 20f
                setPadding(48, 40, 48, 40)
                val titleColor = args.getInt(ARG_TITLE_COLOR, 0)
                if (titleColor != 0) setTextColor(ContextCompat.getColor(context, titleColor))
                if (themeColor != 0) setBackgroundColor(ContextCompat.getColor(context, themeColor))
            }
            builder.setCustomTitle(titleView)
        }
        builder.setPositiveButton(args.getInt(ARG_POSITIVE, android.R.string.ok)) { _: DialogInterface, _: Int ->
            fListener?.invoke(hourPicker.value, minutePicker.value)
        }
        builder.setNegativeButton(args.getInt(ARG_NEGATIVE, android.R.string.cancel), null)
        val dialog = builder.create()
        if (themeColor != 0) {
            dialog.setOnShowListener {
                val color = ContextCompat.getColor(context, themeColor)
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(color)
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(color)
            }
        }
        return dialog
    }

    private var fHourPicker: NumberPicker? = null
    private var fMinutePicker: NumberPicker? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fHourPicker?.let { outState.putInt(ARG_HOUR, it.value) }
        fMinutePicker?.let { outState.putInt(ARG_MINUTE, it.value) }
    }

    /**
     * The first and last hour of the range may allow only some of their minutes.
     */
    private fun setMinuteRange(minutePicker: NumberPicker, hour: Int, start: TimeValue, end: TimeValue) {
        minutePicker.minValue = if (hour == start.hour) start.minute else 0
        minutePicker.maxValue = if (hour == end.hour) end.minute else 59
    }

    class Builder {
        private var fPreselectedTime: TimeValue? = null
        private var fTimeRange: TimeRange? = null
        @StringRes private var fTitle: Int = 0
        @StringRes private var fPositiveButtonText: Int = android.R.string.ok
        @StringRes private var fNegativeButtonText: Int = android.R.string.cancel
        @ColorRes private var fTitleColor: Int = 0
        @ColorRes private var fThemeColor: Int = 0

        fun setPreselectedTime(time: TimeValue): Builder = apply { fPreselectedTime = time }

        fun setSelectableTimeRange(timeRange: TimeRange): Builder = apply { fTimeRange = timeRange }

        fun setTitle(@StringRes title: Int): Builder = apply { fTitle = title }

        fun setPositiveButtonText(@StringRes text: Int): Builder = apply { fPositiveButtonText = text }

        fun setNegativeButtonText(@StringRes text: Int): Builder = apply { fNegativeButtonText = text }

        fun setTitleColor(@ColorRes color: Int): Builder = apply { fTitleColor = color }

        fun setThemeColor(@ColorRes color: Int): Builder = apply { fThemeColor = color }

        /**
         * Without a range set, the hours go up to a month's worth, so weekly and monthly totals fit.
         */
        fun build(): CustomSnapTimePickerDialog {
            val range = fTimeRange ?: TimeRange(TimeValue(0, 0), TimeValue(31 * 24, 59))
            val args = Bundle().apply {
                putInt(ARG_START_HOUR, range.start.hour)
                putInt(ARG_START_MINUTE, range.start.minute)
                putInt(ARG_END_HOUR, range.end.hour)
                putInt(ARG_END_MINUTE, range.end.minute)
                fPreselectedTime?.let {
                    putInt(ARG_HOUR, it.hour)
                    putInt(ARG_MINUTE, it.minute)
                }
                putInt(ARG_TITLE, fTitle)
                putInt(ARG_POSITIVE, fPositiveButtonText)
                putInt(ARG_NEGATIVE, fNegativeButtonText)
                putInt(ARG_TITLE_COLOR, fTitleColor)
                putInt(ARG_THEME_COLOR, fThemeColor)
            }
            return CustomSnapTimePickerDialog().apply { arguments = args }
        }
    }

    companion object {
        private const val ARG_START_HOUR = "start_hour"
        private const val ARG_START_MINUTE = "start_minute"
        private const val ARG_END_HOUR = "end_hour"
        private const val ARG_END_MINUTE = "end_minute"
        private const val ARG_HOUR = "hour"
        private const val ARG_MINUTE = "minute"
        private const val ARG_TITLE = "title"
        private const val ARG_POSITIVE = "positive"
        private const val ARG_NEGATIVE = "negative"
        private const val ARG_TITLE_COLOR = "title_color"
        private const val ARG_THEME_COLOR = "theme_color"
    }
}
