/*
 * Gathers a member's figures, each as a single IMemberService call: combined growth and score
 * values, growth history, points history and balance. Three of the reads are keyed by the phone
 * argument, which the anonymous onConvert captures as a final variable; the balance read takes no
 * argument. ModelHelper.create converts every BaseResult-wrapped reply into an observable of the
 * payload type.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.GrowthScoreValue;
import com.calvolor.mart.bean.GrowthValue;
import com.calvolor.mart.bean.MemberBalanceBean;
import com.calvolor.mart.bean.ScoreValue;
import com.calvolor.mart.contract.MemberContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IMemberService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class MemberModel implements MemberContract.Model {
    /**
     * GrowthScoreValue carries both figures in one object, whereas the next two methods return the
     * growth and score records as separate lists.
     */
    @Override
    public Observable<GrowthScoreValue> getMemberValue(final String phone) {
        return ModelHelper.create(IMemberService.class,
                new APIManager.onConvert<IMemberService, GrowthScoreValue>() {
                    @Override
                    public Observable<BaseResult<GrowthScoreValue>> onRestService(IMemberService iMemberService) {
                        return iMemberService.getMemberValue(phone);
                    }
                });
    }

    @Override
    public Observable<List<GrowthValue>> getMemberGrowth(final String phone) {
        return ModelHelper.create(IMemberService.class,
                new APIManager.onConvert<IMemberService, List<GrowthValue>>() {
                    @Override
                    public Observable<BaseResult<List<GrowthValue>>> onRestService(IMemberService iMemberService) {
                        return iMemberService.getMemberGrowth(phone);
                    }
                });
    }

    /**
     * Calls getMemberPoint on the service despite the differing facade name; the payload is a list
     * of ScoreValue entries.
     */
    @Override
    public Observable<List<ScoreValue>> getMemberPointSuccess(final String phone) {
        return ModelHelper.create(IMemberService.class,
                new APIManager.onConvert<IMemberService, List<ScoreValue>>() {
                    @Override
                    public Observable<BaseResult<List<ScoreValue>>> onRestService(IMemberService iMemberService) {
                        return iMemberService.getMemberPoint(phone);
                    }
                });
    }

    /**
     * Unlike the phone-keyed reads above, no member identifier is sent.
     */
    @Override
    public Observable<MemberBalanceBean> getMemberBalance() {
        return ModelHelper.create(IMemberService.class,
                new APIManager.onConvert<IMemberService, MemberBalanceBean>() {
                    @Override
                    public Observable<BaseResult<MemberBalanceBean>> onRestService(IMemberService iMemberService) {
                        return iMemberService.getMemberBalance();
                    }
                });
    }
}
