/*
 * Shared extension and top-level helpers for the app's screens. They cover view animations built
 * from property animators or XML resources, MPAndroidChart setup for pie and bar charts, and
 * visibility toggles. They also cover dp and pixel conversion, coloured snackbars, toasts, alert
 * dialogs and small widget utilities. The only state they share is the integer preference counter
 * that canPeek reads and bumps. The snackThis and toastThis overloads resolve resource ids to
 * strings, and Fragment versions delegate to their activity or context. Snackbar placement relies
 * on getNavigationBarSize, which compares the usable and real display sizes from
 * getAppUsableScreenSize and getRealScreenSize.
 */
package pt.dorririx.zsbmsmobile.utils

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.PrecomputedTextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.snackbar.Snackbar

import kotlin.math.roundToInt
import kotlin.reflect.KClass

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.dashboard.reports.data.SimpleSorter
import pt.dorririx.zsbmsmobile.view.ChartMarkerView

/**
 * canPeek uses this as the key of an integer counter inside the default shared preferences, not as
 * the name of a preferences file.
 */
private const val prefKey = "zsbms_preferences"

/**
 * Flips the view about its horizontal axis while fading it from 0.4 to full alpha. With the
 * defaults it turns from 220 to 360 degrees over 300 ms and decelerates. doAfter is hooked to both
 * the end and the cancel callbacks.
 */
fun View.rotateX(
        fromAngle: Float = 220f,
        toAngle: Float = 360f,
        duration: Long = 300,
        doAfter: (() -> Unit)? = null
) {
    // Rotate and fade in
    val rotate = ObjectAnimator.ofFloat(this, View.ROTATION_X, fromAngle, toAngle)
    val fade = ObjectAnimator.ofFloat(this, View.ALPHA, 0.4f, 1f)

    // Set pivot coords to centre rotation about
    pivotX = (this.width / 2).toFloat()
    // Width and height are read at call time with integer division, so a 101 px wide view gets
    // pivotX 50. A view that has not been laid out yet reports 0 for both, which puts the pivot at
    // its top-left corner.
    pivotY = (this.height / 2).toFloat()

    val animatorSet = AnimatorSet()
    animatorSet.interpolator = DecelerateInterpolator()
    animatorSet.duration = duration
    animatorSet.startDelay = 0
    animatorSet.playTogether(
            rotate,
            fade
    )
    // End and cancel callbacks only arrive on later frames, after start returns, so attaching the
    // listener just below still catches them.
    animatorSet.start()

    doAfter?.let {
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                it()
            }

            override fun onAnimationCancel(animation: Animator) {
                it()
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }
}

/**
 * Follows the same pattern as rotateX but turns about the vertical axis. It grows scale and alpha
 * from 0.1 to 1 while turning from 250 to 360 degrees by default.
 */
fun View.rotateY(
        fromAngle: Float = 250f,
        toAngle: Float = 360f,
        duration: Long = 300,
        doAfter: (() -> Unit)? = null
) {
    // Rotate, fade in and scale up
    val rotate = ObjectAnimator.ofFloat(this, View.ROTATION_Y, fromAngle, toAngle)
    val fadeIn = ObjectAnimator.ofFloat(this, View.ALPHA, 0.1f, 1f)
    val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 0.1f, 1f)
    val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.1f, 1f)

    // Set pivot coords to centre rotation about
    pivotX = (this.width / 2).toFloat()
    // The centred pivot also makes the scale animators grow the view out from its middle rather
    // than from the top-left corner.
    pivotY = (this.height / 2).toFloat()

    val animatorSet = AnimatorSet()
    animatorSet.interpolator = DecelerateInterpolator()
    animatorSet.duration = duration
    animatorSet.startDelay = 0
    animatorSet.playTogether(
            rotate,
            fadeIn,
            scaleX,
            scaleY
    )
    animatorSet.start()

    doAfter?.let {
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                it()
            }

            override fun onAnimationCancel(animation: Animator) {
                it()
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }
}


/**
 * Plays button_click_in with acceleration, then loads and plays button_click_out with deceleration
 * from its end callback, so the two run back to back on this view. startAnimation replaces any
 * view animation already running on it.
 */
