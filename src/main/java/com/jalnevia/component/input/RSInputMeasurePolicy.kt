/*
 * Measures and places an input row in Compose, finding its children by the layout ids "Label",
 * "Leading", "Trailing", "TextField" and "Hint". The text field child is required, because `first`
 * throws NoSuchElementException without it; every other child is optional and counts as 0 wide and
 * 0 high. Measuring runs the optional label and icons first, then the text field and hint, and
 * feeds all their sizes to calculateWidth, calculateHeight and placeWithLabel. The intrinsic
 * queries reuse the same two size helpers with per-child intrinsic values. singleLine,
 * animationProgress and paddingValues are fixed per instance.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

/**
 * @description RSInput 的自定义 MeasurePolicy
 * 仅负责测量和布局。
 */

@Suppress("FunctionName")
internal class RSInputMeasurePolicy(
    private val singleLine: Boolean,
    private val animationProgress: Float,
    private val paddingValues: PaddingValues
) : MeasurePolicy {
    /**
     * The label, leading and trailing children are measured before the text field, because the
     * text field's width depends on the label's measured width.
     */
    override
    fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Padding.
        val topPadding = paddingValues
            .calculateTopPadding()
            .roundToPx()
        paddingValues
            .calculateBottomPadding()
            .roundToPx()

        // 测量常量
        val noMinConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        
        // Measure each element and track the occupied width.
        var maxWidth = 0

        // 先测量非约束元素：Label, Leading, Trailing
        val labelPlaceable = measurables
            .firstOrNull { getLayoutId(it) == "Label" }
            ?.measure(noMinConstraints)
        // The leading icon gets the full incoming max width, since nothing has been added to
        // maxWidth yet.
        val leadingPlaceable = measurables
            .firstOrNull { getLayoutId(it) == "Leading" }
            ?.measure(
                // Measure leading icon
                noMinConstraints
            )
        // maxWidth holds the width taken so far, so the trailing icon only gets what the leading
        // icon leaves: with a max of 300 and a 40 wide leading icon, the trailing max is 260.
        // Constraints.offset keeps the result at 0 or more.
        maxWidth += widthOrZero(leadingPlaceable)
        val trailingPlaceable = measurables
            .firstOrNull { getLayoutId(it) == "Trailing" }
            ?.measure(
                // Measure trailing icon
                noMinConstraints.offset(horizontal = -maxWidth)
            )
        maxWidth += widthOrZero(trailingPlaceable)

        val occupiedSpaceHorizontally = -widthOrZero(leadingPlaceable) - widthOrZero(trailingPlaceable)
        // The text field gets an exact width of the incoming max minus the label width, and only
        // the label is subtracted. With a max of 300 and an 80 wide label, the text field is
        // exactly 220. The label was measured within that max, so the difference cannot be
        // negative.
        val textFieldConstraints = constraints.copy(
            minWidth = constraints.maxWidth - widthOrZero(labelPlaceable),
            maxWidth = constraints.maxWidth - widthOrZero(labelPlaceable),
        )

        // This throws if no child has the "TextField" id.
        val textFieldPlaceable = (measurables.first { getLayoutId(it) == "TextField" }
            .measure(textFieldConstraints))

        // 测量Hint
        val hintConstraints = textFieldConstraints.copy(minWidth = 0)
        // The hint shares the text field's max width and height limits, but with a zero min width
        // it may end up narrower than the text field.
        val hintPlaceable = measurables.firstOrNull { getLayoutId(it) == "Hint" }
            ?.measure(hintConstraints)

        // Placeable Size.
        val width = calculateWidth(
            widthOrZero(leadingPlaceable),
            widthOrZero(trailingPlaceable),
            textFieldPlaceable.width,
            widthOrZero(labelPlaceable),
            widthOrZero(hintPlaceable),
            constraints
        )

        // Height uses every child's measured height, and density lets calculateHeight work with
        // the dp padding.
        val height = calculateHeight(
            textFieldPlaceable.height,
            heightOrZero(labelPlaceable),
            heightOrZero(leadingPlaceable),
            heightOrZero(trailingPlaceable),
            heightOrZero(hintPlaceable),
            constraints,
            density,
            paddingValues
        )

        // Placement runs later inside the layout block, so the values captured here must not
        // change between measuring and placing.
        return layout(width, height) {
            placeWithLabel(
                width = width,
                height = height,
                labelPlaceable = labelPlaceable,
                leadingPlaceable = leadingPlaceable,
                trailingPlaceable = trailingPlaceable,
                textfieldPlaceable = textFieldPlaceable,
                hintPlaceable = hintPlaceable,
                singleLine = singleLine,
                topPadding = topPadding,
                animationProgress = animationProgress,
                density = this@measure.density
            )
        }
    }

    /**
     * 测量高度
     */
    override
    /**
     * Each child is asked for its max intrinsic height at the given width.
     */
    fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return intrinsicHeight(this, measurables, width) { measurable, w -> measurable.maxIntrinsicHeight(w) }
    }

    override
    fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return intrinsicHeight(this, measurables, width) { measurable, w -> measurable.minIntrinsicHeight(w) }
    }

    override
    /**
     * Each child is asked for its max intrinsic width at the given height.
     */
    fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return intrinsicWidth(measurables, height) { measurable, h -> measurable.maxIntrinsicWidth(h) }
    }

    override
    fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return intrinsicWidth(measurables, height) { measurable, h -> measurable.minIntrinsicWidth(h) }
    }

    /**
     * 计算内在宽度
     */
    private fun intrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
        intrinsicMeasurer: (IntrinsicMeasurable, Int) -> Int
    ): Int {
        // Every child is queried at the same height, and optional children that are absent add 0.
        val textFieldWidth = measurables.first { getLayoutId(it) == "TextField" }.let {
            intrinsicMeasurer(it, height)
        }
        val labelWidth = measurables.firstOrNull { getLayoutId(it) == "Label" }
            ?.let {
                intrinsicMeasurer(it, height)
            } ?: 0
        val trailingWidth = measurables.firstOrNull { getLayoutId(it) == "Trailing" }
            ?.let {
                intrinsicMeasurer(it, height)
            } ?: 0
        val leadingWidth = measurables.firstOrNull { getLayoutId(it) == "Leading" }
            ?.let { intrinsicMeasurer(it, height) } ?: 0
        val hintWidth = measurables.firstOrNull { getLayoutId(it) == "Hint" }?.let { intrinsicMeasurer(it, height) } ?: 0

        // Intrinsic queries have no real constraints, so getZeroConstraints is passed and the
        // result rests on the intrinsic sizes alone.
        return calculateWidth(
            leadingWidth = leadingWidth,
            trailingWidth = trailingWidth,
            textFieldWidth = textFieldWidth,
            labelWidth = labelWidth,
            hintWidth = hintWidth,
            constraints = getZeroConstraints()
        )
    }

    /**
     * 计算内在高度
     */
    private fun intrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int,
        intrinsicMeasurer: (IntrinsicMeasurable, Int) -> Int
    ): Int {
        // Every child is queried at the full given width. Unlike in measure, the text field's
        // width is not reduced by the label here.
        val textFieldHeight = measurables.first { getLayoutId(it) == "TextField" }.let {
            intrinsicMeasurer(it, width)
        }
        val labelHeight = measurables.firstOrNull { getLayoutId(it) == "Label" }
            ?.let {
                intrinsicMeasurer(it, width)
            } ?: 0
        val trailingHeight = measurables.firstOrNull { getLayoutId(it) == "Trailing" }
            ?.let {
                intrinsicMeasurer(it, width)
            } ?: 0
        val leadingHeight = measurables.firstOrNull { getLayoutId(it) == "Leading" }
            ?.let { intrinsicMeasurer(it, width) } ?: 0

        val hintHeight = measurables.firstOrNull { getLayoutId(it) == "Hint" }?.let { intrinsicMeasurer(it, width) } ?: 0

        // Padding and the scope's density are passed the same way as in measure, so the intrinsic
        // and measured heights come from one formula.
        return calculateHeight(
            textFieldHeight = textFieldHeight,
            labelHeight = labelHeight,
            leadingHeight = leadingHeight,
            trailingHeight = trailingHeight,
            hintHeight = hintHeight,
            constraints = getZeroConstraints(),
            density = scope.density,
            paddingValues = paddingValues
        )
    }
}
