/*
 * Draws a horizontal bar chart as an Android View, with a wrapped title at the top, one bar per
 * value stacked downward over dashed gridlines, numeric tick labels along the bottom and category
 * labels on the left. Setters only store configuration, and several of them convert dp to pixels.
 * onMeasure builds the title layout, measures label height and picks a size. onDraw then
 * recomputes metrics from the measured size and draws the title, axes, bars and labels in that
 * order. drawColumns records each row's hit area in rectFs, which onTouchEvent uses to turn a tap
 * into a row index for the listener.
 */
package com.fentano.fcdoctor.view.chartView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * All coordinates are pixels from the view's top-left. Rows run top to bottom in list order, and
 * each takes a band of columnSpace plus columnWidth with the bar centred in it.
 */
public class HorizontalColumnChart extends View {

    private int screenHeight;
    /**
     * Display width in pixels, read once in initAttrs; measuredWidth uses it as the preferred
     * width when the width is not EXACTLY.
     */
    private int screenWidth;

    /**
     * MeasureSpec mode saved by measuredHeight; when it is EXACTLY, initTempVariables stretches
     * columnWidth so the rows fill the given height.
     */
    private int heightMode;

    private String title;
    private float titleSize;
    private String titleColor;
    private float titleMarginTop;
    private float titleMarginBottom;
    /**
     * Wrap width in pixels for the title StaticLayout, default 1000 dp; the layout is centred on
     * the view by drawTitle.
     */
    private int titleWidth;

    private float axisSize;
    private String axisColor;
    /**
     * One label per row, drawn right-aligned just left of the plot; the widest one sets
     * maxYDisWidth.
     */
    private List<String> leftAxisNames;
    private String axisDisColor;
    private float axisDisTextSize;

    private float dataColumnDisSize;
    private String dataColumnDisColor;
    /**
     * Numeric strings, one per row; their count sets the number of bars, gridlines and the
     * wrap-content height.
     */
    private List<String> dataColumnValues;
    /**
     * Hex colour strings by row index; a row past the end of this list keeps the paint colour of
     * the row before it.
     */
    private List<String> dataColumnColors;
    private List<String> dataColumnNames;
    /**
     * columnWidth is a bar's thickness in pixels; columnSpace is the gap between bars, split half
     * above and half below each bar.
     */
    private float columnWidth;
    private float columnSpace;

    private HorizontalColumnListener listener;

    /**
     * unitValue is the data amount per tick step, computed in drawColumns; maxValue 0 means it is
     * derived from the data.
     */
    private int unitValue;
    private int maxValue;
    private int numOfUnitsOnXAxis;

    private float yAxisDisMarginLeft;
    private float yAxisDisMarginRight;

    private float xAxisDisMarginTop;
    private float xAxisDisMarginBottom;
    private float marginRight;
    /**
     * True once setMarginRight is called, which stops initTempVariables from overwriting
     * marginRight.
     */
    private boolean marginRightSet;

    /**
     * Shared paint that getAxisDisHeight, initTempVariables and drawColumns each replace with a
     * new Paint, so its settings do not persist across those calls.
     */
    private Paint mPaint;
    private Paint mPaintForGrid;
    private float mWidth;
    private float mHeight;

    private WindowManager wm;

    private TextPaint textPaint;
    /**
     * Built by getTitleHeight during onMeasure and drawn by drawTitle, so a measure pass must come
     * before the first draw.
     */
    private StaticLayout layout;
    private Rect textBounds;

    private float axisDisHeight;
    private float maxXDisWidth;
    private float maxYDisWidth;
    /**
     * Pixel length of one tick step along the x axis, recomputed on each draw from the measured
     * width.
     */
    private float unitLengthOfXAxis;

    private float titleHeight;

    /**
     * Hit rectangles per row, rebuilt by drawColumns and searched by getWherePointFrom.
     */
    private List<RectF> rectFs = new ArrayList<>();
    private float actionDownX;
    private float actionDownY;

    /**
     * Each constructor only applies defaults via initAttrs; attrs are passed on to View but not
     * read by this class.
     */
    public HorizontalColumnChart(Context context) {
        super(context);
        initAttrs();
    }

