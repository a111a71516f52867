/*
 * Sends user-profile changes through IUserInfoService. updateUserInfo forwards a map of String
 * fields, and uploadIcon forwards an OkHttp RequestBody together with a MultipartBody.Part. Both
 * methods return an Observable<String> built by ModelHelper.create.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.contract.UserInfoActivityContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IUserInfoService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoActivityModel implements UserInfoActivityContract.Model {
    @Override
    public Observable<String> updateUserInfo(Map<String, String> param) {
        return ModelHelper.create(IUserInfoService.class,
                new APIManager.onConvert<IUserInfoService, String>() {
                    @Override
                    public Observable<BaseResult<String>> onRestService(IUserInfoService service) {
                        return service.updateUserInfo(param);
                    }
                });
    }

    @Override
    public Observable<String> uploadIcon(RequestBody fileBody, MultipartBody.Part part) {
        return ModelHelper.create(IUserInfoService.class,
                new APIManager.onConvert<IUserInfoService, String>() {
                    @Override
                    public Observable<BaseResult<String>> onRestService(IUserInfoService service) {
                        // The contract method is uploadIcon, but the service method is upload.
                        // fileBody and part are passed in that order, and building them, including
                        // the part's form name and media type, is left to the caller.
                        return service.upload(fileBody, part);
                    }
                });
    }
}
