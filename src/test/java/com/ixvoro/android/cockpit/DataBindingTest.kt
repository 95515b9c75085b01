/*
 * Checks commonlib's data binding. Every layout that DataBinderMapperImpl maps must inflate to the
 * binding class listed in BINDINGS, with all its view and binding fields set. The includes of
 * activity_individual_second must sit in their containers. TextInputView must switch its label and
 * row state with focus, and ProgressView must size and draw itself from its attributes. Layouts
 * are inflated through a context themed with AppTheme.
 */
package com.ixvoro.android.cockpit

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ixvoro.android.commonlib.LayoutIds
import com.ixvoro.android.commonlib.R
import com.ixvoro.android.commonlib.ViewIds
import com.ixvoro.android.commonlib.binding.ActivityIndividualSecondBinding
import com.ixvoro.android.commonlib.weight.ProgressView
import com.ixvoro.android.commonlib.widget.TextInputView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/** Each layout of commonlib's mapper and its binding class, under com.ixvoro.android.commonlib. */
private val BINDINGS = """
activity_address_list binding.ActivityAddressListBinding
activity_canton_selector tabs.TabsBindingImpl
activity_change_phone form.FormCoordinatorBinding
activity_change_phone_captcha form.TextFormCoordinatorBinding
activity_change_pwd form3.FormBindingImpl
activity_edit_personal toolbar.ToolbarFormBindingImpl
activity_individual_info binding.ActivityIndividualInfoBinding
activity_individual_second binding.ActivityIndividualSecondBinding
activity_locale radio.RadioBindingImpl
activity_login ui.login.ActivityLoginBinding
activity_main binding.ActivityMainBindingImpl
activity_personal toolbar.CardBindingImpl
activity_register form2.FormBindingImpl
activity_setting binding.ActivitySettingBindingImpl
activity_web binding.ActivityFrameBinding
dialog_upload_result DetailViewBinding
fragment_canton_list list.ListBindingImpl
fragment_cargo_source binding.ActivityEmptyBinding
fragment_image_list flex.FlexBindingImpl
fragment_mine binding.ActivityEmptyBinding
fragment_web binding.WebPageBinding
include_image_layout binding.ImageTextLayoutBinding
item_canton list.TextBindingImpl
order_item_view binding.RefreshListContentBinding
task_details binding.ActivityTextBinding
task_details_item grid.GridBindingImpl
""".trim().lines().associate { it.substringBefore(' ') to it.substringAfter(' ') }

