/*
 * A read-only labeled row inflated from item_text_view that reads the InputView styleable to set
 * the left label, content text and color, a right icon, a divider and a left icon. Content hides
 * itself when it has no text unless the icon is shown. After construction the public setters
 * change label, content, color and divider directly.
 */
package com.calvolor.mart.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.mart.R;

public class ItemTextView extends LinearLayout {

    private TextView tv_left;
    private ImageView iv_icon, iv_left_icon;//右侧展示icon、左侧icon
    private TextView v_content, v_right;
    private View v_line;

    public ItemTextView(Context context) {
        super(context);
        init(context, null);

    }

    public ItemTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ItemTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_text_view, this, true);
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        iv_left_icon = (ImageView) view.findViewById(R.id.iv_left_icon);
        v_content = (TextView) view.findViewById(R.id.tv_content);
        v_right = (TextView) view.findViewById(R.id.tv_right);
        v_line = (View) view.findViewById(R.id.v_line);

        // Indices follow the InputView styleable's entry order, the same order InputView reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);

        String leftText = typedArray.getString(0);
        typedArray.getString(1);
        String contentText = typedArray.getString(2);
        // Falls back to bg_222_color when no color attribute is given.
        int contentTextColor = typedArray.getColor(3, getResources().getColor(R.color.bg_222_color));
        int gravity = typedArray.getInt(13, -1);
        Drawable left_icon = typedArray.getDrawable(8);
        boolean icon_show = typedArray.getBoolean(5, false);
        boolean line_show = typedArray.getBoolean(9, false);
        boolean left_icon_show = typedArray.getBoolean(7, false);

        tv_left.setText(leftText);
        // With the icon shown, content stays visible even if the text is empty; without it, empty
        // or null content is set to GONE.
        if(icon_show){
            v_content.setVisibility(VISIBLE);
            v_content.setText(contentText);
            v_content.setTextColor(contentTextColor);
            iv_icon.setVisibility(VISIBLE);
        }else {
            if(TextUtils.isEmpty(contentText)){
                v_content.setVisibility(GONE);
            }else {
                v_content.setVisibility(VISIBLE);
                v_content.setText(contentText);
                v_content.setTextColor(contentTextColor);
            }
            iv_icon.setVisibility(GONE);
        }

        if (line_show) {
            v_line.setVisibility(VISIBLE);
        } else {
            v_line.setVisibility(INVISIBLE);
        }
        //左侧icon是否展示
        if (left_icon_show) {
            iv_left_icon.setImageDrawable(left_icon);
            iv_left_icon.setVisibility(VISIBLE);
        } else {
            iv_left_icon.setVisibility(GONE);
        }
        // -1 when the attribute is absent, so the layout's gravity is kept.
        if (gravity > 0) {
            v_content.setGravity(gravity);
        }
        typedArray.recycle();//释放
    }

    public void setText(String text){
        // Visibility is not touched, so if init hid v_content for empty text, text set here stays
        // hidden.
        v_content.setText(text);
    }
    public String getText(){
        return v_content.getText().toString();
    }
    public void setLeftText(String text){
        tv_left.setText(text);
    }
    public void showLine(boolean show){
        // Hides with GONE while init hides with INVISIBLE, so showLine(false) also frees the
        // line's space.
        v_line.setVisibility(show?VISIBLE:GONE);
    }
    public void setContentTextColor(int color){
        v_content.setTextColor(color);
    }

}
