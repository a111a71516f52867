/*
 * Lists the user's saved addresses in a pull-to-refresh list and lets the user add, edit or delete
 * them, or pick one when the screen is opened with WHERE 3. The presenter loads the list on create
 * and on each pull, and the list is delivered to showAddressList, which builds the adapter once
 * and afterwards only swaps its data. Adding and editing both open AddAddressActivity with the
 * same request code, and a returned RESULTCODE_ADDRESSMANAGER triggers a refresh. Deletion asks
 * for confirmation, then goes to the presenter, and deleteIndex removes a row by its position.
 */
package com.calvolor.mart.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.mart.R;
import com.calvolor.mart.adapter.AddressAdapter;
import com.calvolor.mart.base.BaseActivity;
import com.calvolor.mart.bean.AddressBean;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.AddressContract;
import com.calvolor.mart.event.InitShopPointEvent;
import com.calvolor.mart.event.RefreshShopEvent;
import com.calvolor.mart.presenter.AddressManagerPresenter;
import com.calvolor.mart.ui.fragment.ShopCartFragment;
import com.calvolor.mart.util.DialogManager;
import com.calvolor.mart.widget.MySelfRefreshHeader;
import com.calvolor.mart.widget.OHMenuDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressManagerActivity extends BaseActivity implements AddressContract.View {
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.lrl_list)
    LRecyclerView mLRecyclerView;
    private AddressAdapter addressAdapter;
    private AddressManagerPresenter mAddressManagerPresenter;
    /**
     * Shared by the add and edit flows, which both end in the same refresh.
     */
    private static final int REQUEST_CODE = 0;
    private Unbinder mBind;
    /**
     * Read from the WHERE extra and 0 if absent; only 3 makes tapping a row choose that address
     * and close the screen.
     */
    private int where;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        mBind = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            where = intent.getIntExtra("WHERE", 0);
        }
        mNavigationBarTvTitle.setText("地址管理");
        mAddressManagerPresenter = new AddressManagerPresenter(this);
        mAddressManagerPresenter.getAllAddress();
        mLRecyclerView.setRefreshHeader(new MySelfRefreshHeader(this));
        mLRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAddressManagerPresenter.getAllAddress();
            }
        });
        // The empty view stands in for the list when it has no rows.
        mLRecyclerView.setEmptyView(mEmptyView);
    }

    @OnClick({R.id.ll_add_address, R.id.navigation_bar_iv_back})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_add_address:
                //添加地址
                intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra(AddAddressActivity.TYPE, AddAddressActivity.ADD_ADDRESS);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.navigation_bar_iv_back:
                finish();
                break;
        }
    }


    //展示地址列表
    @Override
    public void showAddressList(List<AddressBean> addressBeenList) {
        // The adapter is null only before the first list arrives, so the layout manager, adapters
        // and listeners are set up once; later results replace the adapter's list and redraw it.
        if (lRecyclerViewAdapter == null) {
            mLRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            addressAdapter = new AddressAdapter(this, addressBeenList);
            lRecyclerViewAdapter = new LRecyclerViewAdapter(addressAdapter);
            mLRecyclerView.setAdapter(lRecyclerViewAdapter);
            addressAdapter.setOnDelListener(new AddressAdapter.onSwipeListener() {
                @Override
                public void onDel(final int pos, final String id) {
                    //删除
                    new DialogManager.Builder(AddressManagerActivity.this).setTitleText("您是否确定要删除该地址?")
                            .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                    // Both values are passed: the id identifies the record, and
                                    // pos matches the row index that deleteIndex takes.
                                    mAddressManagerPresenter.deleteAddress(pos, id);
                                    ohMenuDialog.dismiss();
                                }
                            }).build().show();
                }

                @Override
                public void onUpdate(int pos, AddressBean addressBean) {
                    //更改地址
                    Intent intent = new Intent(AddressManagerActivity.this, AddAddressActivity.class);
                    intent.putExtra(AddAddressActivity.TYPE, AddAddressActivity.UPDATE_ADDRESS);
                    intent.putExtra(AddAddressActivity.ADDRESS_INFO, addressBean);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            });
            addressAdapter.setOnClickListener(new AddressAdapter.OnClickListener() {
                @Override
                public void onClick(AddressBean addressBean) {
                    // Values are written before each event is posted, so handlers that read
                    // Values.ADDRESSBEAN or SHOP_POINT see the picked address;
                    // ShopCartFragment.isInit is reset before InitShopPointEvent goes out.
                    if (3 == where) {
                        Values.ADDRESSBEAN = addressBean;
                        EventBus.getDefault().post(new RefreshShopEvent(addressBean));
                        ShopCartFragment.isInit = false;
                        Values.SHOP_POINT = addressBean.getSignArea();
                        EventBus.getDefault().post(new InitShopPointEvent());
                        finish();
                    }

                }
            });
        } else {
            addressAdapter.setAddressBeanList(addressBeenList);
            addressAdapter.notifyDataSetChanged();
        }
        // Runs after both branches, so the pull-to-refresh spinner stops once any data arrives.
        refreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the success callbacks of AddAddressActivity set this code, so backing out without
        // saving skips the reload.
        if (requestCode == REQUEST_CODE && resultCode == AddAddressActivity.RESULTCODE_ADDRESSMANAGER) {
            // Starts the same refresh as a pull, which reloads the list through getAllAddress.
            mLRecyclerView.refresh();
        }
    }


    //刷新完成
    @Override
    public void refreshComplete() {
        // Skipped until the first list has created the adapter.
        if (addressAdapter != null) mLRecyclerView.refreshComplete(1000);
    }

    //通过下标删除地址
    @Override
    public void deleteIndex(int pos) {
        // Removes the row, then rebinds the rows that moved up. Example: with 5 rows, deleting pos
        // 2 leaves 4, and 2 differs from 4, so rows 2 and 3 are rebound; deleting pos 4 leaves 4,
        // equal to pos, so the whole list is redrawn instead.
        addressAdapter.getAddressBeanList().remove(pos);
        addressAdapter.notifyItemRemoved(pos);
        if (pos != addressAdapter.getAddressBeanList().size()) {
            addressAdapter.notifyItemRangeChanged(pos, addressAdapter.getAddressBeanList().size() - pos);
        } else {
            addressAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
        mAddressManagerPresenter.unSubscribe();
    }
}
