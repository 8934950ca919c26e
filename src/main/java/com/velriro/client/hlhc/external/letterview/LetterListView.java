/*
 * Builds an indexed list by stacking three children in a FrameLayout: a full-size MyListView, a
 * 40dp letter strip on the right and a centered hint text. Touching the strip reports a letter.
 * That letter is looked up in a map of first row positions, built from the same letters list the
 * list's adapter uses. The list then jumps to that row and the hint flashes. setLetter must run
 * before setAdapter, setOnItemClickListener or any strip touch, because it creates the children
 * and the map.
 */
package com.velriro.client.hlhc.external.letterview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LetterListView extends FrameLayout implements MyLetterListView.OnTouchingLetterChangedListener {

    public interface OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Filled only by buildLetterPositions. Keys are the exact strings in the letters list, so a
     * strip label spelled differently finds no entry.
     */
    HashMap<String, Integer> letterPositions;    //保存字母在列表中首次出现的位置

    private MyLetterListView letterListView;    //字母索引值
    private MyListView listView;                //内容列表
    private TextView letterHint;                //触摸索引时弹出的字母提示
    private Context context;

    private Handler handler = new Handler();
    private HideHintTask hideHintTask = new HideHintTask();

    @Override
    public void onTouchingLetterChanged(String s) {
        // A strip letter with no matching row, such as a letter no city starts with, does nothing.
        if (letterPositions.get(s) != null) {
            int position = letterPositions.get(s);
            listView.setSelection(position);
            showLetterHint(s);
        }
    }

    /**
     * Each call cancels the pending hide and schedules a new one. While the finger keeps changing
     * letters the hint stays up, and it disappears 200 ms after the last change.
     */
    public void showLetterHint(String letter) {
        letterHint.setVisibility(View.VISIBLE);
        letterHint.setText(letter);
        //移除隐藏提示的Runnable
        handler.removeCallbacks(hideHintTask);
        //0.2秒后隐藏字母提示
        handler.postDelayed(hideHintTask, 200);
    }

    /**
     * Runs on the thread whose Looper the field-initialized Handler captured, which is the thread
     * that built this view.
     */
    class HideHintTask implements Runnable {
        @Override
        public void run() {
            letterHint.setVisibility(View.GONE);
        }
    }

    public LetterListView(Context context) {
        super(context);
        setContext(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    /**
     * letters must hold one entry per adapter row, in row order, because both the position map
     * here and the section headers read it by row position.
     */
    public void setLetter(int sectionViewId, int sectionTextId, ArrayList<String> letters) {
        listView = new MyListView(context, sectionViewId, sectionTextId, letters);
        buildLetterPositions(letters);
        initViews(context);
    }

    /**
     * 创建字母的位置
     */
    @SuppressLint("UseSparseArrays")
    private void buildLetterPositions(ArrayList<String> letters) {
        letterPositions = new HashMap<String, Integer>();

        // 记录每个字母第一次出现的位置
        for (int i = 0, size = letters.size(); i < size; i++) {
            String currentLetter = letters.get(i);
            // Records an index only when the letter differs from the previous one. For example,
            // ["热门","热门","A","B","B"] gives 热门→0, A→2, B→3. A letter that reappears after a gap
            // overwrites its earlier index.
            String prevLetter = (i - 1 >= 0) ? letters.get(i - 1) : " ";
            if (!prevLetter.equals(currentLetter))
                letterPositions.put(currentLetter, i);
        }
    }

    @SuppressLint("NewApi")
    public void setContext(Context context) {
        this.context = context;
        // Makes the whole widget fill its parent; every constructor calls this.
        this.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    private void initViews(Context context) {
        RelativeLayout.LayoutParams gridParaams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutParams(gridParaams);

        // 标准字母列表
        FrameLayout.LayoutParams letterListViewLayout = new FrameLayout.LayoutParams(
                DisplayUtil.dip2px(context, 40), LayoutParams.WRAP_CONTENT, Gravity.RIGHT);

        letterListView = new MyLetterListView(context);

        letterListView.setOnTouchingLetterChangedListener(this);
        letterListView.setLayoutParams(letterListViewLayout);

        FrameLayout.LayoutParams tvParaams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        letterHint = new TextView(context);
        letterHint.setTextColor(Color.parseColor("#F82020"));
        letterHint.setTextSize(50);
        // Starts INVISIBLE, and the hide task later sets GONE; neither state is drawn.
        letterHint.setVisibility(View.INVISIBLE);

        // The order of adding sets the drawing order: the list at the bottom, then the strip, then
        // the hint on top.
        this.addView(listView);
        this.addView(letterListView);
        this.addView(letterHint, tvParaams);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Needs setLetter first, since listView is null until then.
        listView.setOnItemClickListener(new ItemClickForwarder(this, listener));
    }

    public void setAdapter(BaseAdapter adapter) {
        // MyListView wraps this adapter in a CityIndexAdapter before the ListView receives it.
        listView.setAdapter(adapter);
    }
}
