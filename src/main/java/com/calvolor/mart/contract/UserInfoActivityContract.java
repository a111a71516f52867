/*
 * Declares the profile-editing roles: field changes go to the model as a string map and the icon
 * as a multipart upload, and each returns an Observable string.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface UserInfoActivityContract {

    interface View extends BaseView{
        void showIcon(String headicon);

        void updateComplete(String result);
    }

    interface Model extends BaseModel{
        Observable<String> updateUserInfo(Map<String,String> map);

        Observable<String> uploadIcon(RequestBody description, MultipartBody.Part file);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public Presenter(View mView) {
            super(mView);
        }

        public abstract void updateUserInfo(Map<String, String> param);

        /**
         * Takes only a file path, so an implementation must build the description and file part
         * that the model's uploadIcon expects.
         */
        public abstract void uploadIcon(String getPhotoPath);
    }
}
