// Stand-in for the not-served LRecyclerView library: a header view inflated from a layout resource.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class CommonHeader extends RelativeLayout {

    public CommonHeader(Context context, int layoutRes) {
        super(context);
        inflate(context, layoutRes, this);
    }
}