fun View.buttonPressAnimation() {
    val animScale = AnimationUtils.loadAnimation(context, R.anim.button_click_in)
    animScale.interpolator = AccelerateInterpolator()
    animScale.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            val animScaleBack = AnimationUtils.loadAnimation(context, R.anim.button_click_out)
            animScaleBack.interpolator = DecelerateInterpolator()
            startAnimation(animScaleBack)
        }
    })
    startAnimation(animScale)
}

/** Set Animation */
fun setScaleAnimation(view: View) {
    // Both axes scale from 0 to 1 with pivots at 0.5 relative to the view itself, so it grows out
    // from its centre over 400 ms.
    val anim = ScaleAnimation(
            0.0f, 1.0f, 0.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    anim.duration = 400
    view.startAnimation(anim)
}

/**
 * The interpolator, duration and start offset set here override whatever card_expand declares, so
 * the animation runs linearly for 150 ms with no delay.
 */
fun View.expandAnimation() {
    val animation = AnimationUtils.loadAnimation(context, R.anim.card_expand)
    animation.interpolator = LinearInterpolator()
    animation.duration = 150
    animation.startOffset = 0
    this.startAnimation(animation)
}

/**
 * Applies the common pie chart look: primary-colour empty-data text, a label-coloured wrapping
 * legend and 500 ms entry animations on both axes. It also sets a ChartMarkerView that shows
 * values with the given currency, turns slice labels off, leaves no description and blocks
 * rotation. The selection listener highlights the tapped entry so the marker is drawn on it.
 */
fun PieChart.setPieChartSettings(currency: String) {
    setNoDataText(context.getString(R.string.NoChartData))
    setNoDataTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    legend.textColor = ContextCompat.getColor(context, R.color.labelTextColor)
    animateX(500)
    animateY(500)
    val markerView = ChartMarkerView(context, R.layout.chart_marker_layout, currency)
    marker = markerView
    setDrawEntryLabels(false)
    setEntryLabelColor(Color.DKGRAY)
    setEntryLabelTypeface(Typeface.SANS_SERIF)
    setHoleColor(Color.TRANSPARENT)
    isRotationEnabled = false
    description = null
    isTouchEnabled = true
    legend.isEnabled = true
    legend.isWordWrapEnabled = true

    onChartValueSelectedListener = object : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry?, h: Highlight?) {
            highlightValue(h)
        }

        override fun onNothingSelected() {}
    }
}

/**
 * Bar chart counterpart of setPieChartSettings. It gives the legend and both visible axes the
 * label colour and keeps horizontal grid lines from the left axis only. The right axis stays a
 * bare line with no labels, the legend is hidden, and the chart gets the same currency marker and
 * highlight-on-select behaviour.
 */
fun BarChart.setBarChartSettings(currency: String) {
    legend.textColor = ContextCompat.getColor(context, R.color.labelTextColor)
    axisLeft.textColor = ContextCompat.getColor(context, R.color.labelTextColor)
    xAxis.textColor = ContextCompat.getColor(context, R.color.labelTextColor)

    setNoDataText(context.getString(R.string.NoChartData))
    setNoDataTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    animateX(500)
    animateY(500)
    setDrawBarShadow(false)
    description = null
    // Fit-bars mode pads the x range by half a bar width on each side, so the first and last bars
    // are not cut in half at the edges.
    setFitBars(true)
    xAxis.setDrawGridLines(false)
    axisLeft.run {
        // spaceBottom is a percentage of the axis range left empty below the lowest value; 1 keeps
        // the bars close to the bottom edge.
        spaceBottom = 1f
        setDrawGridLines(true)
    }
    axisRight.run {
        setDrawGridLines(false)
        setDrawAxisLine(true)
        setDrawLabels(false)
    }
    val markerView = ChartMarkerView(context, R.layout.chart_marker_layout, currency)
    marker = markerView
    isTouchEnabled = true
    legend.isEnabled = false

    onChartValueSelectedListener = object : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry?, h: Highlight?) {
            highlightValue(h)
        }

        override fun onNothingSelected() {}
    }
}

fun List<View>.showAll() {
    forEach { it.show() }
}

