package com.renririo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ljs.qsztq.R;

//带描边的TextView
public class OutlineTextView extends TextView {
	private TextView fillView;

	//外框颜色
	private int strokeColor = 0xFF000000;
	//外框宽度
	private int strokeWidth = 10;

	public OutlineTextView(Context context) {
		super(context);
		fillView = new TextView(context);
		init(null);
	}

	public OutlineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		fillView = new TextView(context, attrs);
		init(attrs);
	}

	public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		fillView = new TextView(context, attrs, defStyle);
		init(attrs);
	}

	//初始化
	public void init(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{R.attr.mhf, R.attr.wo4});
		if (a != null) {
			strokeColor = a.getColor(1, 0xFF000000);
			strokeWidth = a.getInt(0, 2);
			a.recycle();
		}
		TextPaint tp = fillView.getPaint();
		tp.setStrokeWidth(strokeWidth);
		tp.setStyle(Paint.Style.STROKE);
		fillView.setTextColor(strokeColor);
		fillView.setGravity(getGravity());
	}

	@Override
	public void onDraw(Canvas canvas) {
		fillView.draw(canvas);
		super.onDraw(canvas);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		fillView.layout(left, top, right, bottom);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CharSequence text = fillView.getText();
		//文本变化时同步到描边视图
		if (text == null || !text.equals(getText())) {
			fillView.setText(getText());
			postInvalidate();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		fillView.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		fillView.setLayoutParams(params);
	}
}
