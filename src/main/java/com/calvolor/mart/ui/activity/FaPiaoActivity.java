/*
 * Lets the user choose whether an order needs an invoice and, if so, its type, title, content and
 * company details, then hands those choices back to the calling screen as intent extras. onCreate
 * binds the views and reads the earlier choices from the launching intent into the string fields.
 * It then pre-fills the switch, radio group and text boxes, while listeners on the switch and the
 * radio group show or hide the invoice and company sections. The content picker is a bottom dialog
 * built from the invoice content list passed in. Saving or going back writes extras onto the same
 * launching intent and returns it with FA_PIAO_RESULT_CODE.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.SettleInfoBean;
import com.calvolor.mart.util.BaseBottomDialog;
import com.calvolor.mart.util.BottomDialog;
import com.calvolor.mart.util.EditTextUtils;

import java.util.ArrayList;

/**
 * Title : 新增修改发票信息界面
 * description: 新增修改发票信息界面
 */
public class FaPiaoActivity extends BaseActivity {
    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    /**
     * Shows the chosen invoice content; the dialog writes into it and saveFaPiao sends its trimmed
     * text as InvoiceContent.
     */
    @BindView(R.id.tv_faPiaoSelect)
    TextView tv_faPiaoSelect;
    @BindView(R.id.sc_button)
    SwitchCompat mScButton;
    @BindView(R.id.rb_self)
    RadioButton mRbSelf;
    @BindView(R.id.rb_com)
    RadioButton mRbCom;
    @BindView(R.id.rg_selected_self_com)
    RadioGroup mRgSelectedSelfCom;
    @BindView(R.id.et_fa_piao_head)
    EditText mEtFaPiaoHead;
    @BindView(R.id.et_identify_num)
    EditText mEtIdentifyNum;
    @BindView(R.id.et_comname_phone)
    EditText mEtComnamePhone;
    @BindView(R.id.et_bank_name_num)
    EditText mEtBankNameNum;
    @BindView(R.id.bt_save)
    Button mBtSave;
    @BindView(R.id.ll_need_fa_piao)
    LinearLayout mLlNeedFaPiao;
    @BindView(R.id.tv_tip1)
    TextView mTvTip1;
    @BindView(R.id.tv_com_name)
    TextView mTvComName;
    @BindView(R.id.ll_com_need)
    LinearLayout mLlComNeed;
    /**
     * Its visibility doubles as the invoice type: saveFaPiao treats GONE as personal and anything
     * else as company.
     */
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.rl_faPiaoSelect)
    RelativeLayout rl_faPiaoSelect;
    /**
     * Set in onCreate and released in onDestroy; the bound view fields are null after that.
     */
    private Unbinder mBind;
    /**
     * Extra key for a serializable ArrayList of content entries read in onCreate; the other keys
     * here are used both to read the launch intent and to write the result.
     */
    public static final String INVOICE = "invoice"; // 发票内容
    public static final String InvoiceFlag = "invoiceFlag"; // 发票标志， 0：不开发票， 1：要开发票
    public static final String InvoiceType = "invoiceType"; // 发票类型， 1：个人消费者， 2：公司独立法人
    public static final String InvoiceTitle = "invoiceTitle"; // 发票抬头
    public static final String InvoiceTaxNum = "invoiceTaxNum"; // 纳税人识别号
    public static final String ExpressAddress = "expressAddress"; // 公司地址与电话
    public static final String BankName = "bankName"; // 开户行与账号
    public static final String InvoiceContent = "invoiceContent"; // 发票内容
    /**
     * Earlier choices read from the launching intent; any of them is null when its extra is
     * missing.
     */
    private String invoiceFlag;
    private String invoiceType;
    private String invoiceTitle;
    private String invoiceTaxNum;
    private String expressAddress;
    private String bankName;
    /**
     * Entries for the content dialog; stays null if the extra is absent, and then building the
     * dialog throws inside its try block.
     */
    private ArrayList<SettleInfoBean.InvoiceContentList> invoiceContentList;

    /**
     * Works out to 1000 - 131 = 869; saving and going back both return it, so only the invoiceFlag
     * extra tells the caller what was chosen.
     */
    public static final int FA_PIAO_RESULT_CODE = 1000 - 131;
    /**
     * Index of the dialog button to check; kept across dialog openings and changed only when an
     * entry matches the current content text.
     */
    private int currentTypeIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_piao);
        // Must run before any @BindView field is used; the fields are filled through
        // FaPiaoActivity_ViewBinding.
        mBind = ButterKnife.bind(this);

        mNavigationBarTvTitle.setText("发票信息");

        // 添加特殊字符过滤
        EditTextUtils.addFilter(mEtFaPiaoHead, EditTextUtils.getEditTextEmojiFilter());
        EditTextUtils.addFilter(mEtIdentifyNum, EditTextUtils.getEditTextEmojiFilter());
        EditTextUtils.addFilter(mEtComnamePhone, EditTextUtils.getEditTextEmojiFilter());
        EditTextUtils.addFilter(mEtBankNameNum, EditTextUtils.getEditTextEmojiFilter());

        // 禁止回车键输入
        mEtFaPiaoHead.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes hardware Enter key events so no line break is typed; when event is null
                // (an IME action such as Done) it returns false and the default handling runs.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        mEtComnamePhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        mEtBankNameNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        mScButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shows or hides the whole invoice section, and is set before the initial
                // setChecked below so that call can trigger it.
                if (isChecked) {
                    mLlNeedFaPiao.setVisibility(View.VISIBLE);
                } else {
                    mLlNeedFaPiao.setVisibility(View.GONE);
                }
            }
        });

        // Extras are read in order, so if the content list cast (the last read) fails, the string
        // fields are already filled; the error is only printed.
        try {
            Intent data = getIntent();
            invoiceFlag = data.getStringExtra(InvoiceFlag);
            invoiceType = data.getStringExtra(InvoiceType);
            invoiceTitle = data.getStringExtra(InvoiceTitle);
            invoiceTaxNum = data.getStringExtra(InvoiceTaxNum);
            expressAddress = data.getStringExtra(ExpressAddress);
            bankName = data.getStringExtra(BankName);
            invoiceContentList = (ArrayList<SettleInfoBean.InvoiceContentList>) data.getSerializableExtra(INVOICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered before the initial check() calls below so that the first selection also sets
        // the company rows; mVLine is shown or hidden with them, which saveFaPiao relies on.
        mRgSelectedSelfCom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_self) {
                    mTvTip1.setVisibility(View.GONE);
                    mTvComName.setVisibility(View.GONE);
                    mLlComNeed.setVisibility(View.GONE);
                    mVLine.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_com) {
                    mTvTip1.setVisibility(View.VISIBLE);
                    mTvComName.setVisibility(View.VISIBLE);
                    mLlComNeed.setVisibility(View.VISIBLE);
                    mVLine.setVisibility(View.VISIBLE);
                }
            }
        });

        // 初始化原购买的标志
        if (TextUtils.isEmpty(invoiceFlag) || "1".equals(invoiceFlag)) {
            // 是否开发票
            mScButton.setChecked(true);
        } else {
            // Any flag other than empty or "1", e.g. "0", lands here; setChecked only fires the
            // listener when the state changes, so the section is also hidden directly in case the
            // switch already starts unchecked.
            mScButton.setChecked(false);
            mLlNeedFaPiao.setVisibility(View.GONE);
        }

        // 是哪种发票类型
        if (TextUtils.isEmpty(invoiceType) || "1".equals(invoiceType)) {
            // A missing type defaults to personal; a value other than "1" or "2" checks neither
            // button here.
            mRgSelectedSelfCom.check(R.id.rb_self);
        } else if ("2".equals(invoiceType)) {
            mRgSelectedSelfCom.check(R.id.rb_com);
        }

        // 发票抬头
        if (!TextUtils.isEmpty(invoiceTitle)) {
            mEtFaPiaoHead.setText(invoiceTitle);
        }

        // 开户行，银行卡号
        mEtBankNameNum.setText(bankName);
        // setText(null) shows an empty box, so these three fields need no empty check, unlike the
        // title.
        mEtComnamePhone.setText(expressAddress);
        mEtIdentifyNum.setText(invoiceTaxNum);

    }

    /**
     * The binding class wires only these three views to this method.
     */
    @OnClick({R.id.bt_save, R.id.navigation_bar_iv_back, R.id.rl_faPiaoSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                saveFaPiao();
                break;
            case R.id.rl_faPiaoSelect:
                // Builds a fresh dialog each time; its view listener passes the dialog's view and
                // the dialog itself to initFaPiaoDialogView, which fills in the content choices.
                BottomDialog.create(getSupportFragmentManager())
                        .setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v, BaseBottomDialog dialog) {
                                initFaPiaoDialogView(v, dialog);
                            }
                        })
                        .setLayoutRes(R.layout.dialog_fapiao_layout)
                        .setDimAmount(0.5f)
                        .setTag("BottomDialog")
                        .show();
                break;
            case R.id.navigation_bar_iv_back:
                goBack();
                break;
        }
    }

    /**
     * Adds one radio button per content entry and selects the one matching the shown content.
     * Example: with entries A, B, C and the current text B, B gets id 1, currentTypeIndex becomes
     * 1 and B is checked.
     */
    private void initFaPiaoDialogView(View v, final BaseBottomDialog dialog) {
        try {
            RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.rb_select_delivery_type);
            for (int i = 0; i < invoiceContentList.size(); i++) {
                final RadioButton mRadioButton = (RadioButton) LayoutInflater.from(this).inflate(
                        R.layout.radio_button_type_item, radioGroup, false);
                String name = invoiceContentList.get(i).getInvoiceContent();
                mRadioButton.setText(name);
                // When no entry matches, currentTypeIndex keeps its previous value, which is 0 on
                // the first opening.
                if (name.equals(tv_faPiaoSelect.getText())) {
                    currentTypeIndex = i;
                    mRadioButton.setEnabled(true);
                    mRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_shop_cart_radio, 0);
                }
                // The list index becomes the view id, which the check() call after the loop relies
                // on.
                mRadioButton.setId(i);
                radioGroup.addView(mRadioButton);
                mRadioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This text is what saveFaPiao later sends as InvoiceContent.
                        tv_faPiaoSelect.setText(mRadioButton.getText());
                        dialog.dismiss();
                    }
                });
            }
            radioGroup.check(currentTypeIndex);
        } catch (Exception e) {
            // A null list or a null entry name throws inside the loop; the error is printed and
            // the buttons added so far remain.
            e.printStackTrace();
        }
    }

    /**
     * Returns flag "0" and leaves the launching intent's other extras untouched, so the caller
     * gets the same result as saving with the switch off.
     */
    private void goBack() {
        Intent intent = getIntent();
        intent.putExtra(InvoiceFlag, "0"); // 发票标志， 0：不开发票， 1：要开发票
        setResult(FA_PIAO_RESULT_CODE, intent);
        this.finish();
    }

    private void saveFaPiao() {
        // Reuses the launching intent, so any extra not overwritten below keeps the value the
        // caller passed in; e.g. choosing personal leaves an earlier tax number extra in place.
        Intent intent = getIntent();
        if (mScButton.isChecked()) {
            intent.putExtra(InvoiceFlag, "1"); // 发票标志， 0：不开发票， 1：要开发票

            String head = mEtFaPiaoHead.getText().toString();
            // 发票抬头
            if (TextUtils.isEmpty(head)) {
                // An empty title stops the save with a toast and returns nothing, so the activity
                // stays open.
                showToast("发票抬头不能为空");
                return;
            }
            intent.putExtra(InvoiceTitle, head);
            intent.putExtra(InvoiceContent, tv_faPiaoSelect.getText().toString().trim());

            // mVLine is visible only after rb_com is checked, so its visibility decides personal
            // ("1") versus company ("2").
            if (mVLine.getVisibility() == View.GONE) {
                // 个人
                intent.putExtra(InvoiceType, "1"); // 发票类型， 1：个人消费者， 2：公司独立法人
            } else {
                // 公司
                intent.putExtra(InvoiceType, "2"); // 发票类型， 1：个人消费者， 2：公司独立法人

                String taxNum = mEtIdentifyNum.getText().toString();
                // Only the tax number is required for a company; the address/phone and bank fields
                // are sent even when empty.
                if (TextUtils.isEmpty(taxNum)) {
                    showToast("纳税人识别号不能为空");
                    return;
                }
                // 纳税人识别号
                intent.putExtra(InvoiceTaxNum, taxNum);

                String eAddress = mEtComnamePhone.getText().toString();
                // 公司地址与电话
                intent.putExtra(ExpressAddress, eAddress);

                String bankName = mEtBankNameNum.getText().toString();
                // 开户行与账号
                intent.putExtra(BankName, bankName);
            }
        } else {
            intent.putExtra(InvoiceFlag, "0"); // 发票标志， 0：不开发票， 1：要开发票
        }
        setResult(FA_PIAO_RESULT_CODE, intent);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // goBack sets the result and calls finish before the default back handling runs.
        goBack();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound view field, so no view field may be used after this point.
        mBind.unbind();
    }
}
