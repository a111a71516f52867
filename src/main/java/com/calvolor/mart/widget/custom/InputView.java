/*
 * A labeled input row inflated from input_view that, depending on XML attributes, makes either an
 * editable EditText or a read-only TextView with iv_icon the live widget. getText and setText
 * check which one is visible and route to it, keeping the read-only value in editText. Edits in
 * the EditText are passed to an optional listener after each change.
 */
package com.calvolor.mart.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.util.EditTextUtils;

public class InputView extends LinearLayout {

    private TextView tv_left;
    private EditText et_right;
    private ImageView iv_icon,iv_left_icon,iv_content;
    private TextView v_content;
    private View v_line;
    /**
     * Value for read-only mode: seeded from an attribute and updated by setText; getText returns
     * it whenever the EditText is hidden.
     */
    private String editText;

    //暴露接口给外面activity使用
    private InputViewTextChangeListener listener;

    /**
     * Called from the EditText's afterTextChanged, so read-only setText calls do not reach it.
     */
    public interface InputViewTextChangeListener{
        void afterTextChange(Editable s);
    }

    public InputView(Context context) {
        super(context);
        init(context,null);

    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public InputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    /**
     * Every constructor funnels here; attrs is null from the one-argument constructor, so values
     * then come only from defaults.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.input_view,this,true);
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        et_right = (EditText) view.findViewById(R.id.et_right);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        iv_left_icon = (ImageView) view.findViewById(R.id.iv_left_icon);
        iv_content = (ImageView) view.findViewById(R.id.iv_content);
        v_content = (TextView) view.findViewById(R.id.tv_content);
        v_line = (View) view.findViewById(R.id.v_line);

        // Attributes are read by raw index into the InputView styleable, so each index must match
        // that styleable's entry order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);

        String leftText = typedArray.getString(0);
        editText = typedArray.getString(2);
        String hintText = typedArray.getString(4);
        // A default of -1 marks a value as not set; the >0 checks below skip it.
        int gravity = typedArray.getInt(13, -1);
        int inputtype = typedArray.getInt(12,-1);
        int maxLength = typedArray.getInt(11,-1);
        Drawable left_icon = typedArray.getDrawable(8);
        boolean icon_show = typedArray.getBoolean(5,false);
        boolean content_icon_show = typedArray.getBoolean(6,false);
        boolean line_show = typedArray.getBoolean(9,false);
        boolean left_icon_show = typedArray.getBoolean(7,false);

        tv_left.setText(leftText);
        et_right.setHint(hintText);
        v_content.setText(hintText);

        //TODO 根据icon的显示隐藏，真正控制外界调用的是EditText还是TextView
        //icon显示，EditText隐藏
        if(icon_show) {
            et_right.setVisibility(GONE);
            v_content.setVisibility(VISIBLE);
            iv_icon.setVisibility(VISIBLE);
        }else{
            et_right.setVisibility(VISIBLE);
            v_content.setVisibility(GONE);
            iv_icon.setVisibility(GONE);
        }
        //跳转图标展示
        if(content_icon_show){
            iv_content.setVisibility(VISIBLE);
        }else{
            iv_content.setVisibility(GONE);
        }
        if(line_show){
            v_line.setVisibility(VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the line's space reserved when it is hidden.
            v_line.setVisibility(INVISIBLE);
        }
        //左侧icon是否展示
        if(!left_icon_show){
            iv_left_icon.setVisibility(GONE);
        }else{
            iv_left_icon.setImageDrawable(left_icon);
            iv_left_icon.setVisibility(VISIBLE);
        }
        // With the attribute absent the value is -1 and the layout's own gravity stays; a positive
        // value is applied to both widgets.
        if(gravity>0){
            et_right.setGravity(gravity);
            v_content.setGravity(gravity);
        }
        if(inputtype>0){
            et_right.setInputType(inputtype);
        }
        //TODO 输入类型问题以及长度控制
        if(maxLength>0){
            // For example, maxLength 11 installs LengthFilter(11), capping typed or pasted text at
            // 11 characters; setFilters replaces any filters already on the EditText.
            et_right.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Runs after the visibility choice so the text lands in the widget that is shown; listener
        // is still null here, so no callback fires.
        if(!TextUtils.isEmpty(editText)) {
            setText(editText);
        }

        //过滤特殊符号表情
        EditTextUtils.addFilter(et_right, EditTextUtils.getEditTextEmojiFilter());
        //监听
        et_right.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(listener!=null){
                    listener.afterTextChange(s);
                }
            }
        });
        // Recycled only after every value has been read out.
        typedArray.recycle();//释放
    }

    public String getText() {
        // Returns typed text in edit mode; in read-only mode it returns editText, which is null
        // when no initial text was given and setText was never called.
        return et_right.getVisibility() == VISIBLE ? et_right.getText().toString() : editText;
    }


    public void setText(String text) {
        if (et_right.getVisibility() == VISIBLE) {
            et_right.setText(text);
        } else {
            editText = text;
            v_content.setText(text);
            // Switches the text color once a real value replaces the hint text shown at init.
            v_content.setTextColor(getResources().getColor(R.color.bg_222_color));
        }
    }

    public void setIvContentVisible(boolean show) {
        iv_content.setVisibility(show?VISIBLE:GONE);
    }

    public void setListener(InputViewTextChangeListener listener){
        this.listener = listener;
    }

    public EditText getEditText() {
        // Changes made directly through this EditText bypass the mode checks in getText and
        // setText.
        return et_right;
    }
}
