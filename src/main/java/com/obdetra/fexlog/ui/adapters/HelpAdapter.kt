/*
 * Shows question-and-answer rows whose answer expands or collapses when its question is tapped.
 * The caller's expandedSize list holds each row's answer height, with 0 meaning collapsed, and
 * every bind applies it so recycled rows keep their state. To expand a row, its height is measured
 * off-screen from the answer text and the screen width, then animated. The context is captured
 * when holders are created, so the measuring done by taps relies on a holder having been created
 * first.
 */
package com.obdetra.fexlog.ui.adapters

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdetra.fexlog.databinding.ItemHelpBinding

/**
 * expandedSize is indexed by the same positions as itemsCells, so it needs an entry for every row,
 * and this adapter writes into it.
 */
class HelpAdapter(
    private val itemsCells: ArrayList<DefaultItem>,
    private val expandedSize: ArrayList<Int>) : RecyclerView.Adapter<HelpAdapter.ViewHolder>() {

    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpAdapter.ViewHolder {
        context = parent.context
        val binding = ItemHelpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding).apply {
            itemView.setOnClickListener(this)
        }
    }

    class ViewHolder(val binding: ItemHelpBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    override fun getItemCount() = itemsCells.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.questionTextview.setText(itemsCells[position].fKey)
        holder.binding.answerTextview.setText(itemsCells[position].fValue)

        val layoutParams = holder.binding.answerTextview.layoutParams
        // A height of 0 hides the answer, and any other stored value restores the height from the
        // row's last expansion.
        layoutParams.height = expandedSize[position]

        holder.binding.questionTextview.setOnClickListener{
            // The handler keeps the position it was bound with. A nonzero stored height means the
            // row is open, so it closes to 0; otherwise the answer is measured and opened.
            if (expandedSize[position] != 0) {
                changeViewSizeWithAnimation(holder.binding.answerTextview, 0, 300)
                expandedSize[position] = 0
            } else {
                // The answer is measured at 16 sp with 15 dp of padding on each side, which is 30
                // px at a density of 2.0.
                val height = height(context, itemsCells[position].fValue, Typeface.DEFAULT, 16, dp2px(15f, context))
                changeViewSizeWithAnimation(holder.binding.answerTextview, height, 300)
                expandedSize[position] = height
            }
        }
    }

    private fun changeViewSizeWithAnimation(view: View, viewSize: Int, duration: Long) {
        val currentHeight = view.measuredHeight
        // Growing or shrinking, it animates from the current height straight to viewSize, and an
        // animation still running on the view is stopped first.
        (view.tag as? ValueAnimator)?.cancel()
        val animator = ValueAnimator.ofInt(currentHeight, viewSize)
        view.tag = animator
        animator.duration = duration
        animator.addUpdateListener {
            // ofInt makes the animated value an Int, and assigning layoutParams back asks for a
            // new layout on each frame.
            val sizeValue = animator.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = sizeValue
            view.layoutParams = layoutParams
        }
        animator.start()
    }

    @Suppress("SameParameterValue")
    private fun height(context: Context, text: String, typeface: Typeface, textSizeSP: Int, paddingPx: Int): Int {
        // A detached TextView is styled with the given text size, padding and typeface. AT_MOST
        // lets it wrap within the screen width, and UNSPECIFIED lets it take as much height as the
        // text needs.
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSP.toFloat())
        textView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        textView.typeface = typeface
        textView.text = text
        val deviceWidth = getDeviceWidth(context)
        val widthSpec = MeasureSpec.makeMeasureSpec(deviceWidth, MeasureSpec.AT_MOST)
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        textView.measure(widthSpec, heightSpec)
        return textView.measuredHeight
    }

    private fun dp2px(dpValue: Float, context: Context): Int {
        val scale: Float = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, so 15 dp at a density of 1.5
        // becomes 22.5 + 0.5, which is 23.
        return (dpValue * scale + 0.5f).toInt()
    }

    private fun getDeviceWidth(context: Context): Int {
        val deviceWidth: Int
        // On API 30 and above the width comes from the context's display; earlier versions read it
        // from the WindowManager's default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val dm = DisplayMetrics()
            context.display?.getRealMetrics(dm)
            deviceWidth = dm.widthPixels
        } else {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            @Suppress("DEPRECATION") wm.defaultDisplay.getMetrics(dm)
            deviceWidth = dm.widthPixels
        }
        return deviceWidth
    }
}