    public HorizontalColumnChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs();
    }

    public HorizontalColumnChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 13 dp at density 1.5 gives 19.5
     * + 0.5, so 20.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Horizontal lines come first, then vertical ones; both use the axis paint for the solid axis
     * and the dashed grid paint for the rest.
     */
    private void drawAxis(Canvas canvas) {
        drawHorizontalAxis(canvas);
        drawVerticalAxis(canvas);
    }

    /**
     * Depends on unitValue set by drawColumns earlier in the same onDraw.
     */
    private void drawAxisDis(Canvas canvas) {
        textBounds = new Rect();
        mPaint.setTextSize(axisDisTextSize);
        mPaint.setColor(Color.parseColor(axisDisColor));
        mPaint.setAntiAlias(true);
        // Tick i + 1 is labelled unitValue * (i + 1) and centred on its gridline, so 0 is never
        // labelled; with unitValue 5 and 5 units the labels are 5, 10, 15, 20, 25.
        for (int i = 0; i < numOfUnitsOnXAxis; i++) {
            mPaint.getTextBounds(String.valueOf(unitValue * (i + 1)), 0, String.valueOf(unitValue * (i + 1)).length(), textBounds);
            canvas.drawText(String.valueOf(unitValue * (i + 1)), yAxisDisMarginLeft + yAxisDisMarginRight + maxYDisWidth + (i + 1)
                    * unitLengthOfXAxis- textBounds.width() / 2.0f, mHeight - xAxisDisMarginBottom, mPaint);
        }
        if (leftAxisNames.size() != 0) {
            for (int i = 0; i < leftAxisNames.size(); i++) {
                mPaint.getTextBounds(leftAxisNames.get(i), 0, leftAxisNames.get(i).length(), textBounds);
                // The baseline is the row's band centre plus half the label height, which centres
                // the text on the bar; labels end at yAxisDisMarginLeft + maxYDisWidth.
                canvas.drawText(leftAxisNames.get(i), yAxisDisMarginLeft + maxYDisWidth - textBounds.width(), titleMarginTop + titleMarginBottom + titleHeight
                        + columnSpace * (2 * i + 1) / 2.0f + columnWidth * (2 * i + 1) / 2.0f + axisDisHeight / 2f, mPaint);
            }
        }
    }

    /**
     * Besides drawing, this sets unitValue for drawAxisDis and rebuilds rectFs; with no values
     * neither is updated.
     */
    private void drawColumns(Canvas canvas) {
        if (dataColumnValues.size() != 0) {
            // 若 maxvalue 未被外部设置值的话，自行计算
            if (maxValue == 0) {
                // Values are parsed with Float.valueOf, so a non-numeric entry throws
                // NumberFormatException. The result is stored, so later draws keep this scale
                // until setMaxValue assigns a new value or setDataColumnValues clears it.
                maxValue = getIntFromFloat(Float.valueOf(dataColumnValues.get(0)));
                for (int i = 0; i < dataColumnValues.size(); i++) {
                    Log.d("dataColumnValues", String.valueOf(getIntFromFloat(Float.valueOf(dataColumnValues.get(i)))));
                    if (maxValue < getIntFromFloat(Float.valueOf(dataColumnValues.get(i)))) {
                        maxValue = getIntFromFloat(Float.valueOf(dataColumnValues.get(i)));
                    }
                }
            }
            // Rounds maxValue up to a multiple of numOfUnitsOnXAxis so every tick label is an
            // integer. With a max of 23 and 5 units, it becomes 25 and unitValue becomes 5. With
            // every value 0, unitValue is 1. numOfUnitsOnXAxis must be at least 1.
            if (maxValue % numOfUnitsOnXAxis != 0) {
                maxValue = maxValue + numOfUnitsOnXAxis - maxValue % numOfUnitsOnXAxis;
            }
            unitValue = Math.max(1, maxValue / numOfUnitsOnXAxis);

            rectFs = new ArrayList<>();

            // A new paint drops the stroke settings the axis drawing left on mPaint.
            mPaint = new Paint();
            mPaint.setAntiAlias(true);

            textBounds = new Rect();
            Paint textPaint = new Paint();
            textPaint.setTextSize(dataColumnDisSize);
            textPaint.setColor(Color.parseColor(dataColumnDisColor));
            textPaint.setAntiAlias(true);
            for (int i = 0; i < dataColumnValues.size(); i++) {
                RectF rect = new RectF();
                rect.left = yAxisDisMarginLeft + yAxisDisMarginRight + maxYDisWidth;
                rect.top = titleMarginTop + titleHeight + titleMarginBottom + columnSpace * (i + 0.5f) + columnWidth * i;
                // Bar length is proportional to the value; with unitValue 5 and a 100 px tick
                // step, a value of 12 draws 240 px.
                rect.right = rect.left + Float.valueOf(dataColumnValues.get(i)) * unitLengthOfXAxis / unitValue;
                rect.bottom = rect.top + columnWidth;

                // When there is no colour for this index, the paint keeps the previous row's
                // colour, or the default Paint colour for the first row.
                if (dataColumnColors.size() != 0) {
                    if (i < dataColumnColors.size()) {
                        mPaint.setColor(Color.parseColor(dataColumnColors.get(i)));
                    }
                }
                canvas.drawRect(rect, mPaint);

                if (dataColumnNames.size() != 0) {
                    if (i < dataColumnNames.size()) {
                        textPaint.getTextBounds(dataColumnNames.get(i), 0, dataColumnNames.get(i).length(), textBounds);
                        // Each name is right-aligned 10 px inside the plot's right edge, with its
                        // baseline 5 px above the bar's bottom.
                        canvas.drawText(dataColumnNames.get(i), mWidth - marginRight - textBounds.width() - 10, rect.bottom - 5, textPaint);
                    }
                }

                // The stored rectangle is widened to the whole band and out to the plot's right
                // edge, so a tap anywhere in the row counts.
                rect.top = rect.top - columnSpace / 2.0f;
                rect.right = mWidth - marginRight;
                rect.bottom = rect.bottom + columnSpace / 2.0f;
                rectFs.add(rect);
            }

        }
    }

    private void drawHorizontalAxis(Canvas canvas) {
        mPaint.setStrokeWidth(axisSize);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor(axisColor));

        Path path = new Path();
        for (int i = 0; i < dataColumnValues.size() + 1; i++) {

            float startX = yAxisDisMarginLeft + yAxisDisMarginRight + maxYDisWidth;
            float startY = titleMarginTop + titleHeight + titleMarginBottom + columnWidth * i + columnSpace * i;
            float stopX = mWidth - marginRight;
            float stopY = titleMarginTop + titleHeight + titleMarginBottom + columnWidth * i + columnSpace * i;

            if (i < dataColumnValues.size()) {
                path.moveTo(startX, startY);
                path.lineTo(stopX, stopY);
                canvas.drawPath(path, mPaintForGrid);
            } else {
                canvas.drawLine(startX, startY, stopX, stopY, mPaint);
            }
        }
    }

    private void drawTitle(Canvas canvas) {
        // Centres the title horizontally; the translation is undone afterwards so later drawing
        // uses view coordinates.
        float translateX = mWidth / 2f - layout.getWidth() / 2;
        float translateY = titleMarginTop;

        canvas.translate(translateX, translateY);
        layout.draw(canvas);
        canvas.translate(-translateX, -translateY);
    }

    private void drawVerticalAxis(Canvas canvas) {
        mPaint.setStrokeWidth(axisSize);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor(axisColor));

        Path path = new Path();
        // Index 0 is the solid y axis at the plot's left edge, and indexes 1 to numOfUnitsOnXAxis
        // are dashed lines at each tick. All run from above the tick-label area up to the title's
        // bottom.
        for (int i = 0; i < numOfUnitsOnXAxis + 1; i++) {

            float startX = yAxisDisMarginLeft + maxYDisWidth + yAxisDisMarginRight + unitLengthOfXAxis * i;
            float startY = mHeight - xAxisDisMarginTop - xAxisDisMarginBottom - axisDisHeight;
            float stopX = yAxisDisMarginLeft + maxYDisWidth + yAxisDisMarginRight + unitLengthOfXAxis * i;
            float stopY = titleMarginTop + titleHeight + titleMarginBottom;

            if (i < 1) {
                canvas.drawLine(startX, startY, stopX, stopY, mPaint);
            } else {
                path.moveTo(startX, startY);
                path.lineTo(stopX, stopY);
                canvas.drawPath(path, mPaintForGrid);
            }
        }
    }

    private float getAxisDisHeight() {
        // Called from onMeasure; this replaces mPaint with a fresh paint sized for axis labels.
        mPaint = new Paint();
        mPaint.setTextSize(axisDisTextSize);
        textBounds = new Rect();
        // Only the first label's height is measured. With no labels yet, a tick label's digit is.
        String text = leftAxisNames.isEmpty() ? "0" : leftAxisNames.get(0);
        mPaint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    /**
     * Truncates toward zero and adds 1 for any fraction, so 23.2 gives 24 and 23.0 stays 23, while
     * -2.5 gives -1.
     */
    private int getIntFromFloat(float value) {
        if (value % 1 != 0) {
            return (int) value + 1;
        } else {
            return (int) value;
        }
    }

    /**
     * The first entry seeds the maximum. Empty texts give an empty Rect.
     */
    private Rect getMaxTextBounds(List<String> texts, Paint paint) {
        Rect textBounds = new Rect();
        if (!texts.isEmpty()) {
            paint.getTextBounds(texts.get(0), 0, texts.get(0).length(), textBounds);
        }
        for (int i = 0; i < texts.size(); i++) {
            Rect tempBounds = new Rect();
            paint.getTextBounds(texts.get(i), 0, texts.get(i).length(), tempBounds);
            Log.d("maxTextBoundWidth", String.valueOf(textBounds.width()));
            Log.d("tempBoundsWidth", String.valueOf(tempBounds.width()));
            // Only widths are compared, and on a tie the earlier entry is kept.
            if (textBounds.width() < tempBounds.width()) {
                textBounds = tempBounds;
            }
        }
        return textBounds;
    }

    /**
     * Stores the StaticLayout in layout for drawTitle and returns its pixel height, which wrap
     * height and row positions depend on.
     */
    private float getTitleHeight(String titleContent, float textSize, int width) {
        // 生成layout
        textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor(titleColor));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        layout = new StaticLayout(titleContent, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        return layout.getHeight();
    }

    private int getWherePointFrom(float x, float y) {
        // 1000 is returned when no row contains the point, and the listener receives it unchanged.
        int result = 1000;
        for (int j = 0; j < rectFs.size(); j++) {

            Log.d("rectFs", rectFs.get(j).left + " " + rectFs.get(j).top + " " + rectFs.get(j).right + " " + rectFs.get(j).bottom);

            if (rectFs.get(j).contains(x, y)) {
                result = j;
            }
        }
        Log.d("result", String.valueOf(result));
        return result;
    }

    private int getWrapContentHeight() {
        // Each row adds columnSpace + columnWidth; with the defaults at density 1 that is 30 px,
        // so three rows add 90 px. The total is rounded up.
        float wrapHeight = titleMarginTop + titleHeight + titleMarginBottom + xAxisDisMarginTop + xAxisDisMarginBottom + axisDisHeight + columnSpace * dataColumnValues.size() + columnWidth * dataColumnValues.size();
        Log.d("result", String.valueOf(getIntFromFloat(wrapHeight)) + " " + titleHeight);
        return getIntFromFloat(wrapHeight);
    }

    /**
     * 初始化默认属性值
     */
    private void initAttrs() {
        title = "";
        axisSize = dip2px(getContext(), 1);
        axisColor = "#cccccc";
        titleSize = dip2px(getContext(), 19);
        titleColor = "#53697d";
        titleMarginTop = dip2px(getContext(), 15);
        titleMarginBottom = dip2px(getContext(), 15);
        titleWidth = dip2px(getContext(), 1000);
        leftAxisNames = new ArrayList<>();
        axisDisColor = "#586d80";
        axisDisTextSize = dip2px(getContext(), 13);
        dataColumnValues = new ArrayList<>();
        dataColumnColors = new ArrayList<>();
        dataColumnNames = new ArrayList<>();
        dataColumnDisSize = dip2px(getContext(), 12);
        columnWidth = dip2px(getContext(), 12);
        columnSpace = dip2px(getContext(), 18);
        dataColumnDisColor = "#666666";
        xAxisDisMarginTop = dip2px(getContext(), 3);
        numOfUnitsOnXAxis = 5;
        maxValue = 0;
        // This second assignment of xAxisDisMarginTop, 13 dp, is the value kept.
        xAxisDisMarginTop = dip2px(getContext(), 13);
        xAxisDisMarginBottom = dip2px(getContext(), 17);
        yAxisDisMarginLeft = dip2px(getContext(), 5);
        yAxisDisMarginRight = dip2px(getContext(), 5);
        marginRight = dip2px(getContext(), 25);

        mPaintForGrid = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintForGrid.setStyle(Paint.Style.STROKE);
        mPaintForGrid.setColor(Color.parseColor("#d5d5d5"));
        mPaintForGrid.setAntiAlias(true);
        mPaintForGrid.setStrokeWidth(1.0f);
        // Grid lines alternate 6 px drawn and 6 px skipped, starting 1 px into the pattern.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{6, 6}, 1);
        mPaintForGrid.setPathEffect(dashPathEffect);

        // Screen metrics are read once here, at construction.
        wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    /**
     * Runs at the start of every draw, so it must precede all drawing that uses the plot origin,
     * column width or tick step.
     */
    private void initTempVariables() {
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        mPaint = new Paint();
        textBounds = new Rect();
        mPaint.setTextSize(axisDisTextSize);
        textBounds = getMaxTextBounds(leftAxisNames, mPaint);
        maxYDisWidth = textBounds.width();
        if (heightMode == MeasureSpec.EXACTLY && dataColumnValues.size() != 0) {
            // With an exact height, rows share whatever remains after the fixed parts. For
            // example, 600 px minus 150 px of title and label space minus 3 × 18 px of gaps, over
            // 3 rows, gives 132 px per bar; columnWidth keeps this value for later measures.
            columnWidth = (mHeight - titleMarginTop - titleHeight - titleMarginBottom - xAxisDisMarginTop - axisDisHeight - xAxisDisMarginBottom - columnSpace * dataColumnValues.size()) / dataColumnValues.size();
        }
        // Unless setMarginRight gave one, the right margin is the width of the left label area,
        // capped at 100 px.
        if (!marginRightSet) {
            marginRight = yAxisDisMarginLeft + yAxisDisMarginRight + maxYDisWidth < 100 ? yAxisDisMarginLeft + yAxisDisMarginRight + maxYDisWidth : 100;
        }
        Log.d("maxYDisWidth", String.valueOf(maxYDisWidth));
        // The plot width is divided evenly by the tick count; a 1080 px view with 100 px on each
        // side and 5 units gives 176 px per step.
        unitLengthOfXAxis = (mWidth - (yAxisDisMarginLeft + yAxisDisMarginRight + maxYDisWidth + marginRight)) / numOfUnitsOnXAxis;
    }

    /**
     * 设置控件高度
     */
    private int measuredHeight(int measureSpec) {
        // UNSPECIFIED takes the wrap-content height, AT_MOST takes it clamped to the spec size,
        // and EXACTLY takes the spec size; the mode is stored for initTempVariables.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;

        heightMode = specMode;
        if (specMode != MeasureSpec.EXACTLY) {
            result = getWrapContentHeight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * 设置控件宽度
     */
    private int measuredWidth(int measureSpec) {
        // Follows the same rule as height, but the preferred width is the screen width.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;

        if (specMode != MeasureSpec.EXACTLY) {
            result = screenWidth;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * 主动调用渲染函数
     * Also remeasures, so a new title or number of rows gets its height.
     */
    public void display() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initTempVariables();
        drawTitle(canvas);
        drawAxis(canvas);
        drawColumns(canvas);
        drawAxisDis(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        axisDisHeight = getAxisDisHeight();
        titleHeight = getTitleHeight(title, titleSize, titleWidth);

        setMeasuredDimension(measuredWidth(widthMeasureSpec), measuredHeight(heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                actionDownX = event.getX();
                actionDownY = event.getY();
                Log.d("actionDownPoint", String.valueOf(actionDownX) + " " + actionDownY);
                break;
            case MotionEvent.ACTION_UP:
                float actionUpX = event.getX();
                float actionUpY = event.getY();
                Log.d("actionUpPoint", String.valueOf(actionUpX) + " " + actionUpY);

                if (Math.abs(actionUpX - actionDownX) < 8 && Math.abs(actionUpY - actionDownY) < 8) {
                    int index = getWherePointFrom(actionDownX, actionDownY);
                    if (listener != null) {
                        listener.onHorizontalColumnClick(index);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Setters only store values; call display to remeasure and redraw.
     */
    public void setAxisColor(String axisColor) {
        this.axisColor = axisColor;
    }

    public void setDataColumnColors(List<String> dataColumnColors) {
        this.dataColumnColors = dataColumnColors;
    }

    public void setDataColumnDisColor(String dataColumnDisColor) {
        this.dataColumnDisColor = dataColumnDisColor;
    }

    public void setDataColumnDisSize(float dataColumnDisSize) {
        this.dataColumnDisSize = dip2px(getContext(), dataColumnDisSize);
    }

    public void setDataColumnNames(List<String> dataColumnNames) {
        this.dataColumnNames = dataColumnNames;
    }

    public void setDataColumnValues(List<String> dataColumnValues) {
        this.dataColumnValues = dataColumnValues;
        // Resetting maxValue to 0 makes the next draw derive the scale from the new values.
        this.maxValue = 0;
    }

    public void setLeftAxisNames(List<String> leftAxisNames) {
        this.leftAxisNames = leftAxisNames;
    }

    /**
     * The value is in dp; marking it as set keeps initTempVariables from replacing it.
     */
    public void setMarginRight(float marginRight) {
        this.marginRight = dip2px(getContext(), marginRight);
        this.marginRightSet = true;
    }

    /**
     * 0 means derive from the data; any other value is rounded up to a multiple of
     * numOfUnitsOnXAxis at draw time.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Must be at least 1, since drawing and metrics divide by it.
     */
    public void setNumOfUnitsOnXAxis(int numOfUnitsOnXAxis) {
        this.numOfUnitsOnXAxis = numOfUnitsOnXAxis;
    }

    public void setOnHorizontalColumnClickListener(HorizontalColumnListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleMarginBottom(float titleMarginBottom) {
        this.titleMarginBottom = dip2px(getContext(), titleMarginBottom);
    }

    public void setTitleMarginTop(float titleMarginTop) {
        this.titleMarginTop = dip2px(getContext(), titleMarginTop);
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = dip2px(getContext(), titleSize);
    }

    public void setTitleWidth(int titleWidth) {
        this.titleWidth = dip2px(getContext(), titleWidth);
    }

    public void setaxisDisColor(String axisDisColor) {
        this.axisDisColor = axisDisColor;
    }

    /**
     * Unlike most sibling setters, this size is stored as given, in pixels, without dp conversion.
     */
    public void setaxisDisTextSize(float axisDisTextSize) {
        this.axisDisTextSize = axisDisTextSize;
    }

    public void setaxisSize(float axisSize) {
        this.axisSize = dip2px(getContext(), axisSize);
    }

    public void setxAxisDisMarginBottom(float xAxisDisMarginBottom) {
        this.xAxisDisMarginBottom = dip2px(getContext(), xAxisDisMarginBottom);
    }

    public void setxAxisDisMarginTop(float xAxisDisMarginTop) {
        this.xAxisDisMarginTop = dip2px(getContext(), xAxisDisMarginTop);
    }

    public void setyAxisDisMarginLeft(float yAxisDisMarginLeft) {
        this.yAxisDisMarginLeft = dip2px(getContext(), yAxisDisMarginLeft);
    }

    public void setyAxisDisMarginRight(float yAxisDisMarginRight) {
        this.yAxisDisMarginRight = dip2px(getContext(), yAxisDisMarginRight);
    }

    /**
     * 水平柱状图事件接口
     */
    public interface HorizontalColumnListener {

        /**
         * position is the 0-based row index from the top, or 1000 when the tap is outside every
         * row.
         */
        void onHorizontalColumnClick(int position);

    }

}
