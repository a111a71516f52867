/*
 * Drives the order checkout screen. It renders a settlement bean taken from the launching intent,
 * then lets the user change the delivery method, delivery time, coupon and invoice through bottom
 * dialogs and child activities. Most changes ask the presenter for fresh settlement data, and the
 * presenter answers through showSettleInfo. The current choices live in view tags: the
 * delivery-plan row holds the delivery type code, the time row holds the time value and the coupon
 * row holds the picked coupon id. Submitting packs these tags and the invoice fields into a form
 * map for the presenter, whose success callback goPayActivity routes to payment.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.mart.R;
import com.calvolor.mart.adapter.GoSettleGoodsAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.OrderSuccessBean;
import com.calvolor.mart.bean.SettleInfoBean;
import com.calvolor.mart.contract.GoSettleContract;
import com.calvolor.mart.event.RefreshShopCartNumEvent;
import com.calvolor.mart.presenter.GoSettlePresenter;
import com.calvolor.mart.util.BaseBottomDialog;
import com.calvolor.mart.util.BottomDialog;
import com.calvolor.mart.util.DialogManager;
import com.calvolor.mart.widget.OHMenuDialog;
import com.calvolor.mart.widget.RichRecyclerView;
import com.calvolor.mart.widget.custom.ItemTextView;
import com.calvolor.mart.widget.custom.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Checkout view for the settle contract. Cart and address ids arrive once from the intent, and
 * every later settlement request and the order request reuse them.
 */
