/*
 * Holds one chart report parsed from JSON by Gson and draws it with hellocharts: x holds the
 * category labels and each inner list of y is one line series of numeric strings. setLineData
 * builds the lines at zero, fixes the viewport through resetLineViewport and getMaxOfNormal, then
 * animates each point up to its y value. setLineMark separately fills a legend layout from name.
 * y1, name1, urls and type are stored and returned but not read by the drawing code.
 */
package com.fentano.fcdoctor.entity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.FcLog;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

public class RptsEntity implements Serializable {

	private String title;
	private List<String> x;
	/**
	 * Each inner list needs at least x.size() entries, since prepareDataAnimation reads one value
	 * per X position.
	 */
	private List<List<String>> y;
	private List<String> name;
	private List<List<String>> y1;
	private List<String> name1;
	private List<String> urls;
	private String type;
	
	public static RptsEntity jsontobeanone(String jsonStr,Gson gson){
		if(gson == null){
			gson = new Gson();
		}
		return gson.fromJson(jsonStr, RptsEntity.class);
	}


	/**
	 * Sets each point's target to its real y value so startDataAnimation moves it up from 0, and
	 * labels it with the parsed float, so "12" shows as "12.0".
	 */
	private void prepareDataAnimation(LineChartData lineData) {
		for (int n = 0; n < lineData.getLines().size(); ++n) {
			Line line = lineData.getLines().get(n);
			for (int i = 0; i < line.getValues().size(); ++i) {
				PointValue value = line.getValues().get(i);
				FcLog.debug("every y == " + Float.valueOf(this.y.get(n).get(i)));
				value.setTarget(i,Float.valueOf(this.y.get(n).get(i)));
				value.setLabel("" + Float.valueOf(this.y.get(n).get(i)));
			}
		}
	}

	/**
	 * Fixes bounds from 0 to getMaxOfNormal vertically and from 0 to the last x index
	 * horizontally: with 7 labels, left is 0 and right is 6.
	 */
	private void resetLineViewport(LineChartView dateLine) {
		Viewport v = new Viewport(dateLine.getMaximumViewport());
		v.bottom = 0.0F;
		FcLog.debug("--maxy--" + getMaxOfYData(this.y));
		v.top = (float) getMaxOfNormal(this.y);
		v.left = 0.0F;
		v.right = (-1 + x.size());
		// One label would give right equal to left, a zero-width viewport, so right becomes 1.
		if (x.size() == 1)
			v.right = x.size();
		dateLine.setMaximumViewport(v);
		dateLine.setCurrentViewport(v);
		return;
	}
	/**
	 * Builds one Line per series in y, each with x.size() points at 0, adds a labelled X axis and
	 * a grid-lined Y axis, then fixes the viewport and starts an 800 ms animation toward the real
	 * values.
	 */
	public void setLineData(LineChartView lineChart) {
		LineChartData data = new LineChartData();
		List<Line> lines = new ArrayList<Line>();
		Line line;
		for (int n = 0; n < y.size(); ++n) {
			List<PointValue> values = new ArrayList<PointValue>();
			for (int i = 0; i < x.size(); i++) {
				PointValue value = new PointValue(i, 0.0f);
				values.add(value);
			}
			line = new Line(values);
			// Series n takes color n from Constants.chartColors, as setLineMark does, so lines and
			// legend entries match.
			line.setColor(Color.parseColor(Constants.chartColors[n]));
			line.setShape(ValueShape.CIRCLE);
			line.setCubic(false);
			line.setFilled(false);
			line.setHasLabels(true);
			line.setHasLabelsOnlyForSelected(false);
			line.setHasLines(true);
			line.setHasPoints(true);
			lines.add(line);
		}
		data = new LineChartData(lines);

		Axis axisX = new Axis();
		axisX.setTextColor(Color.BLACK);
		List<AxisValue> vals = new ArrayList<AxisValue>();
		for (int i = 0; i < x.size(); ++i) {
			AxisValue val = new AxisValue(i);
			val.setLabel(x.get(i));
			vals.add(val);
		}
		axisX.setValues(vals);
		axisX.setHasTiltedLabels(true);
		axisX.setName("");

		Axis axisY = new Axis().setHasLines(true);
		axisY.setTextColor(Color.BLACK);
		data.setAxisXBottom(axisX);
		data.setAxisYLeft(axisY);

		data.setBaseValue(Float.NEGATIVE_INFINITY);

		// Turned off so the fixed bounds set by resetLineViewport are not recomputed from the
		// data.
		lineChart.setViewportCalculationEnabled(false);
		lineChart.setLineChartData(data);
		// Must follow setLineChartData, as it starts from the chart's current maximum viewport;
		// prepareDataAnimation must precede startDataAnimation, which moves points toward the
		// targets it sets.
		resetLineViewport(lineChart);
		prepareDataAnimation(data);
		lineChart.startDataAnimation(800L);

	}

