/*
 * 圆形倒计时控件：每 50 毫秒按已过时间比例重算弧度并重绘。startAnimation 先通知监听器取消并停掉旧计时器，再从 0 度开始新一轮。onDraw
 * 画底圆、从顶部起的进度弧，以及居中的多行文字。文字布局在 initPaints 中建立，onMeasure 在非精确模式下用它的尺寸。
 */
package com.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.codec.text.decode.ByteStringDecoder;
import com.ljs.qsztq.R;

import app.text.crypto.codec.strings.StringDecoder;

/**
 * 圆倒计时动画view
 */
public class CountdownCircleView extends View {

    /**
     * 底圆画笔，颜色来自 fillColor，必须在 initPaints 里、属性读取之后创建。
     */
    public Paint circlePaint;

    public final static String logTag = CountdownCircleView.class.getSimpleName();

    //自定义属性
    public int fillColor;
    public float strokeWidth;
    public int arcColor;
    public int textColor;
    public float textSize;
    public String text;

    /**
     * 按文字前半段宽度折行的布局，onMeasure 与 onDraw 都依赖它已创建。
     */
    public StaticLayout textLayout;
    public float sweepAngle = 0;       // 绘制扇弧角度
    public long durationMillis = 5000; // 动画执行时长

    public Paint arcPaint;
    /**
     * 当前倒计时，startAnimation 之前为 null。
     */
    public CountDownTimer timer = null;

    public CountdownCircleView(Context context) {
        this(context, null);
    }

    public CountdownCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 下标对应：0 底色，1 弧色，2 线宽，3 文字，4 文字色，5 字号；改顺序须同时改下面的 getColor/getDimension 下标。
        int[] attrArray = {R.attr.k33, R.attr.mdx, R.attr.ghz, R.attr.tno, R.attr.n09, R.attr.pg2};

        // 参数获取
        TypedArray typedArray = context.obtainStyledAttributes(attrs, attrArray);
        fillColor = typedArray.getColor(0, 0x50555555);
        strokeWidth = typedArray.getDimension(2, 15);
        arcColor = typedArray.getColor(1, 0xff6adbfe);
        text = typedArray.getString(3);
        if (text == null) {
            text = StringDecoder.decode(new byte[] {}, 247);
        }
        textSize = typedArray.getDimension(5, 50);
        textColor = typedArray.getColor(4, Color.WHITE);
        typedArray.recycle();

        // 必须在属性赋值之后调用，画笔与文字布局使用上面读到的值。
        initPaints();   //初始化画笔
    }

    /**
     * 取消动画
     */
    public void cancelTimer() {
        // 只能在 startAnimation 之后调用，否则 timer 为 null。
        timer.cancel();
    }

    /**
     * 启动动画
     */
    public void startAnimation() {
        // 重新开始默认取消上一个动画
        if (listener != null) {
            // 每次启动都会回调 onCancel，即使之前没有运行中的动画。
            listener.onCancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        sweepAngle = 0;
        timer = new CountDownTimer(durationMillis, 50) {
            @Override
            public void onTick(long l) {
                // 例：时长 5000、剩余 3750 时，(5000-3750)/5000*360 = 90 度。
                sweepAngle = (float) (durationMillis - l) / durationMillis * 360f;
                Log.d(logTag, ByteStringDecoder.decode(new byte[] {}, 52) + sweepAngle);
                invalidate();
            }

            @Override
            public void onFinish() {
                // 最后一次 tick 不一定正好到 0，这里补满整圈，保证结束时画出闭合圆。
                sweepAngle = 360f;
                invalidate();
                if (listener != null) {
                    listener.onFinish4();
                }
            }
        };
        timer.start();
    }

    public final void initPaints() {
        // 填充圆画笔设置
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(fillColor);
        circlePaint.setStyle(Paint.Style.FILL);
        // 文字画笔设置
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 圆弧画笔设置
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        // 取文字一半的值
        int wid = (int) textPaint.measureText(text.substring(0, (text.length() + 1) / 2));
        textLayout = new StaticLayout(text, textPaint, wid, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 绘制填充圆
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int diameter = Math.min(w, h);
        // w/2 先做整数除法，w=101 时 centerX 为 50。
        float centerX = w / 2;
        float centerY = h / 2;
        float radius = diameter / 2;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        // 绘制圆弧
        float arcOffSet = strokeWidth / 2;
        RectF oval;
        if (w > h) {
            // 外接矩形各边内缩半个线宽，使描边整体落在底圆之内。
            oval = new RectF(centerX - radius + arcOffSet, 0 + arcOffSet, centerX + radius - arcOffSet, h - arcOffSet);
        } else {
            oval = new RectF(0 + arcOffSet, centerY - radius + arcOffSet, w - arcOffSet, centerY + radius - arcOffSet);
        }
        canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);   // 顶部开始画，从-90开始

        // 绘制文字 同样切换坐标系
        canvas.translate(centerX, centerY - textLayout.getHeight() / 2);    // 由图层的左上角移动到圆心，且按行数对半换算高度削减
        textLayout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // 非精确模式时使用文字布局的宽高
        int width = (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : textLayout.getWidth();
        // 非精确模式下不依赖父布局尺寸，只取文字布局的大小。
        int height = (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : textLayout.getHeight();

        setMeasuredDimension(width, height);
    }

    /**
     * 倒计时回调
     */
    public interface CountdownListener {
        /**
         * 结束
         */
        void onFinish4();

        /**
         * 取消中
         */
        void onCancel();
    }

    /**
     * 可为 null；开始与结束回调前都会判空。
     */
    public CountdownListener listener;

    public void setCountDownTimerListener(CountdownListener listener) {
        this.listener = listener;
    }

}
