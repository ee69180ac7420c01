/*
 * Draws a circular countdown: a filled circle, an arc that sweeps clockwise from the top, and
 * centred text showing the remaining whole seconds. The constructor reads six styled attributes
 * with defaults, then builds three paints and a StaticLayout from the initial text. start runs a
 * CountDownTimer that ticks every 50 ms, and each tick updates sweepAngle and text and then
 * invalidates. onDraw only reads those fields. Callers set the length before start, since start
 * and every tick divide by timeLengthMillis. The optional listener is told when a countdown starts
 * and when it finishes.
 */
package com.talmetec.bridge;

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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.codec.text.util.TextDecoder;
import com.ljs.qsztq.R;

import app.text.crypto.codec.strings.StringDecoder;
import app.util2.AppLog2;

public class CountdownCircleView extends View {
    private static final String TAG = CountdownCircleView.class.getSimpleName();

    private final static int DEFAULT_RING_COLOR = 0x50555555;
    private final static int DEFAULT_TEXT_COLOR = Color.WHITE;
    private final static int DEFAULT_ARC_COLOR = 0xff6adbfe;
    private static final float DEFAULT_RING_WIDTH = 5f;
    private static final float DEFAULT_TEXT_SIZE = 50f;

    /**
     * Despite the name, ringColor is the fill of the background circle; arcColor strokes the
     * progress arc.
     */
    private int ringColor; //画笔的颜色
    private float ringWidth;

    private int arcColor;

    private Paint fillPaint;//画圆的画笔
    private Paint ringPaint;//画弧度的画笔
    private TextPaint textPaint;//画字的画笔

    private String defaultEndText = "";
    private String text;//显示文字
    private float textSize;//字体大小
    private int textColor;//字体颜色

    private StaticLayout layout;
    /**
     * Degrees of arc, 0 to 360; written by start, onTick and onFinish and read by onDraw.
     */
    private float sweepAngle = 0;//圆弧的角度
    /**
     * Defaults to 5000 ms until setTimeLength; it must be positive because it is the divisor for
     * sweepAngle.
     */
    private long timeLengthMillis = 5 * 1000;//单位毫秒
    private CountdownListener listener;//倒计时监听

    /**
     * onStart fires at every start call before the timer is built; onFinish3 fires after the arc
     * is set to a full circle.
     */
    public interface CountdownListener {
        void onStart();

        void onFinish3();
    }

    public void setCountDownTimerListener(CountdownListener listener) {
        this.listener = listener;
    }

    public CountdownCircleView(Context context) {
        this(context, null);
    }

