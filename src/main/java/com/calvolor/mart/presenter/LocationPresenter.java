/*
 * Fetches the address data from LocationModel and passes the resulting LocationBean to the view.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.LocationBean;
import com.calvolor.mart.contract.LocationContract;
import com.calvolor.mart.model.LocationModel;
import com.calvolor.netlibrary.observer.OHObserver;

public class LocationPresenter extends LocationContract.Presenter {


    public LocationPresenter(LocationContract.View view){
        super(view);
    }
    @Override
    public LocationContract.Model initModel() {
        return new LocationModel();
    }

    @Override
    public void getAddressList() {
        // Only success is handled. A failure goes to OHObserver's default onError, and the view is
        // not told about it.
        getModel().getAddressList()
                .subscribe(new OHObserver<LocationBean>() {
                    @Override
                    public void onResultNext(LocationBean addressBeen) {
                        if(getView() != null){
                            getView().showAddressList(addressBeen);
                        }
                    }
                });
    }
}