@RunWith(CockpitTestRunner::class)
class DataBindingTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Before
    fun setUp() = freshApp()

    /**
     * Inflates with no parent and without attaching, so each binding stands alone and nothing is
     * added to a view tree.
     */
    private fun <T : ViewDataBinding> inflate(layoutId: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)

    /** Every public final view or binding field is set, in included bindings too. */
    private fun assertBound(binding: ViewDataBinding, path: String) {
        // javaClass.fields holds public fields only, inherited ones included. A nested binding is
        // checked and then walked into, so a null view deep in an include fails with its full
        // dotted path as the message.
        binding.javaClass.fields.filter { Modifier.isFinal(it.modifiers) }.forEach { field ->
            if (View::class.java.isAssignableFrom(field.type) || ViewDataBinding::class.java.isAssignableFrom(field.type)) {
                val value = field.get(binding)
                assertNotNull("$path.${field.name}", value)
                if (value is ViewDataBinding) assertBound(value, "$path.${field.name}")
            }
        }
    }

    @Test
    fun everyMappedLayoutInflatesToItsBindingWithAllViewsBound() {
        val mapped = field<SparseIntArray>(com.ixvoro.android.commonlib.DataBinderMapperImpl::class.java, "layoutIds")
        // Equal sizes plus the lookup per entry below make the map and the mapper agree both ways:
        // a layout missing from BINDINGS yields a class name ending in "null" and fails the
        // comparison.
        assertEquals(BINDINGS.size, mapped.size())
        for (i in 0 until mapped.size()) {
            // The mapper's keys are layout resource ids; their entry names, such as
            // activity_login, are the keys of BINDINGS.
            val name = context.resources.getResourceEntryName(mapped.keyAt(i))
            val binding = inflate<ViewDataBinding>(mapped.keyAt(i))
            assertEquals(name, "com.ixvoro.android.commonlib." + BINDINGS[name], binding.javaClass.name)
            assertBound(binding, name)
        }
    }

    @Test
    fun individualSecondHoldsItsFiveIncludesInItsThreeContainers() {
        val binding = inflate<ActivityIndividualSecondBinding>(LayoutIds.ACTIVITY_INDIVIDUAL_SECOND)
        // The root's first child is the column. Its children at indexes 2 to 4 are the three
        // containers, and held lists each container's children in order.
        val column = (binding.root as ViewGroup).getChildAt(0) as ViewGroup
        val held = (2..4).map { column.getChildAt(it) as ViewGroup }.map { c -> (0 until c.childCount).map(c::getChildAt) }
        // Slots 4, 5 | 6, 7 | 8, as the binding's IncludedLayouts place them.
        val includes = with(binding) { listOf(includeImage3, includeImage2, includeImage1, includeImage4, includeImage5) }
        // Worked split: the ranges 0..1, 2..3 and 4..4 over the include list give [3, 2], [1, 4]
        // and [5]. These must be the roots found in the three containers.
        assertEquals(listOf(0..1, 2..3, 4..4).map { r -> includes.slice(r).map { it.root } }, held)
    }

    @Test
    fun textInputViewMarksLabelAndRowWhileItsEditTextHasFocus() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val b = DataBindingUtil.setContentView<ActivityIndividualSecondBinding>(activity, LayoutIds.ACTIVITY_INDIVIDUAL_SECOND)
        // Reads, for one input, the selected flags of its label and of its vRoot row, the label's
        // current text colour, and the colour the row background currently shows. The row
        // background must be a GradientDrawable with a colour set, or the cast and !! throw.
        fun TextInputView.state(): List<Any> {
            val row = findViewById<View>(ViewIds.vRoot)
            val rowColor = (row.background.current as GradientDrawable).color!!.defaultColor
            return listOf(textLeft.isSelected, row.isSelected, textLeft.currentTextColor, rowColor)
        }
        val idle = listOf(false, false, 0xFF424242.toInt(), 0xFFEEEEEE.toInt())
        val focused = listOf(true, true, 0xFF0D47A1.toInt(), 0xFFBBDEFB.toInt())
        assertTrue(b.textInputView1.textEdit.requestFocus())
        assertEquals(listOf(focused, idle), listOf(b.textInputView1.state(), b.textInputView2.state()))
        // Moving focus to the second input must return the first one to the idle values, so the
        // state follows focus loss as well as focus gain.
        assertTrue(b.textInputView2.textEdit.requestFocus())
        assertEquals(listOf(idle, focused), listOf(b.textInputView1.state(), b.textInputView2.state()))
    }

    @Test
    fun progressViewReadsItsAttributesOrTheDefaultColours() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.circleRadius, "20px")
            .addAttribute(R.attr.strokeWidth, "4px").addAttribute(R.attr.lineOffset, "100px")
            .addAttribute(R.attr.circleColor, "#FF00FF00").build()
        // measure(0, 0) passes UNSPECIFIED with size 0 for both sides, so the measured size comes
        // from the attributes alone. lineColor was given no attribute and must fall back to
        // progress_default.
        val view = ProgressView(context, attrs).apply { measure(0, 0) }
        val size = listOf(view.getMeasuredWidth(), view.getMeasuredHeight())
        // The expected 48 equals 2 × (20 + 4), and 148 equals 48 + 100, from the radius, stroke
        // and offset given above.
        assertEquals(listOf(0xFF00FF00.toInt(), context.getColor(R.color.progress_default), listOf(48, 148)),
            listOf(view.circleColor, view.lineColor, size))
        // The dashed line runs from under the circle down to the bottom of the measured height.
        val line = RectF()
        // This Canvas only records the bounds of each path passed to drawPath; other drawing goes
        // to the plain Canvas. If several paths are drawn, the bounds of the last one remain.
        view.draw(object : Canvas() {
            override fun drawPath(path: Path, paint: Paint) = path.computeBounds(line, true)
        })
        assertEquals(listOf(46f, 148f), listOf(line.top, line.bottom))
    }
}