fun List<View>.hideAll() {
    forEach { it.hide() }
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Uses GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout; show
 * restores VISIBLE.
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Inflates a fresh animator from cycle_alpha_animator on each call and binds it to this view, so
 * repeated calls start separate animators on the same alpha property.
 */
fun View.flickerAnimation() {
    val cycleAlpha = AnimatorInflater.loadAnimator(this.context, R.animator.cycle_alpha_animator)
    cycleAlpha.setTarget(this)
    cycleAlpha.start()
}

/**
 * Set background color of view every even item.
 */
fun View.setEvenOddColor(index: Int) {
    // Indices 0, 2 and 4 get the transparent background, while 1, 3 and 5 get evenOddColor. With
    // zero-based adapter positions, the tinted rows are therefore the second, fourth and so on.
    if (index%2 == 0) {
        this.setBackgroundColor(ContextCompat.getColor(this.context, R.color.transparent))
    } else {
        this.setBackgroundColor(ContextCompat.getColor(this.context, R.color.evenOddColor))
    }
}

/**
 * Converts dp to whole pixels, truncating any fraction, and adds a VerticalSpaceItemDecoration.
 * Each call adds one more decoration rather than replacing an earlier one.
 */
fun RecyclerView.addBottomSpace(verticalSpaceDp: Float) {
    val verticalSpacePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, verticalSpaceDp, resources.displayMetrics).toInt()
    val verticalSpaceItemDecoration = VerticalSpaceItemDecoration(verticalSpacePx)
    addItemDecoration(verticalSpaceItemDecoration)
}

/**
 * Returns the display width in dp, not pixels. For example, 1080 px at densityDpi 420 gives 1080 /
 * 2.625, which truncates to 411.
 */
fun Activity.getWindowWidth(): Int {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val width = displayMetrics.widthPixels
    return convertPixelsToDp(width)
}

/**
 * densityDpi / 160 is the dp scale factor, so 16 dp at 480 dpi gives 48 px. Unlike dpToPx, the
 * result stays a Float and is not truncated.
 */
fun Context.convertDpToPixel(dp: Float) = dp * (resources.displayMetrics.densityDpi / 160f)

/**
 * toInt truncates toward zero, so 10 dp at a density of 2.625 gives 26 px rather than 26.25.
 */
fun Context.dpToPx(dp: Float): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
).toInt()

/**
 * Inverse of convertDpToPixel, truncated to Int: 1080 px at 420 dpi gives 411 dp.
 */
fun Context.convertPixelsToDp(pixels: Int) = (pixels / (resources.displayMetrics.densityDpi / 160f)).toInt()

/**
 * Shows a short snackbar on the window's root view with white text and a background tinted by
 * type. The when must be exhaustive over SnackType, so adding a constant there needs a matching
 * colour branch here.
 */
fun FragmentActivity.snackThis(message: String, type: SnackType = SnackType.INFO) {
    val v = window.decorView.rootView
    Snackbar.make(v, message, Snackbar.LENGTH_SHORT).apply {
        val valueColor = when (type) {
            SnackType.ERROR -> R.color.errorColor
            SnackType.WARNING -> R.color.warningColor
            SnackType.INFO -> R.color.infoColor
            SnackType.OK -> R.color.okColor
        }
        setBackgroundTint(ContextCompat.getColor(this@snackThis, valueColor))
        view.setBackgroundColor(ContextCompat.getColor(this@snackThis, valueColor))
        setTextColor(ContextCompat.getColor(this@snackThis, R.color.white))
        // Measured once before the insets listener is registered; that listener reuses this one
        // value each time insets are dispatched.
        val navigationBarSize = getNavigationBarSize(applicationContext)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            // Keep the snackbar above the navigation bar
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingTop)
            // Assumes the snackbar view's layout params support margins. On every insets pass the
            // bottom margin becomes the measured navigation bar size, and the insets are returned
            // unconsumed.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, navigationBarSize)
            v.layoutParams = params
            insets
        }
    }.show()
}

/**
 * Resolves the string resource and forwards it to the FragmentActivity version, which
 * AppCompatActivity inherits.
 */
fun AppCompatActivity.snackThis(messageRId: Int, type: SnackType = SnackType.INFO) {
    snackThis(getString(messageRId), type)
}

