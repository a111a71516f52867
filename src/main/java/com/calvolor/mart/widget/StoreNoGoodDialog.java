/*
 * Dialog 80% of the screen wide that lists the products short of stock at the current store, one
 * inflated row per entry with name and quantity, plus a confirm button. setData may run before or
 * after show: it stores the list, and initData rebuilds the rows once onCreate has found the
 * container. Unlike the other dialogs here, the confirm button dismisses the dialog itself.
 */
package com.calvolor.mart.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.mart.R;
import com.calvolor.mart.bean.ReSelectStoreBean;

import java.util.List;

/**
 * 门店缺货对话框：列出当前门店库存不足的商品
 */
public class StoreNoGoodDialog extends Dialog {

    private List<ReSelectStoreBean> data;
    private LinearLayout llContent;

    public StoreNoGoodDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_store_no_good);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);

        llContent = (LinearLayout) findViewById(R.id.ll_content);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without any callback; there is no listener to tell.
                dismiss();
            }
        });
        initData();
    }

    /**
     * Same as show(); it adds nothing.
     */
    public void toShow() {
        show();
    }

    public void setData(List<ReSelectStoreBean> data) {
        this.data = data;
        initData();
    }

    private void initData() {
        if (llContent == null) {
            return;
        }
        // Old rows are removed first so a second setData replaces the list instead of adding to
        // it; a null list leaves it empty.
        llContent.removeAllViews();
        if (data == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ReSelectStoreBean bean : data) {
            // Inflating with the parent but without attaching gives the row its layout params
            // before addView; the quantity shows as "x" plus the number, e.g. 2 becomes "x2".
            View item = inflater.inflate(R.layout.item_store_no_good, llContent, false);
            ((TextView) item.findViewById(R.id.tv_goods_name)).setText(bean.productName);
            ((TextView) item.findViewById(R.id.tv_goodsNum)).setText("x" + bean.number);
            llContent.addView(item);
        }
    }
}
