/*
 * Reads user data: the user's info, the user page and a member code, each fetched by forwarding to
 * IUserInfoService through ModelHelper.create. It uses the same service interface as
 * UserInfoActivityModel, which sends updates and uploads, but it keeps no state of its own.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.mart.bean.UserPageBean;
import com.calvolor.mart.contract.UserInfoContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IUserInfoService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class UserInfoModel implements UserInfoContract.Model {

    @Override
    public Observable<UserInfoBean> getUserInfo() {
        return ModelHelper.create(IUserInfoService.class, new APIManager.onConvert<IUserInfoService, UserInfoBean>() {
            @Override
            public Observable<BaseResult<UserInfoBean>> onRestService(IUserInfoService service) {
                return service.getUserInfo();
            }
        });
    }

    @Override
    public Observable<UserPageBean> getUserPage() {
        return ModelHelper.create(IUserInfoService.class, new APIManager.onConvert<IUserInfoService, UserPageBean>() {
            @Override
            public Observable<BaseResult<UserPageBean>> onRestService(IUserInfoService service) {
                return service.getUserPage();
            }
        });
    }

    @Override
    public Observable<Object> getMemberCode() {
        // getMemberCode is typed Object, so callers must cast or inspect the value themselves,
        // while the other two methods return typed beans.
        return ModelHelper.create(IUserInfoService.class,
                new APIManager.onConvert<IUserInfoService, Object>() {
                    @Override
                    public Observable<BaseResult<Object>> onRestService(IUserInfoService service) {
                        return service.getMemberCode();
                    }
                });
    }
}
