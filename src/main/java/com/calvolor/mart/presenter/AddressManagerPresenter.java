/*
 * Loads the address list and deletes single addresses through AddressModel, reporting each outcome
 * to the view when one is attached.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.AddressBean;
import com.calvolor.mart.contract.AddressContract;
import com.calvolor.mart.model.AddressModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerPresenter extends AddressContract.Presenter {
  public AddressManagerPresenter(AddressContract.View view) {
    super(view);
  }

  @Override
  public AddressContract.Model initModel() {
    return new AddressModel();
  }

  @Override
  public void getAllAddress() {
    getModel().getAllAddress().subscribe(new OHObserver<List<AddressBean>>() {

        @Override
        public void onResultNext(List<AddressBean> addressBeen) {
            if (getView() != null) {
                getView().showAddressList(addressBeen);
            }
        }

        // On failure the view is told the refresh has ended and is given an empty list, so old
        // rows are cleared rather than left on screen.
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (getView() != null) {
                getView().refreshComplete();
                getView().showAddressList(new ArrayList<AddressBean>());
            }

        }
    });
  }

    @Override
    public void deleteAddress(final int pos, String addressId) {
        getModel().deleteAddress(addressId).subscribe(new OHObserver<String>() {
            @Override
            public void onResultNext(String s) {
                getView().deleteIndex(pos);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
