/*
 * Handles the account screens: password and code login, registration, password reset, logout,
 * phone binding, WeChat login and setting a password. Each method subscribes an OHObserver to the
 * matching LoginModel call. Most show a loading view on subscribe and hide it on success or error.
 * Results are either passed to the view or acted on directly: tokens and user ids are saved
 * through SharedPreferencesUtil, activities are started from the view's context, and the static
 * Values.ADDRESSBEAN is cleared on logout. WeChat login branches on the returned status code to
 * choose between finishing, setting a password or binding a phone.
 */
package com.calvolor.mart.presenter;

import android.app.Activity;
import android.content.Intent;

import com.calvolor.mart.bean.PhoneBindBean;
import com.calvolor.mart.bean.RegisterLoginBean;
import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.mart.bean.WechatAuthBean;
import com.calvolor.mart.content.Values;
import com.calvolor.mart.contract.LoginContract;
import com.calvolor.mart.model.LoginModel;
import com.calvolor.mart.push.AliasMethod;
import com.calvolor.mart.ui.activity.MainActivity;
import com.calvolor.mart.ui.activity.MultiFunActivity;
import com.calvolor.mart.ui.activity.SetPasswordActivity;
import com.calvolor.mart.util.SharedPreferencesUtil;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends LoginContract.Presenter {
    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public LoginContract.Model initModel() {
        return new LoginModel();
    }

    @Override
    public void login(String phone, String password) {
        // On success the view is cleared with dismissLoadingView, but on error it uses
        // hideLoadingView. Any change to how loading is cleared has to cover both calls.
        getModel().login(phone, password).subscribe(new OHObserver<UserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(UserInfoBean userInfoBean) {
                if (getView() != null) {
                    getView().dismissLoadingView();
                    getView().showLogin(userInfoBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void getCode(String phone) {
        // Only the success path is overridden, and it does nothing with the result, so the view
        // gets no feedback either way.
        getModel().getCode(phone).subscribe(new OHObserver<String>() {
            @Override
            public void onResultNext(String s) {
                if (getView() != null) {
                }
            }
        });
    }

    @Override
    public void register(String phone, String password, String code) {
        getModel().register(phone, password, code).subscribe(new OHObserver<RegisterLoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(RegisterLoginBean s) {
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().showRegisterLogin(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void forgotPassword(String phone, String password, String code) {
        // The response string is ignored; success alone means the password was reset.
        getModel().forgotPassword(phone, password, code)
                .subscribe(new OHObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (getView() != null) {
                            getView().showLoadingView();
                        }
                    }

                    @Override
                    public void onResultNext(String s) {
                        if (getView() != null) {
                            // Shows "password changed successfully", then closes the screen.
                            getView().showToast("修改密码成功");
                            getView().hideLoadingView();
                            ((Activity) getView().getContext()).finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().hideLoadingView();
                        }
                    }
                });
    }

    @Override
    public void quickLogin(String phone, String code) {
        getModel().quickLogin(phone, code).subscribe(new OHObserver<UserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(UserInfoBean userInfoBean) {
                if (getView() != null) {
                    // Here the login result is shown before the loading view is hidden, which is
                    // the opposite order to login().
                    getView().showLogin(userInfoBean);
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void logout() {
        getModel().logout().subscribe(new OHObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(String s) {
                if (getView() != null) {
                    getView().hideLoadingView();
                    // showLogin is given the raw logout string, not a UserInfoBean.
                    getView().showLogin(s);
                    // The cached address is cleared only while a view is attached, because it sits
                    // inside the null check.
                    Values.ADDRESSBEAN = null;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void bindPhone(String userId, String phone, String code, String password, String openId, String nickName, String sex, String headImgUrl) {
        getModel().bindPhone(userId, phone, code, password, openId, nickName, sex, headImgUrl)
                .subscribe(new OHObserver<PhoneBindBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (getView() != null) {
                            getView().showLoadingView();
                        }
                    }

                    @Override
                    public void onResultNext(PhoneBindBean s) {
                        if (getView() != null) {
                            // The token from the bind response is saved before MainActivity
                            // starts, so the new screen can read it from preferences.
                            SharedPreferencesUtil.setToken(getView().getContext(), s.token);
                            getView().hideLoadingView();
                            // Shows "bound successfully".
                            getView().showToast("绑定成功");
                            getView().getContext().startActivity(new Intent(getView().getContext(), MainActivity.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().hideLoadingView();
                        }
                    }
                });
    }

    @Override
    public void wechatLogin(final String openId, final String nickName, final String sex, final String headImgUrl) {
        getModel().wechatLogin(openId, nickName, sex, headImgUrl)
                .subscribe(new OHObserver<WechatAuthBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (getView() != null) {
                            getView().showLoadingView();
                        }
                    }

                    @Override
                    public void onResultNext(WechatAuthBean wechatAuthBean) {
                        if (getView() != null) {
                            // Loading is hidden before the null check on the result, so it is
                            // cleared even when the bean is null.
                            getView().hideLoadingView();
                        }
                        if (wechatAuthBean != null) {
                            // A switch on a String throws NullPointerException if statusCode is
                            // null. Codes other than the four listed do nothing beyond hiding the
                            // loading view.
                            switch (wechatAuthBean.statusCode) {
                                case "0000":
                                    //微信登录成功
                                    if (getView() != null) {
                                        // Only this success code saves a token. The other branches
                                        // save just the user id.
                                        SharedPreferencesUtil.setToken(getView().getContext(), wechatAuthBean.token);
                                        SharedPreferencesUtil.setUserId(getView().getContext(), wechatAuthBean.userId);
                                        // Each branch that saves a user id also passes it, with 0,
                                        // to AliasMethod.setAlias.
                                        AliasMethod.setAlias(getView().getContext(), 0, wechatAuthBean.userId);
                                        // Shows "login successful", then closes this screen.
                                        getView().showToast("登录成功");
                                        getView().finishSelf();
                                    }
                                    break;
                                case "0001":
                                    if (getView() != null) {
                                        Intent intent = new Intent(getView().getContext(), SetPasswordActivity.class);
                                        // This branch opens SetPasswordActivity with the user id,
                                        // and setPassword() then completes the login there.
                                        intent.putExtra("userId", wechatAuthBean.userId);
                                        SharedPreferencesUtil.setUserId(getView().getContext(), wechatAuthBean.userId);
                                        AliasMethod.setAlias(getView().getContext(), 0, wechatAuthBean.userId);
                                        getView().getContext().startActivity(intent);
                                    }
                                    break;
                                case "0002":
                                case "0003":
                                    if (getView() != null) {
                                        // Shows "WeChat login successful, please bind your phone
                                        // number".
                                        getView().showToast("微信登录成功，请绑定手机号");
                                        Intent intent = new Intent(getView().getContext(), MultiFunActivity.class);
                                        // MultiFunActivity is opened in mode 2 and given the user
                                        // id plus the WeChat profile, and bindPhone() later takes
                                        // the same values.
                                        intent.putExtra("type", 2);
                                        intent.putExtra("userId", wechatAuthBean.userId);
                                        intent.putExtra("openId", openId);
                                        intent.putExtra("nickName", nickName);
                                        intent.putExtra("sex", sex);
                                        intent.putExtra("headImgUrl", headImgUrl);
                                        SharedPreferencesUtil.setUserId(getView().getContext(), wechatAuthBean.userId);
                                        AliasMethod.setAlias(getView().getContext(), 0, wechatAuthBean.userId);
                                        getView().getContext().startActivity(intent);
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().hideLoadingView();
                        }
                    }
                });
    }

    @Override
    public void setPassword(String userId, String password) {
        getModel().setPassword(userId, password).subscribe(new OHObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(String s) {
                if (getView() != null) {
                    // The whole response string from setPassword is saved as the token.
                    SharedPreferencesUtil.setToken(getView().getContext(), s);
                    getView().hideLoadingView();
                    // MainActivity is started without finishing the current screen.
                    getView().getContext().startActivity(new Intent(getView().getContext(), MainActivity.class));
                    getView().showToast("登录成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void registerLogin(String phone, String password) {
        // Calls the same model login as login() and handles the result the same way, but it is a
        // separate entry point on the contract.
        getModel().login(phone, password).subscribe(new OHObserver<UserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(UserInfoBean userInfoBean) {
                if (getView() != null) {
                    getView().dismissLoadingView();
                    getView().showLogin(userInfoBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }
}
