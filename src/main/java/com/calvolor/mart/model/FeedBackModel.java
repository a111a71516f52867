/*
 * Loads feedback page data and submits feedback through IIdeaService, whose methods are
 * getFeedBack and putFeed. Each call is wrapped by ModelHelper.
 */
package com.calvolor.mart.model;

import com.calvolor.mart.bean.FeedBackBean;
import com.calvolor.mart.contract.FeedBackContract;
import com.calvolor.mart.helper.ModelHelper;
import com.calvolor.mart.net.IIdeaService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

public class FeedBackModel implements FeedBackContract.Model{

    @Override
    public Observable<FeedBackBean> getPageInfo() {
        // Takes no arguments; the page info comes back as a single FeedBackBean.
        return ModelHelper.create(IIdeaService.class, new APIManager.onConvert<IIdeaService,FeedBackBean>() {
            @Override
            public Observable<BaseResult<FeedBackBean>> onRestService(IIdeaService iIdeaService) {
                return iIdeaService.getFeedBack();
            }
        });
    }

    @Override
    public Observable<String> addFeedBack(Map<String, String> map) {
        // The map is forwarded as-is to putFeed, and the Observable is typed as the String that
        // the service wraps in its BaseResult.
        return ModelHelper.create(IIdeaService.class, new APIManager.onConvert<IIdeaService,String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(IIdeaService iIdeaService) {
                return iIdeaService.putFeed(map);
            }
        });
    }
}
