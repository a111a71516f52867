/*
 * Screen for creating or editing one delivery address, chosen by the int TYPE extra: ADD_ADDRESS
 * shows an empty form, while UPDATE_ADDRESS fills the form from the AddressBean in the
 * ADDRESS_INFO extra and shows a delete button. Tapping the address field opens MapActivity, and
 * its result supplies the place name and coordinates kept in mLocationSearchBean. Save checks that
 * all four fields are non-empty, builds a string map and hands it to the presenter's add or update
 * call; delete asks for confirmation first. The presenter reports back through the success
 * callbacks, which set RESULTCODE_ADDRESSMANAGER and close the screen so the caller can reload its
 * list.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.AddressBean;
import com.calvolor.mart.bean.LocationSearchBean;
import com.calvolor.mart.contract.AddOrEditAddressContract;
import com.calvolor.mart.presenter.AddOrEditAddressPresenter;
import com.calvolor.mart.util.DialogManager;
import com.calvolor.mart.widget.OHMenuDialog;
import com.calvolor.mart.widget.custom.InputView;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends BaseActivity implements AddOrEditAddressContract.View {
    public static final int ADD_ADDRESS = 0;
    public static final int UPDATE_ADDRESS = 1;
    public static final int RESULTCODE_ADDRESSMANAGER = 150;
    public static final String ADDRESS_INFO = "address_info";
    public static final String TYPE = "type";
    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    @BindView(R.id.it_contact_name)
    InputView mItContactName;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.it_contact_tel)
    InputView mItContactTel;
    @BindView(R.id.it_address)
    InputView mItAddress;
    @BindView(R.id.it_contact_detail_address)
    InputView mItContactDetailAddress;
    @BindView(R.id.bt_save)
    Button mBtSave;
    @BindView(R.id.bt_delete)
    Button mBtDelete;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;
    @BindView(R.id.rg_selected_sex)
    RadioGroup mRgSelectedSex;
    /**
     * Request code for MapActivity; onActivityResult accepts a result only when its result code is
     * also this value, 0.
     */
    public static final int ADD_ADDRESS_REQUESTCODE = 0;
    private AddressBean mAddressBean;
    /**
     * 0 for the man button, 1 for the woman button; the default 0 stands until the radio group
     * reports a change.
     */
    private int sex;
    private Unbinder mBind;
    private LocationSearchBean mLocationSearchBean;
    /**
     * Holds the TYPE extra; it is -1 when the extra is absent, and then neither form branch in
     * onCreate runs.
     */
    private int addOrUpdate;
    private AddOrEditAddressPresenter mAddOrEditAddressPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        mBind = ButterKnife.bind(this);
        mItContactName.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes Enter key events on the name field so they do nothing further; editor
                // actions that arrive with a null event return false and keep their default
                // handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        addOrUpdate = getIntent().getIntExtra(TYPE, -1);
        // Registered before the update branch below calls check, so that call can also set sex
        // from the stored address.
        mRgSelectedSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_man) {
                    sex = 0;
                } else if (checkedId == R.id.rb_woman) {
                    sex = 1;
                }

            }
        });
        if (addOrUpdate == ADD_ADDRESS) {
            mBtDelete.setVisibility(View.GONE);
            mNavigationBarTvTitle.setText("新增地址");
        } else if (addOrUpdate == UPDATE_ADDRESS) {
            mBtDelete.setVisibility(View.VISIBLE);
            mNavigationBarTvTitle.setText("编辑地址");
            Intent intent = getIntent();
            // Update mode expects the caller to supply the bean, as AddressManagerActivity does;
            // every later update and delete reads its id.
            mAddressBean = intent.getParcelableExtra(ADDRESS_INFO);
            mItAddress.setText(mAddressBean.getSignArea());
            mItContactDetailAddress.setText(mAddressBean.getAddress());
            mItContactName.setText(mAddressBean.getName());
            mItContactTel.setText(mAddressBean.getMobile());
            mRgSelectedSex.check(mAddressBean.getSex() == 0 ? R.id.rb_man : R.id.rb_woman);
        }

        mAddOrEditAddressPresenter = new AddOrEditAddressPresenter(this);
    }

    @OnClick({R.id.it_address, R.id.bt_save, R.id.bt_delete, R.id.navigation_bar_iv_back})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.it_address:
                //地理位置输入
                intent = new Intent(this, MapActivity.class);
                startActivityForResult(intent, ADD_ADDRESS_REQUESTCODE);
                break;
            case R.id.bt_save:
                //保存按钮
                saveAddress();
                break;
            case R.id.bt_delete:
                //删除按钮
                deleteAddress();
                break;
            case R.id.navigation_bar_iv_back:
                // Leaving with edits asks for confirmation, and the dialog closes the screen only
                // on confirm.
                if (isChanged()) {
                    new DialogManager.Builder(AddAddressActivity.this).setTitleText("当前地址信 息已变更，是否继续返回?").setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                            ohMenuDialog.dismiss();
                            finish();
                        }
                    }).build().show();
                } else {
                    finish();
                }
                break;

        }
    }

    private void deleteAddress() {
        new DialogManager.Builder(this).setTitleText("您是否确定要删除该地址?").setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                // The delete button is made visible only in update mode, the one mode in which
                // mAddressBean is read from the intent.
                mAddOrEditAddressPresenter.deleteAddress(mAddressBean.getId());
                ohMenuDialog.dismiss();
            }
        }).build().show();
    }

    /**
     * Sends sex as "0" or "1", the address field as signArea and the detail field as address.
     * Example: name Li, tel 138, address field Park and detail Room 2 give name=Li, mobile=138,
     * sex=0, address=Room 2, signArea=Park, plus the coordinates.
     */
    private void saveAddress() {
        //用户验证
        if (isRight(mItContactName) && isRight(mItContactTel) && isRight(mItAddress) && isRight(mItContactDetailAddress)) {
            String contactName = mItContactName.getText().toString();
            String contactTel = mItContactTel.getText().toString();
            String address = mItAddress.getText().toString();
            String contactDetailAddress = mItContactDetailAddress.getText().toString();
            Map<String, String> params = new HashMap<>();
            params.put("name", contactName);
            params.put("mobile", contactTel);
            params.put("sex", sex + "");
            params.put("address", contactDetailAddress);
            params.put("signArea", address);
            // Add mode reads coordinates only from a picked map location, so the user must first
            // have chosen one through MapActivity.
            if (addOrUpdate == ADD_ADDRESS) {
                params.put("latitude", mLocationSearchBean.getLatLonPoint().getLatitude() + "");
                params.put("longitude", mLocationSearchBean.getLatLonPoint().getLongitude() + "");
                mAddOrEditAddressPresenter.addAddress(params);
            } else {
                // With no new pick, the stored coordinates are sent again unchanged; in both cases
                // the id identifies the record to update.
                if (mLocationSearchBean == null) {
                    params.put("latitude", mAddressBean.getLatitude());
                    params.put("longitude", mAddressBean.getLongitude());
                    params.put("id", mAddressBean.getId());
                } else {
                    params.put("latitude", mLocationSearchBean.getLatLonPoint().getLatitude() + "");
                    params.put("longitude", mLocationSearchBean.getLatLonPoint().getLongitude() + "");
                    params.put("id", mAddressBean.getId());
                }
                mAddOrEditAddressPresenter.updateAddress(params);
            }

        } else {
            showToast("你填写的信息不能为空");
        }
    }

    /**
     * A field counts as filled when its text is neither null nor zero-length, so whitespace alone
     * passes.
     */
    private boolean isRight(InputView inputView) {
        return !TextUtils.isEmpty(inputView.getText());
    }

    /**
     * With no stored address, any filled field counts as a change; otherwise each field and sex
     * are compared with the stored address. Example: changing only the phone from 138 to 139 makes
     * the second test differ, so this returns true and the back button asks first.
     */
    private boolean isChanged() {
        if (mAddressBean == null) {
            return isRight(mItContactName) || isRight(mItContactTel) || isRight(mItAddress) || isRight(mItContactDetailAddress);
        }
        return !TextUtils.equals(mItContactName.getText(), mAddressBean.getName())
                || !TextUtils.equals(mItContactTel.getText(), mAddressBean.getMobile())
                || !TextUtils.equals(mItAddress.getText(), mAddressBean.getSignArea())
                || !TextUtils.equals(mItContactDetailAddress.getText(), mAddressBean.getAddress())
                || sex != mAddressBean.getSex();
    }

    //结果返回会来
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 0 with result code 0; any other result leaves the address
        // field and the picked location as they were.
        if (requestCode == ADD_ADDRESS_REQUESTCODE && resultCode == ADD_ADDRESS_REQUESTCODE) {
            if (data != null) {
                if (data.getExtras() != null) {
                    // Replaces any earlier pick, so the latest map choice is the one that gets
                    // saved.
                    mLocationSearchBean = data.getExtras().getParcelable("Search_bean");
                    mItAddress.setText(mLocationSearchBean.name);
                    mItAddress.setIvContentVisible(false);
                }
            }
        }
    }


    //保存成功
    @Override
    public void addAddressSuccess() {
        // Code 150 is what AddressManagerActivity checks before refreshing its list; the update
        // and delete callbacks set the same code.
        setResult(RESULTCODE_ADDRESSMANAGER);
        finish();
    }

    //编辑成功
    @Override
    public void updateAddressSuccess() {
        setResult(RESULTCODE_ADDRESSMANAGER);
        finish();
    }

    @Override
    public void deleteSuccess() {
        setResult(RESULTCODE_ADDRESSMANAGER);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the binding and the presenter were created in onCreate, so this assumes onCreate
        // ran to completion.
        mBind.unbind();
        mAddOrEditAddressPresenter.unSubscribe();
    }
}
