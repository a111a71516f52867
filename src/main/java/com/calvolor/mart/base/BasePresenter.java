/*
 * Base presenter that holds its view and a model that initModel builds in the constructor. After
 * unSubscribe drops the view, getView returns null. An optional ErrorViewManager is stored for
 * subclasses.
 */
package com.calvolor.mart.base;

import android.support.annotation.Nullable;

import com.calvolor.mart.util.ErrorViewManager;

/**
 * MVP : Presenter
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    private V view;
    private M model;
    private ErrorViewManager errorViewManager;

    public BasePresenter(V view) {
        this.view = view;
        // initModel runs inside this constructor, before any subclass fields are initialized.
        model = initModel();
    }

    protected M getModel() {
        return model;
    }

    @Nullable
    protected V getView() {
        return view;
    }

    public abstract M initModel();

    public void unSubscribe() {
        view = null;
    }

    public void setErrorViewManager(ErrorViewManager errorViewManager) {
        this.errorViewManager = errorViewManager;
    }

    public ErrorViewManager getErrorViewManager() {
        return errorViewManager;
    }
}
