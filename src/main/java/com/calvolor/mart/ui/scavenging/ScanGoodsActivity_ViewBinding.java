/*
 * Connects ScanGoodsActivity's annotated fields to views found by id under a root view. It routes
 * clicks on the back button, the two hot-food panel controls and the two tab buttons to the
 * activity's onViewClicked. The clicked views are kept in fields so unbind can detach their
 * listeners and drop every view reference the activity holds. Binding happens once, in the
 * constructor, and unbind may run only once after it.
 */
package com.calvolor.mart.ui.scavenging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.mart.R;
import com.calvolor.mart.widget.custom.MyViewPager;

public class ScanGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; unbind nulls this field, which also marks the binding as
     * spent.
     */
    private ScanGoodsActivity target;

    /**
     * Views that were given click listeners, held only so unbind can remove those listeners.
     */
    private View view2131689675;
    private View view2131689875;
    private View view2131689877;
    private View view2131689878;
    private View view2131689881;

    @UiThread
    public ScanGoodsActivity_ViewBinding(ScanGoodsActivity target) {
        // Uses the window's decor view as the search root, so every id must already be in the
        // activity's content view; this is why binding follows setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanGoodsActivity_ViewBinding(final ScanGoodsActivity target, View source) {
        this.target = target;

        // The findRequiredView variants throw when the id is missing, naming the field in the
        // message, so a layout lacking any of these views fails here rather than with a later
        // null.
        target.flMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'flMyContainer'", FrameLayout.class);
        View view;
        // For clickable views, the view is looked up once, then cast into the field, kept for
        // unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
        target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
        view2131689675 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so rapid repeated taps do not each reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
        target.titleBarRightTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_right_title, "field 'titleBarRightTitle'", TextView.class);
        target.ivLocIcon = Utils.findRequiredViewAsType(source, R.id.iv_loc_icon, "field 'ivLocIcon'", ImageView.class);
        target.ivScanIcon = Utils.findRequiredViewAsType(source, R.id.iv_scan_icon, "field 'ivScanIcon'", ImageView.class);
        target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivPayIcon'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_hot, "field 'rlHot' and method 'onViewClicked'");
        target.rlHot = Utils.castView(view, R.id.rl_hot, "field 'rlHot'", RelativeLayout.class);
        view2131689875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_hot_close, "field 'rlHotClose' and method 'onViewClicked'");
        target.rlHotClose = Utils.castView(view, R.id.rl_hot_close, "field 'rlHotClose'", RelativeLayout.class);
        view2131689877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOden = Utils.findRequiredViewAsType(source, R.id.tv_oden, "field 'tvOden'", TextView.class);
        target.ivOden = Utils.findRequiredViewAsType(source, R.id.iv_oden, "field 'ivOden'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_oden, "field 'llOden' and method 'onViewClicked'");
        target.llOden = Utils.castView(view, R.id.ll_oden, "field 'llOden'", LinearLayout.class);
        view2131689878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHotFoods = Utils.findRequiredViewAsType(source, R.id.tv_hotFoods, "field 'tvHotFoods'", TextView.class);
        target.ivHotFoods = Utils.findRequiredViewAsType(source, R.id.iv_hotFoods, "field 'ivHotFoods'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_hotFoods, "field 'llHotFoods' and method 'onViewClicked'");
        target.llHotFoods = Utils.castView(view, R.id.ll_hotFoods, "field 'llHotFoods'", LinearLayout.class);
        view2131689881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", MyViewPager.class);
        target.llHotShow = Utils.findRequiredViewAsType(source, R.id.ll_hot_show, "field 'llHotShow'", LinearLayout.class);
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", RelativeLayout.class);
        // Bound as a plain View because the activity only sets its background color.
        target.titleBarDivider = Utils.findRequiredView(source, R.id.title_bar_divider, "field 'titleBarDivider'");
        target.scanLeadLayout = Utils.findRequiredViewAsType(source, R.id.scan_lead_layout, "field 'scanLeadLayout'", LinearLayout.class);
        target.ivScanText = Utils.findRequiredViewAsType(source, R.id.iv_scan_text, "field 'ivScanText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanGoodsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity release its views after unbinding.
        target.flMyContainer = null;
        target.titleBarIvBack = null;
        target.titleBarTvTitle = null;
        target.titleBarRightTitle = null;
        target.ivLocIcon = null;
        target.ivScanIcon = null;
        target.ivPayIcon = null;
        target.rlTitle = null;
        target.rlHot = null;
        target.rlHotClose = null;
        target.tvOden = null;
        target.ivOden = null;
        target.llOden = null;
        target.tvHotFoods = null;
        target.ivHotFoods = null;
        target.llHotFoods = null;
        target.vpMain = null;
        target.llHotShow = null;
        target.titleBarLayout = null;
        target.titleBarDivider = null;
        target.scanLeadLayout = null;
        target.ivScanText = null;

        // The listeners capture target, so they are removed to keep clicks from reaching the
        // activity after unbind.
        view2131689675.setOnClickListener(null);
        view2131689675 = null;
        view2131689875.setOnClickListener(null);
        view2131689875 = null;
        view2131689877.setOnClickListener(null);
        view2131689877 = null;
        view2131689878.setOnClickListener(null);
        view2131689878 = null;
        view2131689881.setOnClickListener(null);
        view2131689881 = null;
    }
}
