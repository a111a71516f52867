/*
 * Sends address create, update and delete requests through AddOrEditAddressModel, and all three
 * follow one pattern. The loading view is shown once the observer is subscribed and hidden on
 * success or failure. Success is reported with a separate view method per action. Errors go to
 * OHObserver's own onError before the loading view is hidden.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.contract.AddOrEditAddressContract;
import com.calvolor.mart.model.AddOrEditAddressModel;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class AddOrEditAddressPresenter extends AddOrEditAddressContract.Presenter {
  public AddOrEditAddressPresenter(AddOrEditAddressContract.View view) {
    super(view);
  }

  @Override
  public void addAddress(Map<String, String> map) {
    getModel()
      .addAddress(map)
      .subscribe(new OHObserver<String>() {
          @Override
          public void onSubscribe(Disposable d) {
              // Calling super keeps OHObserver's own onSubscribe work. The loading view is shown
              // right after it, before any result can arrive.
              super.onSubscribe(d);
              getView().showLoadingView();
          }

          @Override
          public void onResultNext(String s) {
              getView().addAddressSuccess();
              getView().hideLoadingView();
          }

          @Override
          public void onError(Throwable e) {
              super.onError(e);
              getView().hideLoadingView();
          }
      });
  }

  @Override
  public void updateAddress(Map<String, String> map) {
    getModel()
      .updateAddress(map)
      .subscribe(new OHObserver<String>() {
          @Override
          public void onSubscribe(Disposable d) {
              super.onSubscribe(d);
              getView().showLoadingView();
          }

          @Override
          public void onResultNext(String s) {
              getView().updateAddressSuccess();
              getView().hideLoadingView();
          }

          @Override
          public void onError(Throwable e) {
              super.onError(e);
              getView().hideLoadingView();
          }
      });
  }

  @Override
  public void deleteAddress(String addressId) {
    getModel()
      .deleteAddress(addressId)
      .subscribe(new OHObserver<String>() {
          @Override
          public void onSubscribe(Disposable d) {
              super.onSubscribe(d);
              getView().showLoadingView();
          }

          @Override
          public void onResultNext(String s) {
              // Delete hides the loading view before reporting success, while add and update
              // report first and then hide it.
              getView().hideLoadingView();
              getView().deleteSuccess();
          }

          @Override
          public void onError(Throwable e) {
              super.onError(e);
              getView().hideLoadingView();
          }
      });
  }

  @Override
  public AddOrEditAddressContract.Model initModel() {
    return new AddOrEditAddressModel();
  }
}
