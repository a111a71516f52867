/*
 * Lists addresses and deletes them. The Presenter's deleteAddress takes a list position as well as
 * the address id, while the Model's takes only the id. The View's deleteIndex callback accepts an
 * int index, so the position is available to remove that row without reloading the whole list.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.AddressBean;

import io.reactivex.Observable;

import java.util.List;

public interface AddressContract {

    interface View extends BaseView {
        void showAddressList(List<AddressBean> addressList);

        void deleteIndex(int deleteIndex);

        void refreshComplete();
    }

    interface Model extends BaseModel {
        Observable<List<AddressBean>> getAllAddress();

        Observable<String> deleteAddress(String addressId);
    }

    abstract class Presenter extends BasePresenter<AddressContract.View, AddressContract.Model> {

        public Presenter(AddressContract.View rootView) {
            super(rootView);
        }

        public abstract void getAllAddress();

        public abstract void deleteAddress(int position, String addressId);
    }
}