/**
 * Does nothing when the fragment has no activity or its activity is not an AppCompatActivity; the
 * Int overload below behaves the same way.
 */
fun Fragment.snackThis(message: String, type: SnackType = SnackType.INFO) {
    (activity as? AppCompatActivity)?.snackThis(message, type)
}

fun Fragment.snackThis(message: Int, type: SnackType = SnackType.INFO) {
    (activity as? AppCompatActivity)?.snackThis(message, type)
}

/**
 * Returns the navigation bar thickness in pixels. It takes the width gap when the usable area is
 * narrower than the real screen, otherwise the height gap when it is shorter, otherwise 0. For
 * example, a real size of 1080x2400 with a usable size of 1080x2274 gives 126. Each Point only
 * carries the gap, and the same coordinate is read straight back.
 */
fun getNavigationBarSize(context: Context): Int {
    val appUsableSize = getAppUsableScreenSize(context)
    val realScreenSize = getRealScreenSize(context)

    // navigation bar on the right
    if (appUsableSize.x < realScreenSize.x) {
        return Point(realScreenSize.x - appUsableSize.x, appUsableSize.y).x
    }

    // navigation bar at the bottom
    if (appUsableSize.y < realScreenSize.y) {
        return Point(appUsableSize.x, realScreenSize.y - appUsableSize.y).y
    }

    // navigation bar is not present
    return Point().y
}

/**
 * Display.getSize reports the area available to the app, without system decorations such as the
 * navigation bar. getRealSize reports the full display, and getNavigationBarSize depends on the
 * gap between the two.
 */
fun getAppUsableScreenSize(context: Context): Point {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size
}

fun getRealScreenSize(context: Context): Point {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getRealSize(size)
    return size
}

