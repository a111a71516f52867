/*
 * Serves the profile-editing screen. updateUserInfo sends a map of fields through
 * UserInfoActivityModel and hands the returned string to updateComplete. uploadIcon wraps a local
 * file as a multipart part and hands the returned string to showIcon. Both show the loading view
 * before the request and hide it on success and on error.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.contract.UserInfoActivityContract;
import com.calvolor.mart.model.UserInfoActivityModel;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoActivityPresenter extends UserInfoActivityContract.Presenter {
    public UserInfoActivityPresenter(UserInfoActivityContract.View view) {
        super(view);
    }

    @Override
    public void updateUserInfo(Map<String, String> param) {
        getModel().updateUserInfo(param).subscribe(new OHObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                getView().showLoadingView();
            }

            @Override
            public void onResultNext(String result) {
                // updateComplete receives the result before the loader is hidden, so the view
                // handles the result while the loading view is still showing.
                getView().updateComplete(result);
                getView().hideLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                // Here the loader is hidden before super.onError runs.
                getView().hideLoadingView();
                super.onError(e);
            }
        });
    }

    @Override
    public UserInfoActivityContract.Model initModel() {
        return new UserInfoActivityModel();
    }

    @Override
    public void uploadIcon(String fileUrl) {
        // The loading view goes up before the file and request bodies are built, so it covers the
        // preparation as well as the upload.
        getView().showLoadingView();
        //创建file对象
        File file = new File(fileUrl);
        //创建RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //MultipartBody.Part 用于发送上去的文件类型，这样是为了后台能够识别出是file类型，上传服务器能够识别出来
        MultipartBody.Part body = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);

        //创建一个请求描述，与文件一起上传
        String descriptionString = "hello, this is description speaking";
        // The description travels as a second multipart body alongside the file and carries a
        // fixed text.
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), descriptionString);
        getModel().uploadIcon(description, body).subscribe(new OHObserver<String>() {
            @Override
            public void onResultNext(String result) {
                getView().hideLoadingView();
                getView().showIcon(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
            }
        });
    }
}
