/*
 * Declares the View, Model and Presenter for adding, updating and deleting an address. Each Model
 * operation emits a String through an RxJava Observable. The View has one no-argument success
 * callback per operation, so the emitted String is not part of what the View receives.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 新增或编辑地址
 */
public interface AddOrEditAddressContract {

    interface View extends BaseView {

        void addAddressSuccess();

        void updateAddressSuccess();

        void deleteSuccess();
    }

    interface Model extends BaseModel {
        Observable<String> addAddress(Map<String, String> addressMap);

        Observable<String> updateAddress(Map<String, String> addressMap);

        Observable<String> deleteAddress(String addressId);

    }

    abstract class Presenter extends BasePresenter<AddOrEditAddressContract.View, AddOrEditAddressContract.Model> {

        public Presenter(AddOrEditAddressContract.View rootView) {
            super(rootView);
        }

        public abstract void addAddress(Map<String, String> addressMap);

        public abstract void updateAddress(Map<String, String> addressMap);

        /**
         * Takes the address id, matching deleteAddress on the Model.
         */
        public abstract void deleteAddress(String id);
    }
}