fun Context?.toastThis(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun AppCompatActivity.toastThis(messageRId: Int) {
    Toast.makeText(this, getString(messageRId), Toast.LENGTH_SHORT).show()
}

/**
 * The fragment's getString needs it to be attached to a context, otherwise it throws before any
 * toast is made.
 */
fun Fragment.toastThis(messageRId: Int) = toastThis(getString(messageRId))

fun Fragment.toastThis(message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun AppCompatActivity.showErrorToast() {
    Toast.makeText(this, R.string.CommError, Toast.LENGTH_SHORT).show()
}

/**
 * Anchors the toast at the bottom centre. It is lifted by the keyboard inset when the IME is
 * visible, or by three_grid_unit when it is not. Without root window insets the keyboard counts as
 * hidden, so the margin applies.
 */
fun Toast.showAboveKeyboard(containerView: View) {
    val windowInsets = ViewCompat.getRootWindowInsets(containerView)

    val keyboardVisible = windowInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    val keyboardHeight = windowInsets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom
    val defaultOffset = containerView.resources.getDimensionPixelOffset(R.dimen.thirtytwo_grid_unit)
    val margin = containerView.resources.getDimensionPixelOffset(R.dimen.three_grid_unit)
    val bottomOfScreen = if (keyboardVisible) {
        keyboardHeight ?: defaultOffset
    } else {
        margin
    }
    // With BOTTOM gravity the y offset is measured upward from the bottom edge of the screen.
    setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, bottomOfScreen)
    show()
}

/**
 * Skips the toast entirely while the fragment has no activity.
 */
fun Fragment.showErrorToast() {
    activity?.let { Toast.makeText(it, R.string.CommError, Toast.LENGTH_SHORT).show() }
}

/**
 * Hides the keyboard for the focused view's window; with nothing focused, a null token is passed.
 */
fun Activity.hideKeyboard() {
    val imm: InputMethodManager? = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
}

/**
 * count only chooses the plural form of connection_errors, because no format arguments are given.
 * OK runs retry and then closes the dialog. show_data, back and an outside tap only close it.
 */
fun Activity.showRetryRequestsDialog(count: Int, retry: () -> Unit) {
    val builder = AlertDialog.Builder(this)
    builder.apply {
        setTitle(R.string.alert) // Set the title
        val texto = resources.getQuantityString(R.plurals.connection_errors, count)
        setMessage(texto)
        setCancelable(true)
        setPositiveButton(
            android.R.string.ok
        ) { dialog, _ ->
            retry()
            dialog.cancel()
        }
        setNegativeButton(
            R.string.show_data
        ) { dialog, _ ->
            // User cancelled the dialog
            dialog.cancel()
        }
    }
    builder.create().show()
}

/**
 * The callback receives true for OK and false for Cancel. The dialog is cancelable, so dismissing
 * it with back or an outside tap invokes neither.
 */
fun Context.showConfirmDialog(title: Int, message: Int, callback: (Boolean) -> Unit) {
    val builder = AlertDialog.Builder(this)
    builder.apply {
        setTitle(title) // Set the title
        setMessage(message)
        setCancelable(true)
        setPositiveButton(
            android.R.string.ok
        ) { dialog, _ ->
            callback(true)
            dialog.cancel()
        }
        setNegativeButton(
            android.R.string.cancel
        ) { dialog, _ ->
            // User cancelled the dialog
            callback(false)
            dialog.cancel()
        }
    }
    builder.create().show()
}

/**
 * Not cancelable, so the dialog stays until OK is pressed; OK passes true to the optional
 * callback.
 */
fun Context.showAlertDialog(title: String, message: String, callback: ((Boolean) -> Unit)? = null) {
    val builder = AlertDialog.Builder(this)
    builder.apply {
        setTitle(title) // Set the title
        setMessage(message)
        setCancelable(false)
        setPositiveButton(
                android.R.string.ok
        ) { dialog, _ ->
            callback?.invoke(true)
            dialog?.cancel()
        }
    }
    builder.create().show()
}

fun Context.showAlertDialog(title: Int, message: Int, callback: ((Boolean) -> Unit)? = null) {
    showAlertDialog(getString(title), getString(message), callback)
}

/**
 * Called on the tapped header. That header gets the icon for its field's current order from the
 * sorter, and every other header in the list is reset to the neutral icon. The tapped header's tag
 * must be a Utils.Field or the cast throws. If this view is not in the list, all headers are
 * reset.
 */
fun View.updateSortIcon(data: SimpleSorter, headers: List<TextView>) {
    headers.forEach { tv ->
        val sortIcon = when {
            tv == this -> when (data.getSortOrder(tv.tag as Utils.Field)) {
                Utils.SortOrder.ASCENDING -> R.drawable.ic_sort_asc
                Utils.SortOrder.DESCENDING -> R.drawable.ic_sort_desc
                Utils.SortOrder.ORIGINAL -> R.drawable.ic_sort
            }
            else -> R.drawable.ic_sort
        }
        // Places the icon in the right-hand slot and passes null for the others, which clears any
        // left, top or bottom drawables.
        tv.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                AppCompatResources.getDrawable(tv.context, sortIcon),
                null
        )
    }
}

/**
 * Shows the message as the field error and focuses the field, then clears it on the main thread
 * after duration, 5 s by default. The delayed clear is never cancelled, so a newer error set
 * within that window is also wiped when the older timer fires.
 */
fun EditText.temporaryError(messageResID: Int = R.string.invalid_input, duration: Long = 5_000) {
    this.error = context.getString(messageResID)
    this.requestFocus()
    Handler(Looper.getMainLooper()).postDelayed({
        this.error = null
    }, duration)
}

/**
 * Scales both axes from 1 to 1.2 and back to 1 together, using the animator's default duration and
 * interpolator.
 */
fun View.pulse() {
    val scaleUpDownAnim = AnimatorSet()
    scaleUpDownAnim.playTogether(
            ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.2f, 1f),
            ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.2f, 1f)
    )
    scaleUpDownAnim.start()
}

/**
 * Counts the text from startValue to endValue over 350 ms, showing each frame with two decimals
 * followed by the currency; for example, 12.5 with "€" shows 12.50€. String.format uses the
 * default locale, so the decimal separator can be a comma.
 */
fun TextView.tweenAnim(currency: String, endValue: Float, startValue: Float = 0f) {
    val vFloat = ValueAnimator.ofFloat(startValue, endValue)
    vFloat.duration = 350L
    vFloat.addUpdateListener { animation: ValueAnimator ->
        val value = animation.animatedValue as Float
        val animatedValue = String.format("%.2f", value)
        this.text = "$animatedValue$currency"
    }
    vFloat.start()
}

