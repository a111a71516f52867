/*
 * Member data calls: three posts keyed by the phone field return the score log, the growth log and
 * the level summary, while the balance call takes no parameters.
 */
package com.calvolor.mart.net;

import com.calvolor.mart.bean.GrowthScoreValue;
import com.calvolor.mart.bean.GrowthValue;
import com.calvolor.mart.bean.MemberBalanceBean;
import com.calvolor.mart.bean.ScoreValue;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMemberService {

    @FormUrlEncoded
    @POST("user/getScoreChangeLog")
    Observable<BaseResult<List<ScoreValue>>> getMemberPoint(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/getGrowthChangeLog")
    Observable<BaseResult<List<GrowthValue>>> getMemberGrowth(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/getUserLevel")
    Observable<BaseResult<GrowthScoreValue>> getMemberValue(@Field("phone") String phone);

    /**
     * Unlike the other three calls, this one carries no phone field and has an empty body.
     */
    @POST("user/balance")
    Observable<BaseResult<MemberBalanceBean>> getMemberBalance();
}
