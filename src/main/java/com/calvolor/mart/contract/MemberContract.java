/*
 * Loads a member's balance, points, growth records and combined growth-and-score value. The
 * balance needs no argument, and the other three are keyed by phone number. Each View callback
 * ends in Success and takes exactly the type its Model call emits: lists for points and growth,
 * single beans for balance and value.
 */
package com.calvolor.mart.contract;

import com.calvolor.mart.base.BaseModel;
import com.calvolor.mart.base.BasePresenter;
import com.calvolor.mart.base.BaseView;
import com.calvolor.mart.bean.GrowthScoreValue;
import com.calvolor.mart.bean.GrowthValue;
import com.calvolor.mart.bean.MemberBalanceBean;
import com.calvolor.mart.bean.ScoreValue;

import io.reactivex.Observable;

import java.util.List;

public interface MemberContract {
    interface View extends BaseView {
        void getMemberBalanceSuccess(MemberBalanceBean memberBalanceBean);

        void getMemberPointSuccess(List<ScoreValue> scoreList);

        void getMemberGrowthSuccess(List<GrowthValue> growthList);

        void getMemberValueSuccess(GrowthScoreValue growthScoreValue);
    }

    interface Model extends BaseModel {
        Observable<MemberBalanceBean> getMemberBalance();

        /**
         * On the Model the points call is named getMemberPointSuccess, while the Presenter's is
         * getMemberPoint; both take the phone.
         */
        Observable<List<ScoreValue>> getMemberPointSuccess(String phone);

        Observable<List<GrowthValue>> getMemberGrowth(String phone);

        Observable<GrowthScoreValue> getMemberValue(String phone);
    }

    abstract class Presenter extends BasePresenter<MemberContract.View, MemberContract.Model> {

        public Presenter(MemberContract.View rootView) {
            super(rootView);
        }

        public abstract void getMemberBalance();

        public abstract void getMemberPoint(String phone);

        public abstract void getMemberGrowth(String phone);

        public abstract void getMemberValue(String phone);
    }
}
