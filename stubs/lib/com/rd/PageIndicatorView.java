// Stand-in for com.rd:pageindicatorview's PageIndicatorView (not served by a registry here): a row
// of `count` dots in which the selected page's dot is drawn darker.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

  private static final int UNSELECTED_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);
  private static final int SELECTED_COLOR = Color.rgb(0x42, 0x42, 0x42);

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float radius;
  private final float spacing;
  private int count;
  private int selection;

  /**
   * Only View's own XML attributes apply here, with fixed 3 dp dots 8 dp apart; the library's view
   * also reads its piv_ attributes.
   */
  public PageIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    radius = 3 * density;
    spacing = 8 * density;
  }

  public int getCount() {
    return count;
  }

  /** Sets the number of dots; the selection stays within them. */
  public void setCount(int count) {
    this.count = Math.max(count, 0);
    selection = Math.max(0, Math.min(selection, this.count - 1));
    requestLayout();
    invalidate();
  }

  /** Marks the dot of the given page. */
  public void setSelection(int position) {
    selection = Math.max(0, Math.min(position, count - 1));
    // The dot changes with no animation here, unlike the library's view.
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = (int) Math.ceil(count * 2 * radius + Math.max(count - 1, 0) * spacing)
        + getPaddingLeft() + getPaddingRight();
    int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float rowWidth = count * 2 * radius + Math.max(count - 1, 0) * spacing;
    float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
    float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    for (int i = 0; i < count; i++) {
      paint.setColor(i == selection ? SELECTED_COLOR : UNSELECTED_COLOR);
      canvas.drawCircle(x, y, radius, paint);
      x += 2 * radius + spacing;
    }
  }
}