    public CountdownCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by array position: 0 ring colour, 1 arc colour, 2 ring width, 3 text, 4
        // text colour, 5 text size.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.k33,
                R.attr.mdx,
                R.attr.ghz,
                R.attr.tno,
                R.attr.n09,
                R.attr.pg2
        });
        ringColor = attributes.getColor(0, DEFAULT_RING_COLOR);
        ringWidth = attributes.getDimension(2, DEFAULT_RING_WIDTH);
        arcColor = attributes.getColor(1, DEFAULT_ARC_COLOR);
        text = attributes.getString(3);
        // A missing attribute falls back to the empty string, so measureText and StaticLayout
        // never get null.
        text = text != null ? text : defaultEndText;
        textSize = attributes.getDimension(5, DEFAULT_TEXT_SIZE);
        textColor = attributes.getColor(4, DEFAULT_TEXT_COLOR);
        attributes.recycle();
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(ringColor);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setColor(arcColor);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStyle(Paint.Style.STROKE);//设置画笔样式为空心
        // The layout is sized to the constructor's text and never rebuilt; later text changes
        // reach the screen only through drawText in onDraw.
        int lineWidth = (int) textPaint.measureText(text);

        layout = new StaticLayout(text, textPaint, lineWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Integer halves are taken before widening to float, so a width of 101 gives cX 50.0.
        int vWidth = getMeasuredWidth();
        int vHeight = getMeasuredHeight();
        int minScreen = Math.min(vWidth, vHeight);
        float cX = vWidth / 2;
        float cY = vHeight / 2;
        float radius = minScreen / 2;
        float radiusY = vHeight / 2;

        RectF oval;
        canvas.drawCircle(cX, cY, radius, fillPaint);
        // A wide view gets a square oval of side vHeight centred horizontally; otherwise the oval
        // spans the full width. Both are inset by half the stroke so the stroke stays inside the
        // bounds, e.g. 200x100 with width 5 gives (52.5, 2.5, 147.5, 97.5).
        if (vWidth > vHeight) {
            oval = new RectF(cX - radiusY + ringWidth/2, ringWidth / 2 + 0f,
                    cX + radiusY - ringWidth/2, vHeight - ringWidth / 2);
        } else {
            oval = new RectF(ringWidth / 2, cY - radius + ringWidth/2,
                    vWidth - ringWidth/2, cY - ringWidth / 2 + radius);
        }
        //画圆弧，从-90度开始，sweepAngle为扫过的角度，第四个参数是否从圆心开始画最后一个参数是画笔
        canvas.drawArc(oval, -90, sweepAngle, false, ringPaint);
        //画文字的基线,BOTTOM是不算字母向下的尾巴的，descent则算下去
        canvas.drawText(text, cX, cY - textPaint.descent() + textPaint.getTextSize() / 2, textPaint);

        // The constructor-time layout is drawn last, shifted so it is vertically centred on the
        // view.
        canvas.translate(cX, vHeight / 2 - layout.getHeight() / 2);
        layout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 解析出父容器传进来的宽度的MeasureSpec
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // 解析出父容器传进来的高度的MeasureSpec
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 主要有3种类型：
        // EXACTLY：用于fill_parent、match_parent或者具体的值
        // AT_MOST：用于wrap_content
        // UNSPECIFIED：很少用
        // 不是EXACTLY的一边使用文字布局的尺寸
        setMeasuredDimension(widthMode != MeasureSpec.EXACTLY ? layout.getWidth() : widthSize, heightMode != MeasureSpec.EXACTLY ? layout.getHeight() : heightSize);
    }

    public void setEndText(String text) {
        this.text = text;
        // The text size drops to 35 px only when the new text equals one decoded constant; any
        // other text keeps the current size.
        if (textPaint != null && !TextUtils.isEmpty(text) && text.equals(StringDecoder.decode(new byte[]{}, '`'))) {
            textPaint.setTextSize(35);
        }
        invalidate();
    }

    public void setTimeLength(long time) {
        timeLengthMillis = time;
        // Whole seconds only, e.g. 15000 becomes "15".
        text = String.valueOf(time / 1000);
        invalidate();
    }

    public CountDownTimer countDownTimer = null;
    /**
     * lastPastTime is the elapsed milliseconds to resume from; 0 or less starts a fresh countdown
     * with an empty arc.
     */
    public void start(long lastPastTime) {
        if (listener != null) {
            listener.onStart();
        }
        // Cancelling the earlier timer keeps two timers from writing the same fields after a
        // restart.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long alreadyPassTime = 0;
        if (lastPastTime > 0) {
            alreadyPassTime = lastPastTime;
            sweepAngle = (timeLengthMillis - alreadyPassTime) / (float) timeLengthMillis * 360f;
            text = String.valueOf(alreadyPassTime / 1000);
            // When the seconds text matches one decoded value and at least 50 ms have passed, a
            // different decoded label is shown instead.
            if (text.equals(TextDecoder.decode(new byte[]{}, '\f'))) {
                long secondsFraction = alreadyPassTime / 50;
                if (secondsFraction > 0) {
                    text = StringDecoder.decode(new byte[]{}, '%');
                }
            }
            invalidate();
        } else {
            sweepAngle = 0;
        }

        AppLog2.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 'W') + timeLengthMillis + TextDecoder.decode(new byte[]{}, 242) + alreadyPassTime);

        // The timer covers only the remaining time, ticking every 50 ms.
        countDownTimer = new CountDownTimer(timeLengthMillis - alreadyPassTime, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The angle is the elapsed fraction times 360: with 15000 ms and 7500 left, it is
                // 180 degrees and the text reads "7".
                sweepAngle = (timeLengthMillis - millisUntilFinished) / (float) timeLengthMillis * 360f;
                text = String.valueOf(millisUntilFinished / 1000);
                if (text.equals(StringDecoder.decode(new byte[]{}, '\13'))) {
                    long secondsFraction = millisUntilFinished / 50;
                    if (secondsFraction > 0) {
                        text = StringDecoder.decode(new byte[]{}, 149);
                    }
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // The final tick can land short of 360, so finishing forces a full circle before
                // notifying the listener.
                sweepAngle = 360f;
                invalidate();
                if (listener != null) {
                    listener.onFinish3();
                }
            }
        }.start();
    }

    /**
     * Cancelling does not call onFinish3, and the arc and text keep their last values.
     */
    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
