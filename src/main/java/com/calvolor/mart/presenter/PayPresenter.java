/*
 * Runs the payment flow for one order. getPayPlatform records the order number and shows the
 * available payment methods. getPayInfo then starts a WXPay payment, or getJinFuPayInfo opens a
 * web page for password entry. After a WXPay success, getPayStatus polls the server until the
 * order reads as paid or the retries run out, and then tells the view about success or failure.
 * The loading view is shown when each request subscribes and hidden on every finishing path.
 */
package com.calvolor.mart.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.calvolor.mart.bean.JinFuPayInfo;
import com.calvolor.mart.bean.PayInfo;
import com.calvolor.mart.bean.PayStatusBean;
import com.calvolor.mart.bean.PayWayBean;
import com.calvolor.mart.contract.PayContract;
import com.calvolor.mart.model.PayModel;
import com.calvolor.mart.pay.WXPay;
import com.calvolor.mart.ui.activity.WebViewActivity;
import com.calvolor.mart.util.LogUtils;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PayPresenter extends PayContract.Presenter {
    /**
     * Used to start the payment web page, to initialise WXPay and to show toasts, so it has to
     * stay valid for as long as a payment can still call back.
     */
    protected Context mContext;
    /**
     * Counts status re-queries. It is reset to zero only in the WXPay success callback, so a
     * getPayStatus call started elsewhere carries on from whatever count is left.
     */
    private int count = 0;
    /**
     * Set only by getPayPlatform and read by the WXPay success callback, so getPayPlatform must
     * run before a WXPay payment, or the status poll is made with a null order number.
     */
    private String orderSn;

    public PayPresenter(PayContract.View view, Context context) {
        super(view);
        mContext = context;
    }

    @Override
    public PayContract.Model initModel() {
        return new PayModel();
    }

    @Override
    public void getPayPlatform(final String orderSn) {
        this.orderSn = orderSn;
        getModel().getPayPlatform(orderSn).subscribe(new OHObserver<PayWayBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(PayWayBean payWayBeanList) {
                if (getView() != null) {
                    getView().showPayPlatform(payWayBeanList);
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
    public void getPayInfo(Map<String, String> map) {
        getModel().getPayInfo(map).subscribe(new OHObserver<PayInfo>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            // The loading view stays visible here and is hidden inside doWXPay after its delay, so
            // the user sees loading until the payment screen is opened.
            @Override
            public void onResultNext(PayInfo s) {
                doWXPay(s);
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
    public void getJinFuPayInfo(final String orderSn) {
        getModel().getJinFuPayInfo(orderSn).subscribe(new OHObserver<JinFuPayInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(JinFuPayInfo jinFuPayInfo) {
                // The password page is opened with the server's URL, a title and the order number
                // as intent extras, and only while the view is still present.
                if (getView() != null) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", jinFuPayInfo.getOhepayUrl());
                    intent.putExtra("title", "请输入密码");
                    intent.putExtra("orderSn", orderSn);
                    mContext.startActivity(intent);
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
    public void getPayStatus(final String orderSn) {
        LogUtils.e(orderSn);
        getModel().getPayStatus(orderSn).subscribe(new OHObserver<PayStatusBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(PayStatusBean payStatusBean) {
                // A paid status ends polling at once. An unpaid one waits one second and queries
                // again until count reaches 3. Example: starting from 0, unpaid replies push count
                // to 1, 2 and 3 across three delayed re-queries, and a fourth unpaid reply calls
                // payFalied, for four queries in all.
                if (getView() != null) {
                    if (payStatusBean.isPayStatus()) {
                        getView().hideLoadingView();
                        getView().paySuccess(payStatusBean);
                    } else {
                        if (count < 3) {
                            count++;
                            // The timer is observed on the main thread, so the re-query and its
                            // view updates start on the UI thread. Each retry resubscribes through
                            // getPayStatus, which shows the loading view again.
                            Flowable.timer(1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                                            getPayStatus(orderSn);
                                        }
                                    });
                        } else {
                            getView().hideLoadingView();
                            getView().payFalied();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed status request ends polling at once and reports the payment as failed,
                // with no retry.
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().payFalied();
                }
            }
        });
    }

    /**
     * 调起微信支付
     */
    private void doWXPay(final PayInfo pay_param) {
        // WXPay is initialised with the app id from the server before the delayed call, so the
        // instance fetched in the callback is already set up.
        WXPay.init(mContext, pay_param.getAppId());
        //延迟2秒后调起支付
        Flowable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        if (getView() != null) {
                            getView().hideLoadingView();
                        }
                        // The same PayInfo goes to doPay twice, as Gson JSON and as the object.
                        String json = new Gson().toJson(pay_param);
                        WXPay.getInstance().doPay(json, pay_param, new WXPay.WXPayResultCallBack() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                                // The reset gives the status poll below its full three retries,
                                // and the poll uses the orderSn field saved by getPayPlatform.
                                count = 0;
                                getPayStatus(orderSn);
                            }

                            @Override
                            public void onError(int error_code) {
                                // The view is told of the failure for every error code; codes 1, 2
                                // and 3 also show their own toast, and any other code shows none.
                                if (getView() != null) {
                                    getView().payFalied();
                                }
                                switch (error_code) {
                                    case 1:
                                        Toast.makeText(mContext, "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 2:
                                        Toast.makeText(mContext, "参数错误", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 3:
                                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }

                            @Override
                            public void onCancel() {
                                // A cancelled payment is reported to the view the same way as a
                                // failed one, so the view cannot tell the two apart.
                                Toast.makeText(mContext, "支付取消", Toast.LENGTH_SHORT).show();
                                if (getView() != null) {
                                    getView().payFalied();
                                }
                            }
                        });
                    }
                });
    }
}
