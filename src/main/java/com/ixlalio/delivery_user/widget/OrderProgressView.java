/*
 * Draws a four-step order tracker: four evenly spaced circles across the width, three short line
 * segments between them, and labels under the first and last circle. Sizes are set in dp and
 * converted to pixels in the constructor, onSizeChanged caches the view size, and onDraw lays
 * everything out in quarters of the cached width. Each checkCircle method highlights one circle in
 * red and greys the others, and the text setters replace a label, with every change followed by a
 * redraw.
 */
package com.ixlalio.delivery_user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class OrderProgressView extends View {

    private String startText="";
    private String endText="";
    private int mWidth;
    private int mHeight;
    private int lineWidth;
    private int circleRadius;
    private int textPadding;
    private Paint mPaint;
    private int mColor1,mColor2,mColor3,mColor4;
    private int lineColor;

    public OrderProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Converted with the display density; at density 2 this gives a 100 px line, a 16 px
        // radius and 40 px of padding.
        lineWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        circleRadius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        textPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());

        /*绘制的paint*/
        mPaint=new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        // A stroke width of 6 px sets the thickness of the connecting lines; the circles are
        // filled.
        mPaint.setStrokeWidth(6);
        /*文本*/
        mPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        // All circles and the lines start grey, so none is highlighted until a checkCircle call.
        mColor1 = Color.parseColor("#cccccc");//初始化的颜色
        mColor2 = Color.parseColor("#cccccc");
        mColor3 = Color.parseColor("#cccccc");
        mColor4 = Color.parseColor("#cccccc");
        lineColor = Color.parseColor("#cccccc");

    }
    public OrderProgressView(Context context) {
        this(context,null);
    }
    public OrderProgressView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }



    /*第一个点亮*/
    public void checkCircle1(){
        // Every checkCircle method sets exactly one color to red and the other three to grey, so
        // at most one step is lit at a time; invalidate schedules the redraw.
        mColor1 = Color.parseColor("#ff0000");
        mColor2 = Color.parseColor("#cccccc");
        mColor3 = Color.parseColor("#cccccc");
        mColor4 = Color.parseColor("#cccccc");
        invalidate();
    }
    /*第2个点亮*/
    public void checkCircle2(){
        mColor1 = Color.parseColor("#cccccc");
        mColor2 = Color.parseColor("#ff0000");
        mColor3 = Color.parseColor("#cccccc");
        mColor4 = Color.parseColor("#cccccc");
        invalidate();
    }

    /*第3个点亮*/
    public void checkCircle3(){
        mColor1 = Color.parseColor("#cccccc");
        mColor2 = Color.parseColor("#cccccc");
        mColor3 = Color.parseColor("#ff0000");
        mColor4 = Color.parseColor("#cccccc");

        invalidate();
    }
    /*第4个点亮*/
    public void checkCircle4(){
        mColor1 = Color.parseColor("#cccccc");
        mColor2 = Color.parseColor("#cccccc");
        mColor3 = Color.parseColor("#cccccc");
        mColor4 = Color.parseColor("#ff0000");

        invalidate();
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        // Both branches take the spec size, so under AT_MOST or UNSPECIFIED the width is whatever
        // size the parent passes.
        if (widthMode == MeasureSpec.EXACTLY)
        {
            width = widthSize;
        } else
        {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY)
        {
            height = heightSize;
        } else
        {
            Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
            // Diameter plus padding plus one line of text; ascent is negative, so subtracting it
            // adds its size. With radius 16, padding 40, descent 8 and ascent -30, height is 32 +
            // 40 + 8 + 30 = 110.
            height = circleRadius * 2 + textPadding + fontMetricsInt.descent - fontMetricsInt.ascent;
        }
        setMeasuredDimension(width, height);


    }

    /*设置起点文本*/
    public void setStartText( String  startText){
        this.startText=startText;
        invalidate();
    }

    /*设置结束点文本*/
    public void  setEndText(String  endText){
        this.endText=endText;
        invalidate();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for onDraw; both stay 0 until the first layout.
        mWidth=w;
        mHeight=h;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Circle centers sit in the middle of each quarter, at w/2 + k*w; for a width of 800, w is
        // 200 and the centers are at 100, 300, 500 and 700. The vertical center is a quarter of
        // the height.
        int w = mWidth / 4;//将屏幕宽度四等分
        int h = mHeight / 4;


        //设置第一个颜色

        mPaint.setColor(mColor1);
        canvas.drawCircle(w / 2, h, circleRadius, mPaint);
        mPaint.setColor(mColor2);
        canvas.drawCircle(w / 2 + w, h, circleRadius, mPaint);
        mPaint.setColor(mColor3);
        canvas.drawCircle(w / 2 + w * 2, h, circleRadius, mPaint);
        mPaint.setColor(mColor4);
        canvas.drawCircle(w / 2 + w * 3, h, circleRadius, mPaint);
        mPaint.setColor(lineColor);

        // Each line is centered on a quarter boundary k*w and spans lineWidth; with w = 200 and
        // lineWidth = 100 the first runs from 150 to 250, leaving gaps to circles at 100 and 300
        // with radius 16.
        canvas.drawLine(w - lineWidth / 2,h,lineWidth /2 + w,h,mPaint);  //第一条线

        canvas.drawLine(2 * w - lineWidth / 2, h, 2 * w + lineWidth / 2, h,  mPaint);//第二条线

        canvas.drawLine(3 * w - lineWidth / 2, h, 3 * w + lineWidth / 2, h, mPaint);//第三条线


        mPaint.setColor(Color.parseColor("#666666"));
        // The baseline sits a circle diameter plus the padding below the circle row, and half the
        // measured text width is subtracted so the label is centered under the first circle.
        canvas.drawText(startText,
                w / 2 - mPaint.measureText(startText) / 2,
                circleRadius * 2 + h + textPadding,
                mPaint);    ///-mPaint.measureText(startText) / 2,相当于将字体绘制到一个矩形的中心

        // Same centering as the start label, but under the fourth circle at w/2 + 3w.
        canvas.drawText(endText,
                w / 2 + w * 3 - mPaint.measureText(endText) / 2,
                circleRadius * 2 + h + textPadding,
                mPaint);    ///-mPaint.measureText(endText) / 2,相当于将字体绘制到一个矩形的中心


    }
}
