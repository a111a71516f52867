/*
 * Shows and edits the user's profile. initView fills the screen from values cached in
 * SharedPreferencesUtil. The row handlers in onClick change only what is on screen, through
 * choice, date and city dialogs, until save packs the fields into param and asks the presenter to
 * update the user info. When the presenter reports success through updateComplete, those same
 * param values are written to the cache, a RefreshUserInfoEvent is posted and the screen closes. A
 * new avatar takes a separate path: gallery pick, onActivityResult, file path, presenter upload,
 * then showIcon.
 */
package com.calvolor.mart.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvolor.mart.R;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.config.glide.GlideCircleTransform;
import com.calvolor.mart.contract.UserInfoActivityContract;
import com.calvolor.mart.event.RefreshUserInfoEvent;
import com.calvolor.mart.presenter.UserInfoActivityPresenter;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.netlibrary.bus.EventBusHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息：头像、昵称、性别、生日、城市、地址、婚姻状况、学历
 */
public class UserInfoActivity extends BaseActivity implements UserInfoActivityContract.View {

    /**
     * Request code that lets onActivityResult recognise the gallery pick started from the avatar
     * row.
     */
    private static final int REQUEST_PICK_ICON = 1;

    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.iv_vip_icon)
    ImageView mIvVipIcon;
    @BindView(R.id.rl_vip_icon)
    RelativeLayout mRlVipIcon;
    @BindView(R.id.tv_nickname)
    EditText mTvNickname;
    @BindView(R.id.rl_update_nickname)
    RelativeLayout mRlUpdateNickname;
    @BindView(R.id.iv_update_password)
    ImageView mIvUpdatePassword;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.iv_delete_cache)
    ImageView mIvDeleteCache;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout mRlBirthday;
    @BindView(R.id.bt_save)
    Button mBtSave;
    @BindView(R.id.main)
    LinearLayout mMain;
    @BindView(R.id.rl_city)
    RelativeLayout rl_city;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_qualifications_value)
    TextView tv_qualifications_value;
    @BindView(R.id.tv_marital_value)
    TextView tv_marital_value;
    @BindView(R.id.rl_marital)
    RelativeLayout rl_marital;
    @BindView(R.id.rl_qualifications)
    RelativeLayout rl_qualifications;

    private UserInfoActivityPresenter presenter;
    /**
     * Built by save and read again by updateComplete. The cache is therefore updated with exactly
     * the values that were sent, not with whatever is on screen when the reply arrives.
     */
    private Map<String, String> param;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must happen before initView, which writes into the @BindView fields.
        ButterKnife.bind(this);
        presenter = new UserInfoActivityPresenter(this);
        initView();
    }

    private void initView() {
        mNavigationBarTvTitle.setText("个人信息");
        loadIcon(SharedPreferencesUtil.getUserHeadInfo(this));
        mTvNickname.setText(SharedPreferencesUtil.getNickName(this));
        mTvSex.setText(SharedPreferencesUtil.getSex(this));
        mTvBirthday.setText(SharedPreferencesUtil.getBirthday(this));
        tvCity.setText(SharedPreferencesUtil.getCity(this));
        et_address.setText(SharedPreferencesUtil.getAddress(this));
        tv_marital_value.setText(SharedPreferencesUtil.getMarry(this));
        tv_qualifications_value.setText(SharedPreferencesUtil.getEducation(this));
    }

    /**
     * An empty or null url shows the bundled default head image without calling Glide. A non-empty
     * url is loaded with the circular crop transform.
     */
    private void loadIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this)
                    .load(url)
                    .transform(new GlideCircleTransform(this))
                    .into(mIvVipIcon);
        } else {
            mIvVipIcon.setImageResource(R.drawable.icon_user_head);
        }
    }

    @OnClick({R.id.navigation_bar_iv_back, R.id.rl_vip_icon, R.id.rl_sex, R.id.rl_birthday, R.id.bt_save,
            R.id.rl_city, R.id.rl_marital, R.id.rl_qualifications})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_bar_iv_back:
                finish();
                break;
            case R.id.rl_vip_icon:
                // ACTION_PICK on the external images URI opens a gallery chooser, and the chosen
                // image comes back in onActivityResult under REQUEST_PICK_ICON.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK_ICON);
                break;
            case R.id.rl_sex:
                showChoiceDialog("性别", new String[]{"男", "女"}, mTvSex);
                break;
            case R.id.rl_birthday:
                showBirthdayDialog();
                break;
            case R.id.rl_city:
                showCityDialog();
                break;
            case R.id.rl_marital:
                showChoiceDialog("婚姻状况", new String[]{"未婚", "已婚"}, tv_marital_value);
                break;
            case R.id.rl_qualifications:
                showChoiceDialog("学历", new String[]{"初中及以下", "高中", "大专", "本科", "硕士及以上"}, tv_qualifications_value);
                break;
            case R.id.bt_save:
                save();
                break;
        }
    }

    /**
     * Shows a plain list dialog. Tapping an entry only writes items[which] into the given
     * TextView, so the choice stays on screen and is not kept anywhere else until save.
     */
    private void showChoiceDialog(String title, final String[] items, final TextView textView) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(items[which]);
                    }
                })
                .show();
    }

    private void showBirthdayDialog() {
        // 生日格式 yyyy-MM-dd
        String[] date = mTvBirthday.getText().toString().split("-");
        // The defaults give 1 January 1990 when the text does not split into exactly three parts;
        // DatePickerDialog months are zero-based.
        int year = 1990, month = 0, day = 1;
        if (date.length == 3) {
            try {
                year = Integer.parseInt(date[0]);
                // The stored month is one-based, so "1990-05-07" becomes year 1990, month 4, day
                // 7. If a part fails to parse, the parts parsed before it keep their values and
                // the rest keep the defaults: "1995-ab-03" opens on 1 January 1995.
                month = Integer.parseInt(date[1]) - 1;
                day = Integer.parseInt(date[2]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Converts the picker's zero-based month back: picking 5 March 2000 gives month 2
                // and the text "2000-03-05".
                mTvBirthday.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, year, month, day).show();
    }

    private void showCityDialog() {
        final EditText cityInput = new EditText(this);
        // Pre-fills the editor with the current city. The label changes only when the positive
        // button is pressed, and the entry is trimmed at that point.
        cityInput.setText(tvCity.getText());
        new AlertDialog.Builder(this)
                .setTitle("城市")
                .setView(cityInput)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvCity.setText(cityInput.getText().toString().trim());
                    }
                })
                .show();
    }

    private void save() {
        // Sex is read from the label text and mapped to the code the request uses. Any label other
        // than the two choices, including an empty one, is sent as "0".
        String sex = mTvSex.getText().toString();
        param = new HashMap<>();
        param.put("nickName", mTvNickname.getText().toString().trim());
        // 性别 1男 2女
        param.put("sex", "男".equals(sex) ? "1" : "女".equals(sex) ? "2" : "0");
        param.put("birthday", mTvBirthday.getText().toString());
        param.put("city", tvCity.getText().toString());
        param.put("address", et_address.getText().toString().trim());
        param.put("maritalStatus", tv_marital_value.getText().toString());
        param.put("education", tv_qualifications_value.getText().toString());
        // The cache is not touched here; it is written only when the presenter calls
        // updateComplete.
        presenter.updateUserInfo(param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, other request codes and results without a Uri, so uploadIcon
        // runs only with a path in hand.
        if (requestCode == REQUEST_PICK_ICON && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = getPhotoPath(data.getData());
            if (!TextUtils.isEmpty(path)) {
                presenter.uploadIcon(path);
            }
        }
    }

    /**
     * A file: Uri already carries the path. Any other Uri is queried through the content resolver
     * for the MediaStore DATA column. The result is null when the query returns no cursor or no
     * rows.
     */
    private String getPhotoPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    @Override
    public void showIcon(String headicon) {
        // Caches the returned url, shows it, and posts RefreshUserInfoEvent so other screens can
        // refresh.
        SharedPreferencesUtil.setUserHeadInfo(this, headicon);
        loadIcon(headicon);
        EventBusHelper.post(new RefreshUserInfoEvent());
    }

    @Override
    public void updateComplete(String result) {
        SharedPreferencesUtil.setNickName(this, param.get("nickName"));
        // Sex is cached as the label text ("男" or "女"), not as the numeric code sent in the
        // request.
        SharedPreferencesUtil.setSex(this, mTvSex.getText().toString());
        SharedPreferencesUtil.setBirthday(this, param.get("birthday"));
        SharedPreferencesUtil.setCity(this, param.get("city"));
        SharedPreferencesUtil.setAddress(this, param.get("address"));
        SharedPreferencesUtil.setMarry(this, param.get("maritalStatus"));
        SharedPreferencesUtil.setEducation(this, param.get("education"));
        showToast("保存成功");
        EventBusHelper.post(new RefreshUserInfoEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions after the base class teardown.
        presenter.unSubscribe();
    }
}