/**
 * Increments the counter on every call and returns true for the first three calls only. A stored 0
 * becomes 1, then 2 and 3, all true; 4 and above return false. apply writes in the background, but
 * the in-memory value updates at once, so back-to-back calls still count correctly.
 */
fun Activity.canPeek(): Boolean {
    val prefs = PreferenceManager.getDefaultSharedPreferences(this)
    val editor = prefs.edit()
    val counter = prefs.getInt(prefKey, 0)
    val newCounter = counter.inc()
    editor.putInt(prefKey, newCounter)
    editor.apply()
    return newCounter < 4
}

/**
 * Perform an action once, after the layout has been drawn.
 * <p>
 * Every view has its own measurement inside a layout, and the ViewTreeObserver allows us
 * to see that and run an action on the next layout pass.
 */
fun View.waitForLayoutDrawn(action: () -> Unit) {
    viewTreeObserver.apply {
        addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The captured observer may have died if the view was re-attached, and removing
                // from a dead observer throws, so the listener is then removed from the view's
                // current observer instead; the action runs either way.
                if (isAlive) {
                    removeOnGlobalLayoutListener(this)
                    action()
                } else {
                /* @see ViewTreeObserver#isAlive */
                    this@waitForLayoutDrawn.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    action()
                }
            }
        })
    }
}

/**
 * Text layout is precomputed on a background executor with the view's current metrics params, and
 * the view waits for it when it next measures. Those params are captured now and must still match
 * the view's text appearance when the result is applied.
 */
fun AppCompatTextView.setTextAsync(text: String) {
    setTextFuture(PrecomputedTextCompat.getTextFuture(text, TextViewCompat.getTextMetricsParams(this), null /* Default Executor */))
}

/**
 * Sets clickable, activated and enabled together, so the spinner both looks and behaves enabled.
 */
fun Spinner.enable() {
    this.isClickable = true
    this.isActivated = true
    this.isEnabled = true
}

/**
 * Clears exactly the three flags that enable sets.
 */
fun Spinner.disable() {
    this.isClickable = false
    this.isActivated = false
    this.isEnabled = false
}

/**
 * Call this with your [EditText]
 * @param clear the view that clicking on will clear the text
 */
fun EditText.addTextWatcherWithClear(clear: View) {
    // Attach listener to clear icon and clear edit text
    clear.setOnClickListener {
        // Clearing fires afterTextChanged below with empty text, which in turn hides the clear
        // view.
        setText("")
    }

    // If text is cleared, remove cross icon.
    addTextChangedListener(
        object : TextWatcherAdapter {
            // Runs after every edit, including programmatic setText, so the clear view follows
            // whether the field has text. Its visibility is not set at attach time; it only
            // updates on the first change.
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true)
                    clear.show() // Show the cross icon
                else {
                    // Remove the cross icon
                    clear.hide()
                }
            }
        }
    )
}

/**
 * Sizes the dialog window to percentages of the display and centres it; for example, 90.0 and 60.0
 * on a 1080x2340 display give 972 by 1404 pixels. Nothing happens until the dialog and its window
 * exist.
 */
fun DialogFragment.fixDialogSize(widthPercent: Double, heightPercent: Double) {
    val size = Point()
    this.dialog?.window?.run {
        // Store dimensions of screen in the size variable
        windowManager.defaultDisplay.getSize(size)
        // Size the dialog as a percentage of the screen dimensions
        setLayout(
            widthPercent.of(size.x),
            heightPercent.of(size.y)
        )
        setGravity(Gravity.CENTER)
    }
}

/**
 * Takes a percentage of an Int and rounds halves up: 25.0 of 10 is 2.5, which becomes 3.
 */
infix fun Double.of(value: Int): Int = (value * (this / 100)).roundToInt()


/**
 * A negated reified type check, so that x isnot String::class reads like !is. The KClass argument
 * only fixes T, and its value is never read. The function must be inline for T to be reified.
 */
@Suppress("NOTHING_TO_INLINE")
inline infix fun <reified T : Any> Any?.isnot(ignored: KClass<T>): Boolean {
    return this !is T
}