	/**
	 * Clears lineMarks first so repeated calls do not stack rows. The first row shows up to four
	 * entries, one per series of y.
	 */
	public void setLineMark(LinearLayout lineMarks, Context context) {
		lineMarks.removeAllViews();
		RelativeLayout markLineView = null;
		TextView circleV = null;
		int firstlineLength = 4;

		if (y.size() > 4)
			firstlineLength = y.size() - 4;
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout firstLine = new LinearLayout(context);
		firstLine.setOrientation(LinearLayout.HORIZONTAL);
		// Takes up to four series and reads name.get(i), so name needs one entry per series; with
		// two series it adds two entries.
		for (int i = 0; i < Math.min(4, y.size()); ++i) {

			markLineView = (RelativeLayout) inflater.inflate(
					R.layout.chart_line_mark, null);
			markLineView.findViewById(R.id.line).setBackgroundColor(
					Color.parseColor(Constants.chartColors[i]));

			GradientDrawable myGrad = new GradientDrawable();
			myGrad.setColor(Color.parseColor(Constants.chartColors[i]));
			myGrad.setShape(GradientDrawable.OVAL);
			circleV = (TextView) markLineView.findViewById(R.id.circlle);
			circleV.setBackgroundDrawable(myGrad);

			TextView lineName = (TextView) markLineView.findViewById(R.id.name);
			lineName.setText(name.get(i));
			firstLine.addView(markLineView);
		}
		lineMarks.addView(firstLine);
		// Entries from index 4 up go in a second row.
		if(y.size() > 4)
		{
			LinearLayout secondLine = new LinearLayout(context);
			LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			lineParam.width = LinearLayout.LayoutParams.WRAP_CONTENT;
			lineParam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			secondLine.setLayoutParams(lineParam);
			// Every series past the fourth goes in this one row: nine series give four entries
			// above and five here.
			for (int i = 4; i < y.size(); ++i) {
				
				markLineView = (RelativeLayout) inflater.inflate(
						R.layout.chart_line_mark, null);
				markLineView.findViewById(R.id.line).setBackgroundColor(
						Color.parseColor(Constants.chartColors[i]));

				GradientDrawable myGrad = new GradientDrawable();
				myGrad.setColor(Color.parseColor(Constants.chartColors[i]));
				myGrad.setShape(GradientDrawable.OVAL);
				circleV = (TextView) markLineView.findViewById(R.id.circlle);
				circleV.setBackgroundDrawable(myGrad);

				TextView lineName = (TextView) markLineView.findViewById(R.id.name);
				lineName.setText(name.get(i));
				secondLine.addView(markLineView);
			}
			lineMarks.addView(secondLine);
			
		}
	
		
	}
	/**
	 * Takes the largest value over all series. A value of 10 or more that is not a multiple of 10
	 * gets 10 added (37 gives 47); any other value becomes its integer part plus 1 (40 gives 41,
	 * 7.5 gives 8). Throws NoSuchElementException when y is empty.
	 */
	private double getMaxOfNormal(List<List<String>> yData) {
		List<Double> maxs = new ArrayList<Double>();
		for (List<String> series : yData) {
			maxs.add(getMaxY(series));
		}
		double d = Collections.max(maxs);
		if ((d % 10 != 0) && (d >= 10))
			d = (10 * (1 + d / 10));
		else
			d = (1 + (int) d);
		FcLog.debug("get  Max==" + d);
		return d;

	}

	/**
	 * Like getMaxOfNormal, but any non-multiple of 10 gets 10 added and multiples stay, with a
	 * floor of 12: 5 gives 15, 40 stays 40, 0 gives 12.
	 */
	private double getMaxOfYData(List<List<String>> yData) {
		List<Double> maxs = new ArrayList<Double>();
		for (List<String> series : yData) {
			maxs.add(getMaxY(series));
		}
		double d = Collections.max(maxs);
		if (d % 10 != 0)
			d = (10 * (1 + d / 10));
		FcLog.debug("get  Max==" + d);
		return d > 12 ? d : 12.0d;
	}

	/**
	 * Returns 0 for an empty series; a null or non-numeric string throws while parsing.
	 */
	private double getMaxY(List<String> ys) {

		List<Double> ds = new ArrayList<Double>();
		for (String value : ys) {
			ds.add(Double.valueOf(value));
		}

		if (ds.isEmpty()) {
			return 0.0;
		} else {
			return Collections.max(ds);
		}
	}


	public String getTitle() {
		return title;
	}

	public List<String> getX() {
		return x;
	}

	public List<List<String>> getY() {
		return y;
	}

	public List<String> getName() {
		return name;
	}

	public List<List<String>> getY1() {
		return y1;
	}

	public List<String> getName1() {
		return name1;
	}
	public List<String> getUrls() {
		return urls;
	}

	public String getType() {
		return type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setX(List<String> x) {
		this.x = x;
	}

	public void setY(List<List<String>> y) {
		this.y = y;
	}

	public void setName(List<String> name) {
		this.name = name;
	}

	public void setY1(List<List<String>> y1) {
		this.y1 = y1;
	}

	public void setName1(List<String> name1) {
		this.name1 = name1;
	}
	public void setUrls(List<String> urls) {
		this.urls = urls;
	}
	public void setType(String type) {
		this.type = type;
	}
}