public class GoSettleActivity extends BaseActivity implements GoSettleContract.View {
    /**
     * Intent extra key under which the caller passes the serialized settlement bean.
     */
    public static final String SETTLE_INFO_BEAN = "SettleInfoBean";
    private Unbinder mUnbinder;
    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    @BindView(R.id.rl_goods)
    RelativeLayout mRlGoods;
    @BindView(R.id.rl_goods_total_num)
    RelativeLayout mRlGoodsTotalNum;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.itv_all_price)
    ItemTextView mItvAllPrice;
    @BindView(R.id.tv_must_pay)
    TextView mTvMustPay;
    @BindView(R.id.itv_select_coupon)
    ItemTextView mItvSelectCoupon;
    @BindView(R.id.iv_orderEnter)
    ImageView mIvOrderEnter;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_ordersNum)
    TextView mTvOrdersNum;
    @BindView(R.id.bt_go_pay)
    Button mBtGoPay;
    @BindView(R.id.rrv_all_goods)
    RichRecyclerView mRrvAllGoods;
    @BindView(R.id.itv_peisong_plan)
    ItemTextView mItvPeisongPlan;
    @BindView(R.id.itv_time)
    ItemTextView mItvTime;
    @BindView(R.id.tv_name_phone)
    TextView mTvNamePhone;
    @BindView(R.id.iv_call_phone)
    ImageView mIvCallPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.swipe_content)
    RelativeLayout mSwipeContent;
    @BindView(R.id.msv_scrollview)
    MyScrollView myScrollView;
    @BindView(R.id.ll_name_phone)
    LinearLayout mLlNamePhone;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.tv_self_point)
    TextView mTvSelfPoint;
    @BindView(R.id.itv_fapiao)
    ItemTextView mItvFapiao;

    private GoSettlePresenter mGoSettlePresenter;
    /**
     * Read once in onCreate and forwarded unchanged to every getSettleInfo call and to the order
     * map.
     */
    private String cartId;
    private String addressId;
    /**
     * Index of the time radio button to pre-check. It is only overwritten when a list entry
     * matches the displayed text, so otherwise the previous value is kept.
     */
    private int currentTimeIndex = 0;
    private int currentTypeIndex = 0;
    private List<SettleInfoBean.DeliveryTime> mDeliveryTimeList;
    private List<SettleInfoBean.DeliveryType> deliveryTypeList;
    /**
     * onActivityResult dispatches on the result code, not on this request code.
     */
    private static final int COUPON_REQUEST = 0X1E5;
    private static final int FA_PIAO_REQUEST_CODE = 0;
    private SettleInfoBean settleInfoBean;
    /**
     * Coupon number from the latest settlement data, or null when that is empty. It is handed to
     * the coupon chooser.
     */
    private String couponCode;
    /**
     * Coupon id added to the order only when non-empty. It is set from the coupon chooser's result
     * or from the server's default coupon.
     */
    private String couponId;
    /**
     * Raw value of the cost row named "配送费" (delivery fee), kept with its leading currency sign.
     */
    private String freight;
    /**
     * "1" means an invoice is wanted. Any other value makes the order carry invoiceFlag "0".
     */
    private String invoiceFlag;
    private String invoiceContent;
    /**
     * Invoice type "2" additionally carries tax number, express address and bank name.
     */
    private String invoiceType;
    private String invoiceTitle;
    private String invoiceTaxNum;
    private String expressAddress;
    private String bankName;
    /**
     * While true, each settlement refresh resets the delivery plan to the server's first entry.
     * Picking self pickup turns it off so that choice survives refreshes.
     */
    private boolean isNeedUpdateType = true;
    /**
     * While true, each refresh resets the time label to the first delivery time. Picking a time
     * turns it off, and picking self pickup turns it back on.
     */
    private boolean isNeedUpdateTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_settle);
        mUnbinder = ButterKnife.bind(this);
        mNavigationBarTvTitle.setText("订单结算");
        // Pay stays disabled until showSettleInfo has run, and showSettleInfo re-enables it on
        // every refresh.
        mBtGoPay.setEnabled(false);
        mGoSettlePresenter = new GoSettlePresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            cartId = intent.getStringExtra("cartId");
            addressId = intent.getStringExtra("addressId");
            settleInfoBean = (SettleInfoBean) intent.getSerializableExtra(SETTLE_INFO_BEAN);
            // Called even when the extra is missing. With a null bean only the scroll, enable and
            // row-clearing steps run.
            showSettleInfo(settleInfoBean);
        }
        // Shows a confirm dialog with the shop phone. Confirming opens the dialer prefilled
        // through ACTION_DIAL rather than placing the call, and a missing number only shows a
        // toast.
        mIvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settleInfoBean != null) {
                    if (settleInfoBean.getShopPhone() != null) {
                        new DialogManager.Builder(GoSettleActivity.this)
                                .setTitleText("您是否拨打 " + settleInfoBean.getShopPhone() + "?")
                                .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + settleInfoBean.getShopPhone()));
                                        startActivity(dialIntent);
                                    }
                                }).build().show();
                    } else {
                        showToast("该门店没有联系电话");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings and the presenter's subscriptions when the screen goes
        // away.
        mUnbinder.unbind();
        mGoSettlePresenter.unSubscribe();
    }


    /**
     * Single click router for the rows, the pay button and back navigation bound below.
     */
    @OnClick({R.id.rl_goods_total_num, R.id.itv_peisong_plan, R.id.itv_time,
            R.id.itv_select_coupon, R.id.itv_fapiao, R.id.bt_go_pay, R.id.navigation_bar_iv_back})
    public void onClick(View view) {
        Intent intentCoupon;
        switch (view.getId()) {
            case R.id.rl_goods_total_num:
                Intent intent = new Intent(getContext(), SettleGoodsListActivity.class);
                // Opens the full goods list with the goods of the latest settlement data.
                intent.putExtra("goods_list", settleInfoBean.getOpList());
                startActivity(intent);
                break;
            case R.id.itv_peisong_plan:
                showPeiSongPlan();
                break;
            case R.id.itv_time:
                showTimeDialog();
                break;

            case R.id.itv_select_coupon:
                // The chooser gets the numeric delivery fee, for example "¥6.00" becomes "6.00",
                // plus the current coupon number. Its answer is handled in onActivityResult.
                intentCoupon = new Intent(this, ChoiceCouponActivity.class);
                System.out.println(freight);
                System.out.println(freight.substring(1, freight.length()));
                // drop the leading currency sign of the delivery fee
                intentCoupon.putExtra("freight", freight.substring(1, freight.length()));
                intentCoupon.putExtra("couponCode", couponCode);
                startActivityForResult(intentCoupon, COUPON_REQUEST);
                break;
            case R.id.itv_fapiao:
                Intent intentFaPiao = new Intent(this, FaPiaoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("invoice", settleInfoBean.getInvoiceContentList());
                intentFaPiao.putExtras(bundle);
                intentFaPiao.putExtra("invoiceFlag", invoiceFlag);
                // Saved invoice details are forwarded only when an invoice is already chosen, so
                // the invoice screen can show them again.
                if ("1".equals(invoiceFlag)) {
                    intentFaPiao.putExtra("invoiceType", invoiceType);
                    intentFaPiao.putExtra("invoiceTitle", invoiceTitle);
                    intentFaPiao.putExtra("invoiceTaxNum", invoiceTaxNum);
                    intentFaPiao.putExtra("expressAddress", expressAddress);
                    intentFaPiao.putExtra("bankName", bankName);
                }

                startActivityForResult(intentFaPiao, FA_PIAO_REQUEST_CODE);
                break;

            case R.id.bt_go_pay:
                creatOrder();
                break;

            case R.id.navigation_bar_iv_back:
                finish();
                break;


        }

    }

    /**
     * Builds the order form from the current selections and hands it to the presenter. It does
     * nothing until settlement data exists.
     */
    private void creatOrder() {
        if (settleInfoBean != null) {

            Map<String, String> map = new HashMap<>();
            map.put("cartId", cartId);
            // Account balance is never used from this screen.
            map.put("isUseBalance", "0");
            map.put("deliveryType", (String) mItvPeisongPlan.getTag());
            // When no time was ever picked, the tag is null and "0" is sent, the same value the
            // first time entry sets.
            map.put("deliveryTime", mItvTime.getTag() == null ? "0" : (String) mItvTime.getTag());
            map.put("addressId", addressId);
            map.put("orderRemark", mEtRemark.getText().toString());
            if (!TextUtils.isEmpty(couponId)) {
                map.put("couponId", couponId);
            }
            // Invoice fields go in only with flag "1". The extra tax, address and bank fields go
            // in only for type "2".
            if (!TextUtils.isEmpty(invoiceFlag) && invoiceFlag.equals("1")) {
                map.put("invoiceTitle", invoiceTitle);
                map.put("invoiceContent", invoiceContent);
                map.put("invoiceFlag", invoiceFlag);
                map.put("invoiceType", invoiceType);
                if (!TextUtils.isEmpty(invoiceType) && invoiceType.equals("2")) {
                    map.put("invoiceTaxNum", invoiceTaxNum);
                    map.put("expressAddress", expressAddress);
                    map.put("bankName", bankName);
                }
            } else {
                map.put("invoiceFlag", "0");
            }
            mGoSettlePresenter.creatOrder(map);

        }
    }

    /**
     * Branches on the result code alone. A coupon result stores the id in the field and the tag
     * and then refreshes settlement with the current time and delivery type so prices change. An
     * invoice result only updates local fields and the row label, without a server round trip.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ChoiceCouponActivity.ChoiceCoupon_RESULT_CODE) {
            couponId = data.getStringExtra("couponId");
            mItvSelectCoupon.setTag(couponId);
            mGoSettlePresenter.getSettleInfo(cartId, addressId, (String) mItvTime.getTag(), (String) mItvPeisongPlan.getTag(), couponId);
        } else if (resultCode == FaPiaoActivity.FA_PIAO_RESULT_CODE) {
            invoiceFlag = data.getStringExtra("invoiceFlag");
            // For flag "1" the row shows the invoice title. Otherwise it shows "无需发票" (no invoice
            // needed).
            if (invoiceFlag.equals("1")) {
                invoiceContent = data.getStringExtra("invoiceContent");
                invoiceType = data.getStringExtra("invoiceType");
                invoiceTitle = data.getStringExtra("invoiceTitle");
                if (invoiceType.equals("2")) {
                    invoiceTaxNum = data.getStringExtra("invoiceTaxNum");
                    expressAddress = data.getStringExtra("expressAddress");
                    bankName = data.getStringExtra("bankName");
                }
                mItvFapiao.setText(invoiceTitle);
            } else {
                mItvFapiao.setText("无需发票");
            }
        }
    }

    /**
     * Opens the time picker as a dimmed bottom dialog and fills it in initTimeDialogView once its
     * view is bound.
     */
    private void showTimeDialog() {
        BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v, BaseBottomDialog dialog) {
                        initTimeDialogView(v, dialog);
                    }
                })
                .setLayoutRes(R.layout.select_time_dialog_layout)
                .setDimAmount(0.5f)
                .setTag("BottomDialog")
                .show();
    }

    /**
     * Adds one radio button per delivery time, using the list index as the view id so that
     * radioGroup.check(index) selects it. The entry whose text equals the displayed time is
     * pre-checked.
     */
    private void initTimeDialogView(View v, BaseBottomDialog dialog) {
        RadioGroup radioGroup = v.findViewById(R.id.rg_selected_time);
        mDeliveryTimeList = settleInfoBean.getDeliveryTimeList();
        String currentTime = mItvTime.getText();
        for (int i = 0; i < mDeliveryTimeList.size(); i++) {
            final RadioButton mRadioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radio_button_item, radioGroup, false);
            if (currentTime.equals(mDeliveryTimeList.get(i).getDeliveryTimes())) {
                currentTimeIndex = i;
            }
            mRadioButton.setId(i);
            final String tempTime = mDeliveryTimeList.get(i).getDeliveryTimes();
            mRadioButton.setText(tempTime);
            radioGroup.addView(mRadioButton);
            mRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first entry stores "0" as the time value, and later entries store their
                    // own text. For example, choosing the third entry sends that entry's text to
                    // the server.
                    if (mRadioButton.getId() == 0) {
                        mItvTime.setTag("0");
                    } else {
                        mItvTime.setTag(tempTime);
                    }
                    mItvTime.setText(tempTime);
                    dialog.dismiss();
                    // Keeps the picked time label when the refreshed data arrives.
                    isNeedUpdateTime = false;
                    // The refresh reuses the coupon in the row tag, or an empty string when none
                    // was picked.
                    String couponId = "";
                    if (mItvSelectCoupon.getTag() != null) {
                        couponId = (String) mItvSelectCoupon.getTag();
                    }
                    mGoSettlePresenter.getSettleInfo(cartId, addressId, (String) mItvTime.getTag(), (String) mItvPeisongPlan.getTag(), couponId);
                }
            });
        }
        radioGroup.check(currentTimeIndex);
    }

    private void showPeiSongPlan() {
        BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v, BaseBottomDialog dialog) {
                        initDeliveryType(v, dialog);
                    }
                })
                .setLayoutRes(R.layout.dialog_layout)
                .setDimAmount(0.5f)
                .setTag("BottomDialog")
                .show();
    }

    /**
     * Builds the delivery-method choices the same way as the time dialog. Entries whose check flag
     * is "0" are disabled, lose the radio drawable and carry an orange note that the address is
     * outside that method's range.
     */
    private void initDeliveryType(View v, BaseBottomDialog dialog) {
        RadioGroup radioGroup = v.findViewById(R.id.rb_select_delivery_type);
        deliveryTypeList = settleInfoBean.getDeliveryTypeList();
        String currentType = mItvPeisongPlan.getText();
        for (int i = 0; i < deliveryTypeList.size(); i++) {
            final RadioButton mRadioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radio_button_type_item, radioGroup, false);
            if (currentType.equals(deliveryTypeList.get(i).getDeliveryName())) {
                currentTypeIndex = i;
            }
            mRadioButton.setId(i);
            String deliveryTypeName = deliveryTypeList.get(i).getDeliveryName();
            String deliveryType = deliveryTypeList.get(i).getDeliveryType();
            radioGroup.addView(mRadioButton);
            if ("0".equals(deliveryTypeList.get(i).getCheck())) {
                String textStr = deliveryTypeName + "<font color=\"#FF6706\"> (您所在的地址不在" + deliveryTypeName + "范围内)</font>";
                mRadioButton.setText(Html.fromHtml(textStr));
                mRadioButton.setEnabled(false);
                mRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                mRadioButton.setText(deliveryTypeName);
                mRadioButton.setEnabled(true);
                mRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_shop_cart_radio, 0);
            }
            mRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String couponId = "";
                    if (mItvSelectCoupon.getTag() != null) {
                        couponId = (String) mItvSelectCoupon.getTag();
                    }

                    // The refresh gets the newly tapped type directly, because the plan tag is
                    // only updated after this request is issued.
                    mGoSettlePresenter.getSettleInfo(cartId, addressId, (String) mItvTime.getTag(), deliveryType, couponId);
                    // Self pickup shows shop name, shop address and the call button. Because
                    // isNeedUpdateTime is set to true, the response also resets the time label to
                    // the first entry.
                    if (deliveryTypeName.equals("自提")) {
                        isNeedUpdateType = false;
                        isNeedUpdateTime = true;
                        mVLine.setVisibility(View.VISIBLE);
                        mIvCallPhone.setVisibility(View.VISIBLE);
                        mTvSelfPoint.setVisibility(View.VISIBLE);
                        mTvNamePhone.setText(settleInfoBean.getShopName());
                        mTvAddress.setText(settleInfoBean.getShopAddress());
                    } else {
                        mTvSelfPoint.setVisibility(View.GONE);
                        mVLine.setVisibility(View.GONE);
                        mIvCallPhone.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(settleInfoBean.getAcceptName())) {
                            // Without a receiver name, spaces pad the line so the phone keeps
                            // roughly the same position.
                            mTvNamePhone.setText(settleInfoBean.getAcceptName() + "      " + settleInfoBean.getAcceptPhone());
                        } else {
                            mTvNamePhone.setText("           " + settleInfoBean.getAcceptPhone());
                        }
                        mTvAddress.setText(settleInfoBean.getDeliveryAddress());
                    }
                    mItvPeisongPlan.setText(deliveryTypeName);
                    mItvPeisongPlan.setTag(deliveryType);
                    // The time row's left label follows the method, for example "自提时间" (pickup
                    // time).
                    mItvTime.setLeftText(deliveryTypeName + "时间");
                    dialog.dismiss();
                }
            });
        }
        radioGroup.check(currentTypeIndex);
    }

    /**
     * Presenter callback and first render. It scrolls to the top, stores the bean, enables pay and
     * clears the cost rows so that repeated refreshes do not stack duplicate rows.
     */
    @Override
    public void showSettleInfo(SettleInfoBean settleInfoBean) {
        myScrollView.fullScroll(View.FOCUS_UP);
        this.settleInfoBean = settleInfoBean;
        mBtGoPay.setEnabled(true);
        mLlContent.removeAllViews();
        if (settleInfoBean != null) {
            // Uses the first delivery type as the default. The "配送" (delivery) name shows the
            // receiver, and any other name shows the pickup shop.
            if (isNeedUpdateType) {
                mItvPeisongPlan.setText(settleInfoBean.getDeliveryTypeList().get(0).getDeliveryName());
                mItvPeisongPlan.setTag(settleInfoBean.getDeliveryTypeList().get(0).getDeliveryType());
                mItvTime.setLeftText(settleInfoBean.getDeliveryTypeList().get(0).getDeliveryName() + "时间");
                if ("配送".equals(settleInfoBean.getDeliveryTypeList().get(0).getDeliveryName())) {
                    mTvSelfPoint.setVisibility(View.GONE);
                    mVLine.setVisibility(View.GONE);
                    mIvCallPhone.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(settleInfoBean.getAcceptName())) {
                        mTvNamePhone.setText(settleInfoBean.getAcceptName() + "      " + settleInfoBean.getAcceptPhone());
                    } else {
                        mTvNamePhone.setText("           " + settleInfoBean.getAcceptPhone());
                    }
                    mTvAddress.setText(settleInfoBean.getDeliveryAddress());
                } else {
                    mVLine.setVisibility(View.VISIBLE);
                    mIvCallPhone.setVisibility(View.VISIBLE);
                    mTvSelfPoint.setVisibility(View.VISIBLE);
                    mTvNamePhone.setText(settleInfoBean.getShopName());
                    mTvAddress.setText(settleInfoBean.getShopAddress());
                }
            }
            if (isNeedUpdateTime) {
                mItvTime.setText(settleInfoBean.getDeliveryTimeList().get(0).getDeliveryTimes());
            }
            List<SettleInfoBean.PriceInfo> costList = settleInfoBean.getCostList();

            String couponId = "";
            // An empty coupon number is stored as null so the chooser receives no code.
            if (!TextUtils.isEmpty(settleInfoBean.getCouponNumber())) {
                couponCode = settleInfoBean.getCouponNumber();
            } else {
                couponCode = null;
            }


            // Without a picked coupon, the server's coupon id is used and remembered for the
            // order. The row shows "-¥" plus that coupon's amount when an id in the list matches.
            // If none matches, the row keeps its previous text.
            if (settleInfoBean.getCouponVos() != null && settleInfoBean.getCouponVos().size() > 0) {
                if (mItvSelectCoupon.getTag() == null) {
                    couponId = settleInfoBean.getCouponId();
                    this.couponId = couponId;
                } else {
                    couponId = (String) mItvSelectCoupon.getTag();
                }

                for (int i = 0; i < settleInfoBean.getCouponVos().size(); i++) {
                    if (couponId.equals(settleInfoBean.getCouponVos().get(i).getCouponId())) {
                        mItvSelectCoupon.setText("-¥" + settleInfoBean.getCouponVos().get(i).getCouponAmount());
                        mItvSelectCoupon.setContentTextColor(getResources().getColor(R.color.text_ff6706_color));
                    }
                }
            } else {
                mItvSelectCoupon.setContentTextColor(getResources().getColor(R.color.text_999_color));
                mItvSelectCoupon.setText("无可用优惠券");
            }

            // Each cost entry becomes one inflated row, and only the last row shows its divider
            // line. The delivery-fee value is captured here for the coupon chooser.
            for (int i = 0; i < costList.size(); i++) {
                ItemTextView textView = (ItemTextView) LayoutInflater.from(this).inflate(R.layout.activity_go_settle_item, mLlContent, false);
                textView.setLeftText(costList.get(i).getName());
                if (costList.get(i).getName().equals("配送费")) {
                    freight = costList.get(i).getValue();
                }
                textView.setText(costList.get(i).getValue());
                if (i == costList.size() - 1) {
                    textView.showLine(true);
                }
                mLlContent.addView(textView);
            }
            mItvAllPrice.setText(settleInfoBean.getTotalPrice());
            mTvMustPay.setText(settleInfoBean.getPayablePrice());
            ArrayList<SettleInfoBean.GoodsBean> opList = settleInfoBean.getOpList();
            // Total item count is the sum of each goods entry's quantity string. For example,
            // quantities "2" and "3" give "共5个" (5 in total). The label is left unchanged when the
            // total is 0.
            int allCount = 0;
            for (SettleInfoBean.GoodsBean goodsBean : opList) {
                allCount += Integer.parseInt(goodsBean.getNum());
            }
            if (allCount > 0) {
                mTvOrdersNum.setText("共" + allCount + "个");
            }
            showGoods(settleInfoBean.getOpList());
        }
    }

    /**
     * Presenter callback after the order is created. An amount of 0.0 skips payment and goes
     * straight to the success screen. Otherwise the order id is passed to the pay screen with
     * fromFlag 0. Both paths post an event so the cart count refreshes.
     */
    @Override
    public void goPayActivity(OrderSuccessBean orderSuccessBean) {
        if (orderSuccessBean.getReceivableAmount() == 0.0) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("orderSn", orderSuccessBean.getOrderId());
            intent.putExtra("orderPrice", "" + orderSuccessBean.getReceivableAmount());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("fromFlag", 0);
            intent.putExtra("orderSn", orderSuccessBean.getOrderId());
            startActivity(intent);
        }
        EventBus.getDefault().post(new RefreshShopCartNumEvent());
    }


    /**
     * Shows the goods as a horizontal strip, building a new adapter on every call. Tapping it
     * opens the full goods list with the list the adapter reports.
     */
    private void showGoods(ArrayList<SettleInfoBean.GoodsBean> opList) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRrvAllGoods.setLayoutManager(mLayoutManager);
        GoSettleGoodsAdapter goSettleGoodsAdapter = new GoSettleGoodsAdapter(this, opList);
        mRrvAllGoods.setAdapter(goSettleGoodsAdapter);
        goSettleGoodsAdapter.setOnItemClickListener(new GoSettleGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(ArrayList<SettleInfoBean.GoodsBean> opList) {
                Intent intent = new Intent(getContext(), SettleGoodsListActivity.class);
                intent.putExtra("goods_list", opList);
                startActivity(intent);
            }

            @Override
            public void onComplete(int num) {

            }
        });
    }

}
