/*
 * Draws a fixed vertical strip of index labels, "热门" then A to Z, splitting the view's height
 * evenly among them. It turns the vertical touch position into a label index. A new index during a
 * press or drag is reported to the registered listener and highlighted in black, and lifting the
 * finger clears the highlight.
 */
package com.velriro.client.hlhc.external.letterview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velriro.client.hlhc.utils.DisplayUtil;

/**
 * 字母列表
 */
public class MyLetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * This order defines both the drawing slots and the touch mapping; index 0 is the top slot.
     */
    public static final String[] LETTERS = { "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    /**
     * Index into LETTERS of the highlighted label, or -1 when no label is highlighted.
     */
    int mobj = -1;

    Paint paint = new Paint();

    boolean ShowBkg = true;

    public MyLetterListView(Context context) {
        super(context);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写这个方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (ShowBkg) {
            canvas.drawColor(Color.TRANSPARENT);
        }

        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division: a 540 px view gives 20 px per label, and any leftover pixels stay
        // below Z.
        int singleHeight = height / LETTERS.length;// 获取每一个字母的高度

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setTextSize(DisplayUtil.spToPx(getContext(), 14));
            paint.setColor(Color.parseColor("#F82020"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            if (i == mobj) {
                paint.setColor(Color.BLACK);
                paint.setFakeBoldText(true);
            }

            // Centers each label horizontally by subtracting half its measured width from the
            // midpoint.
            float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // y is the text baseline at the bottom of slot i, e.g. 20 for 热门 and 40 for A with 20
            // px slots.
            float y = singleHeight * i + singleHeight;

            canvas.drawText(LETTERS[i], x, y, paint);
            // Clears the highlight color and fake bold so they do not carry into the next label.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldObj = mobj;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Maps touch y to a slot: y 250 in a 540 px view gives 250/540*27 = 12.5, truncated to 12,
        // which is L. The cast truncates toward zero, so a slightly negative y still maps to 0.
        final int c = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ShowBkg = true;

                // Fires only when the slot changes, so holding a finger on one label reports it
                // once.
                if (oldObj != c && listener != null) {
                    if (c >= 0 && c < LETTERS.length) {
                        listener.onTouchingLetterChanged(LETTERS[c]);
                        mobj = c;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (oldObj != c && listener != null) {
                    if (c >= 0 && c < LETTERS.length) {
                        listener.onTouchingLetterChanged(LETTERS[c]);
                        mobj = c;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Resetting mobj lets the next press report the same letter again.
                ShowBkg = false;
                mobj = -1;
                invalidate();
                break;
        }
        // Returning true claims the whole gesture, so the strip keeps receiving moves even after
        // the finger leaves its bounds.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }
}
