/*
 * A two-segment toggle built in code: init creates two equal-width TextViews, selects the first
 * and wires click handlers that swap selection, text colors and backgrounds. Only a click on the
 * unselected segment changes state and reports it to the listener with index 0 or 1; clicking the
 * selected one does nothing. Labels start as SEG1 and SEG2 until setSegmentText replaces them.
 */
package com.calvolor.mart.widget.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.mart.R;

public class MySegmentView extends LinearLayout {

    /**
     * Optional; when null, clicks still switch segments but no one is notified.
     */
    private onSegmentViewClickListener listener;
    private TextView textView1, textView2;

    public MySegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MySegmentView(Context context) {
        super(context);
        init();
    }

    //创建两个TextView
    private void init() {
        textView1 = new TextView(getContext());
        textView2 = new TextView(getContext());
        //设置宽度权重
        textView1.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        textView2.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        //设置值
        textView1.setText("SEG1");
        textView2.setText("SEG2");

        //设置 字体颜色
        try {
            // Initial colors match the first segment being selected: white text on it,
            // colorPrimary text on the second.
            textView1.setTextColor(getResources().getColor(R.color.white));
            textView2.setTextColor(getResources().getColor(R.color.colorPrimary));
            // These background colors are replaced by the background resources set further down.
            textView1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            textView2.setBackgroundColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置水平 垂直居中
        textView1.setGravity(Gravity.CENTER);
        textView2.setGravity(Gravity.CENTER);
        //设置padding 3，6，3，6,左上右下
        textView1.setPadding(3, 6, 3, 6);
        textView2.setPadding(3, 6, 3, 6);
        //设置字体大小
        setSegmentTextSize(16);

        textView1.setBackgroundResource(R.drawable.orderdetail_title_seg_left);
        textView2.setBackgroundResource(R.drawable.orderdetail_title_seg_right);
        // Only the first segment starts selected; both handlers test isSelected to decide whether
        // to act.
        textView1.setSelected(true);
        // Clears children first so the two segments sit at positions 0 and 1.
        removeAllViews();

        addView(textView1);
        addView(textView2);
        invalidate();
        textView1.setOnClickListener(new OnClickListener() {

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // This guard turns repeat clicks on the active segment into no-ops, so the
                // listener fires only on a real change.
                if (!textView1.isSelected()) {
                    textView1.setSelected(true);
                    textView2.setSelected(false);
                    textView1.setTextColor(getResources().getColor(R.color.white));
                    textView2.setTextColor(getResources().getColor(R.color.colorPrimary));
                    textView1.setBackground(getResources().getDrawable(R.drawable.orderdetail_title_seg_left));
                    textView2.setBackground(getResources().getDrawable(R.drawable.orderdetail_title_seg_right));

                    if (listener != null) {
                        // Reports index 0 for the first segment.
                        listener.onSegmentViewClick(textView1, 0);
                    }
                }
            }
        });
        textView2.setOnClickListener(new OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Mirror of the first handler with the colors swapped, reporting index 1.
                if (!textView2.isSelected()) {
                    textView2.setSelected(true);
                    textView1.setSelected(false);
                    textView1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    textView2.setTextColor(getResources().getColor(R.color.white));
                    textView1.setBackground(getResources().getDrawable(R.drawable.orderdetail_title_seg_left));
                    textView2.setBackground(getResources().getDrawable(R.drawable.orderdetail_title_seg_right));
                    if (listener != null) {
                        listener.onSegmentViewClick(textView2, 1);
                    }
                }
            }
        });
    }

    /*
     * 设置字体大小
     */
    public void setSegmentTextSize(int size) {
        // Both segments always share the same size.
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    private static int dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);

    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * v is the clicked TextView and index is 0 for the first segment, 1 for the second.
     */
    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View v, int index);
    }

    //根据位置设置文字
    public void setSegmentText(CharSequence text, int index) {
        // Any index other than 0 or 1 is ignored.
        if (index == 0) {
            textView1.setText(text);
        }
        if (index == 1) {
            textView2.setText(text);
        }
    }
}
