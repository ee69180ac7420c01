/*
 * Draws the view's text itself, one character at a time, so that wrapped lines reach both edges.
 * onDraw walks the lines of TextView's own layout. Most lines go to drawJustified, which spreads
 * the leftover width evenly over the gaps between characters and returns that gap. The gap is kept
 * in extraSpacing. The last line, and any line that ends with a newline, then reuse it through
 * drawSpacedText. onMeasure sizes the view from a separate StaticLayout built at the available
 * width. Every draw pass starts with resetState, so no position carries over from the previous
 * frame.
 */
package com.veltazo.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.common.text.codec.StringDecoder;

import app.core.util.text.codec.StringCodec;
import app.util2.AppLog2;

public class JustifiedTextView extends TextView{
    /**
     * Per-frame drawing state shared by onDraw and the draw helpers. resetState clears these
     * fields, and onDraw recomputes measuredWidth and lineCount on each pass.
     */
    private int lineHeight;
    private int baselineY;
    private int lineStart;
    private int lineEnd;
    private int lastLineStart;
    private int lastLineEnd;
    private float lineWidth;
    private String currentLine;
    private String lastText;
    private CharSequence text;
    private StaticLayout cachedLayout;
    /**
     * The last inter-character gap returned by drawJustified. drawSpacedText reuses it, so an
     * unjustified line gets the same spacing as the justified line drawn before it.
     */
    private float extraSpacing = 0.0F;
    /**
     * Index of the layout line being drawn. drawStartsWithedNum also reads it to tell whether it
     * is on the last line.
     */
    private int lineIndex = 0;
    private int nextLineIndex = 0;
    /**
     * Full measured width of the view, including padding. Every gap is computed against this
     * width.
     */
    private int measuredWidth;
    private int lineCount;
    public JustifiedTextView(Context context) {
        super(context);
    }
    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }
    @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
    }
    //标准实现两端对齐的方法：用于非最后一行
    private float drawJustified(final Canvas canvas,String line,float lineWidth,final int baselineY,float offsetX){
        // Returns the gap added after each character, so the caller can store it in extraSpacing
        // for later lines.
        float spaceWidth = 0.0F;
        int spaceNum = 0;
        float letterWidth = 0.0F;
        int startX = 0;
        boolean startsWithIndent = this.startsWithIndent(line);
        // For a line that starts with two spaces, a decoded prefix is drawn and the pen moves by
        // the width of another decoded string. Drawing then continues from the fourth character of
        // the line.
        if(startsWithIndent){
            String space = StringDecoder.decode(new byte[]{}, 188);
            canvas.drawText(space,offsetX,baselineY,getPaint());
            offsetX += (float) StaticLayout.getDesiredWidth(StringCodec.decode(new byte[]{}, 254), getPaint());
            line = line.substring(3);
        }
        // Number of gaps between characters. A line of length 1 gives zero here, and the division
        // below then produces an infinite gap.
        spaceNum = line.length() -1 ;   //除最后一个字符后的字符间隙数
        // A leading pair of ideographic spaces is drawn as one unit at its natural width. Only the
        // characters after it are spaced out.
        if(line.length() > 2 && line.charAt(0) == '\u3000' && line.charAt(1) == '\u3000'){
            String letterSpace = line.substring(0, 2);
            letterWidth = (float)StaticLayout.getDesiredWidth(letterSpace,getPaint());
            canvas.drawText(letterSpace,offsetX,baselineY,getPaint());
            offsetX += letterWidth;
            startX = 2;
        }
        // Example: with measuredWidth 300, lineWidth 280 and an 11-character line, 20 pixels are
        // split over 10 gaps, giving 2 per gap. A line wider than the view gives a negative gap,
        // which pulls characters closer together.
        spaceWidth = (measuredWidth - lineWidth) / (float)(spaceNum);
        for(int j = startX; j < line.length(); ++j){
            char charAtJ = line.charAt(j);
            String string = String.valueOf(charAtJ);
            letterWidth = (float) StaticLayout.getDesiredWidth(string, getPaint());
            canvas.drawText(string,offsetX,baselineY,getPaint());
            offsetX += letterWidth;
            offsetX += spaceWidth;
        }
        // The loop also adds a gap after the last character, but the final offset is never used,
        // so only the gaps between characters affect the result.
        return spaceWidth;
    }
    //使用extraSpacing绘制的方法：用于末行和以换行符结尾的行
    private void drawSpacedText(final Canvas canvas,final String line,float currLeft){
        float charWidths;
        // A negative gap can come back from drawJustified when a line is wider than the view. It
        // is clamped here so the line is not squeezed.
        if(extraSpacing < 0.0000000){
            extraSpacing = 0.0F;
        }
        // The gap may be cut by a third if the line would overflow, and the reduced value is
        // written back to the field for later lines.
        extraSpacing = this.calculateExtraSpacing(line,currLeft,extraSpacing);
        for(int i = 0;i < line.length();i++){
            char c = line.charAt(i);
            String letter = String.valueOf(c);
            charWidths = (float) StaticLayout.getDesiredWidth(letter, getPaint());
            canvas.drawText(letter,currLeft,baselineY,getPaint());
            currLeft += (charWidths + extraSpacing);
        }
    }
    //重置参数：为了适应重用，需要把复用的changeable的属性和参数全部重置
    private void resetState(){
        // measuredWidth, lineCount and the cached layout are not cleared here. onDraw and
        // onMeasure reassign them instead.
        this.baselineY = 0;
        this.extraSpacing = 0.0F;
        lineStart = 0;
        lineEnd = 0;
        lastLineStart = 0;
        lastLineEnd = 0;
        lineWidth = 0.0F;
        currentLine = "";
        lastText = "";
        lineHeight = 0;
        lineIndex = 0;
        nextLineIndex = 0;
    }
    //判断一行是否以两个空格缩进开头
    private boolean startsWithIndent(final String line){
        // The length check of more than 3 ensures that drawJustified's substring(3) still leaves
        // at least one character.
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }
    //判断一行是否以换行符\n结尾
    private boolean notContainNewline(final String line){
        // Despite the comment above, this returns true only for a non-empty line whose last
        // character is not '\n'. Null or empty input returns false.
        return line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }
    //计算一段文本的字符间距：加上间距后超出宽度时减小间距
    private float calculateExtraSpacing(final String line,float accX,float extraSpacing){
        // Measures the line starting from accX with the current spacing, plus one extra
        // last-letter width as a margin. If the total reaches measuredWidth, the spacing is
        // reduced once by a third, for example from 3 to 2; there is no loop until it fits.
        if(line != null && !TextUtils.isEmpty(line)){
            String lastLetter = line.substring(line.length()-1);
            float lastLetterWidth = (float) StaticLayout.getDesiredWidth(lastLetter,getPaint());
            for(int i = 0;i < line.length();i++){
                char c = line.charAt(i);
                String letter = String.valueOf(c);
                float letterWidths = (float) StaticLayout.getDesiredWidth(letter,getPaint());
                accX += letterWidths + extraSpacing;
            }
            if((accX + lastLetterWidth) >= measuredWidth){
                extraSpacing -= (extraSpacing/3);
            }
        }
        return extraSpacing;
    }
    //判断一行是否以编号(如 1. 或 2.)开头
    private boolean lineStartWithNumber(final String line){
        if(line == null) return false;

        if(line.isEmpty()) return false;

        // Matches only a single digit followed by a dot, such as "1.", and needs at least one more
        // character after it. "10." is not matched.
        if(line.length() > 2 && Character.isDigit(line.charAt(0)) && line.charAt(1) == '.'){
            return true;
        }
        return false;
    }
    private void drawStartsWithedNum(final Canvas canvas,final String line,float curBaseY){
        if(line == null)    return;
        if(line.isEmpty())  return;
        if(line.length() < 2) return;
        //绘制0和1号位的字符
        String prefix = line.substring(0, 2);
        String suffix = line.substring(2);
        // The digit and dot are drawn at their natural width from x 0. curLeft is the sum of their
        // two widths, and the rest of the line starts there.
        canvas.drawText(prefix,0,curBaseY,getPaint());
        float curLeft = (float)StaticLayout.getDesiredWidth(prefix.substring(0,1),getPaint()) +
                (float)StaticLayout.getDesiredWidth(prefix.substring(1,2),getPaint());
        //绘制剩余的字符串
        if(notContainNewline(suffix) && (lineIndex != lineCount - 1)){//non-last justified
            // The remainder is justified unless it ends with a newline or this is the last line.
            // The gap still uses lineWidth, the width of the whole line, so the prefix is part of
            // the measured width.
            this.extraSpacing = drawJustified(canvas,suffix,lineWidth,baselineY,curLeft);
        }else{//last
            this.drawSpacedText(canvas,suffix,curLeft);
        }

    }
    @Override
    public void onDraw(final Canvas canvas){
        // Must run first, because baselineY is increased from zero just below.
        resetState();//为便于复用，重置所有属性
        TextPaint txtPaint = getPaint();
        txtPaint.setColor(this.getCurrentTextColor());
        txtPaint.drawableState = getDrawableState();
        measuredWidth = getMeasuredWidth();
        String txt = getText().toString();
        // The first baseline sits one text size below the top, and each later line adds
        // lineHeight.
        baselineY += getTextSize();
        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 201) + (txt != null ? ("" + txt.length() ) : StringDecoder.decode(new byte[]{}, 253)));
        Layout layout = getLayout();
        // TextView's own layout is used here, not cachedLayout. Before the first layout pass this
        // is null, and nothing is drawn.
        if(layout == null){
            return;
        }
        // Line pitch is the font's ascent-to-descent height, scaled by the layout's spacing
        // multiplier and then increased by its extra spacing.
        lineHeight = (int) Math.ceil(txtPaint.getFontMetrics().descent - txtPaint.getFontMetrics().ascent);
        lineHeight = (int) (layout.getSpacingMultiplier() * lineHeight + layout.getSpacingAdd());
        lineCount = layout.getLineCount();
        String lineCountStr = StringCodec.decode(new byte[]{}, 158) + lineCount;
        AppLog2.logDebugStack(StringCodec.decode(new byte[]{}, 250), lineCountStr);
        // A single line is drawn as one string with no justification. Zero lines draw nothing.
        if(lineCount == 1){
            canvas.drawText(txt,0,baselineY,getPaint());
        }else if(lineCount > 1){
            boolean isOneMoreLine = lineCount == 2? true:false;
            while(lineIndex < lineCount){
                nextLineIndex = lineIndex + 1;
                // The second-to-last line and the last line are drawn together, after which the
                // method returns. The loop therefore never reaches the last index on its own.
                if(nextLineIndex == (lineCount - 1)){
                    //倒数第二行与最后一行
                    AppLog2.logDebugStack(StringCodec.decode(new byte[]{}, 49),StringDecoder.decode(new byte[]{}, 8));
                    lineStart = layout.getLineStart(lineIndex);
                    lineEnd = layout.getLineEnd(lineIndex);
                    lastLineStart = layout.getLineStart(nextLineIndex);
                    lastLineEnd = layout.getLineEnd(nextLineIndex);
                    String pos2 = StringDecoder.decode(new byte[]{}, 182) + lineStart + StringDecoder.decode(new byte[]{}, 173) + lineEnd;
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 174), pos2);
                    String pos3 = StringCodec.decode(new byte[]{}, 176) + lastLineStart + StringCodec.decode(new byte[]{}, 103) + lastLineEnd + StringCodec.decode(new byte[]{}, 207) + (lastLineEnd - lastLineStart);
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 75), pos3);
                    // When the last line has fewer than 3 characters, the final character of the
                    // second-to-last line is moved down to it. Example: a 2-character last line
                    // becomes 3 characters, and the line above is measured and justified without
                    // its final character.
                    if((lastLineEnd - lastLineStart) < 3){
                        AppLog2.logDebugStack(StringCodec.decode(new byte[]{}, 235),StringDecoder.decode(new byte[]{}, 13));
                        lineWidth = (float) StaticLayout.getDesiredWidth(txt,lineStart,lineEnd -1 ,getPaint());
                        currentLine = txt.substring(lineStart,lineEnd - 1);
                        lastText = txt.substring(lastLineStart -1,lastLineEnd);
                        String pos4 = StringCodec.decode(new byte[]{}, 30) + lastText +  StringCodec.decode(new byte[]{}, 185) + currentLine + StringCodec.decode(new byte[]{}, 113) + (lineWidth);
                        AppLog2.logDebugStack(StringCodec.decode(new byte[]{}, 94), pos4);
                    }else{
                        AppLog2.logDebugStack(StringCodec.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 117));
                        lineWidth = (float) StaticLayout.getDesiredWidth(txt, lineStart, lineEnd, getPaint());
                        currentLine = txt.substring(lineStart,lineEnd);
                        lastText = txt.substring(lastLineStart,lastLineEnd);
                        String pos4 = StringDecoder.decode(new byte[]{}, 96) + lastText +  StringCodec.decode(new byte[]{}, 254) + currentLine + StringCodec.decode(new byte[]{}, 201) + (lineWidth);
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 168), pos4);
                    }
                    if(isOneMoreLine && lineStartWithNumber(currentLine)){
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 220),StringDecoder.decode(new byte[]{}, 190));
                        String message = StringDecoder.decode(new byte[]{}, 70) + currentLine + StringCodec.decode(new byte[]{}, 109) + lineWidth + StringDecoder.decode(new byte[]{}, 10) + baselineY;
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 136), message);
                        drawStartsWithedNum(canvas,currentLine,baselineY);
                    }else{
                        extraSpacing = drawJustified(canvas,currentLine,lineWidth,baselineY,0.0F);
                    }
                    // The last line always goes through drawSpacedText, one line pitch lower,
                    // using the gap from the justified line above it.
                    baselineY += lineHeight;
                    drawSpacedText(canvas,lastText,0.0F);
                    return;
                }
                lineStart = layout.getLineStart(lineIndex);
                lineEnd = layout.getLineEnd(lineIndex);
                lineWidth = (float)StaticLayout.getDesiredWidth(txt,lineStart,lineEnd,getPaint());
                String lineElementsStr = StringCodec.decode(new byte[]{}, 219) + (lineEnd - lineStart) + StringDecoder.decode(new byte[]{}, 80) + lineStart + StringDecoder.decode(new byte[]{}, 164) + lineEnd;
                AppLog2.logDebugStack(StringCodec.decode(new byte[]{}, 176), lineElementsStr);
                currentLine = txt.substring(lineStart,lineEnd);
                //首行以编号(如 1. 或 2.)开头时，先绘制编号再两端对齐绘制其余字符
                if((lineIndex == 0) && lineStartWithNumber(currentLine)){
                     AppLog2.logDebugStack(StringCodec.decode(new byte[]{}, 184), StringCodec.decode(new byte[]{}, 40));
                     String contentMsg = StringCodec.decode(new byte[]{}, 23) + currentLine + StringDecoder.decode(new byte[]{}, 185) + lineWidth + StringDecoder.decode(new byte[]{}, 98) + baselineY;
                     AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 247), contentMsg);
                     drawStartsWithedNum(canvas,currentLine,baselineY);
                }else{
                    // Lines ending with a newline are drawn with the carried-over gap instead of
                    // being stretched to full width. This keeps paragraph endings short.
                    if(notContainNewline(currentLine) && (lineIndex != lineCount-1)){
                        extraSpacing = drawJustified(canvas,currentLine,lineWidth,baselineY,0.0F);
                    }else{ //以换行符结尾的行：使用extraSpacing绘制
                        drawSpacedText(canvas,currentLine,0.0F);
                    }
                }
                baselineY += lineHeight;
                lineIndex++;
            }
        }
    }
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // super.onMeasure has already set a size. The early returns below either replace it with
        // the minimums or, on the exception path, leave it in place.
        text = getText();
        // 获取可用宽度
        int calculateWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // 计算高度需求
        if (text == null || text.length() == 0 || calculateWidth <= 0) {
            // With no text or no room left after padding, the suggested minimum sizes are used,
            // resolved against the parent's constraints.
            widthMeasureSpec = TextView.resolveSizeAndState(getSuggestedMinimumWidth(), widthMeasureSpec, 0);
            heightMeasureSpec = TextView.resolveSizeAndState(getSuggestedMinimumHeight(), heightMeasureSpec, 0);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 使用 StaticLayout 计算高度
        try {
            // The includepad flag is true and the view's line spacing values are passed in, so the
            // height follows the same spacing rules as TextView. In the shown code this layout is
            // read only for its height below.
            cachedLayout = new StaticLayout(
                    text,
                    getPaint(),
                    calculateWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(),
                    getLineSpacingExtra(),
                    true
            );
        } catch (Exception e) {
            String excepMsg = StringCodec.decode(new byte[]{}, 194) + e.getMessage();
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 204), excepMsg);
            return;
        }
        int height = cachedLayout.getHeight();

        // The width comes back to the full spec size, since the padding that was subtracted is
        // added again. resolveSizeAndState then clamps both values to the parent's constraints.
        int width = calculateWidth + getPaddingLeft() + getPaddingRight();
        height = height + getPaddingTop() + getPaddingBottom();

        // 设置最终尺寸
        widthMeasureSpec = TextView.resolveSizeAndState(width, widthMeasureSpec, 0);
        heightMeasureSpec = TextView.resolveSizeAndState(height, heightMeasureSpec, 0);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
