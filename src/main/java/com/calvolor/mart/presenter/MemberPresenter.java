/*
 * Fetches four member figures from MemberModel: a value keyed by outUserSn, growth and points
 * records keyed by phone, and the balance with no key. Each method subscribes an OHObserver that
 * passes the result to a matching view callback on success. On error it only delegates to
 * OHObserver and prints the stack trace, so the view is not told about failures.
 */
package com.calvolor.mart.presenter;

import com.calvolor.mart.bean.GrowthScoreValue;
import com.calvolor.mart.bean.GrowthValue;
import com.calvolor.mart.bean.MemberBalanceBean;
import com.calvolor.mart.bean.ScoreValue;
import com.calvolor.mart.contract.MemberContract;
import com.calvolor.mart.model.MemberModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.List;

public class MemberPresenter extends MemberContract.Presenter {

    public MemberPresenter(MemberContract.View view) {
        super(view);
    }

    @Override
    public MemberContract.Model initModel() {
        return new MemberModel();
    }

    @Override
    public void getMemberValue(String outUserSn) {
        // The value request is keyed by outUserSn, unlike growth and points, which take a phone
        // number.
        getModel().getMemberValue(outUserSn).subscribe(new OHObserver<GrowthScoreValue>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }
            @Override
            public void onResultNext(GrowthScoreValue s) {
                if(getView() != null && getView() != null){
                    getView().getMemberValueSuccess(s);
                }
            }
        });
    }

    @Override
    public void getMemberGrowth(String phone) {
        // The growth history comes back as a list, and an empty list is passed to the view
        // unchanged.
        getModel().getMemberGrowth(phone).subscribe(new OHObserver<List<GrowthValue>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onResultNext(List<GrowthValue> s) {
                if(getView() != null && getView() != null){
                    getView().getMemberGrowthSuccess(s);
                }
            }
        });
    }

    @Override
    public void getMemberPoint(String phone) {
        // The model method called here is getMemberPointSuccess, and its list result goes to
        // getMemberPointSuccess on the view.
        getModel().getMemberPointSuccess(phone).subscribe(new OHObserver<List<ScoreValue>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onResultNext(List<ScoreValue> s) {
                if(getView() != null && getView() != null){
                    getView().getMemberPointSuccess(s);
                }
            }
        });
    }

    @Override
    public void getMemberBalance() {
        // The balance needs no argument, so the model alone decides whose balance is returned.
        getModel().getMemberBalance().subscribe(new OHObserver<MemberBalanceBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onResultNext(MemberBalanceBean s) {
                if(getView() != null && getView() != null){
                    getView().getMemberBalanceSuccess(s);
                }
            }
        });
    }
}
