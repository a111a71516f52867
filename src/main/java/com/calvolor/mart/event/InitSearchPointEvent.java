/*
 * Carries one location search result. The constructor sets it and the setter may replace it
 * afterwards, so receivers read whatever value is current.
 */
package com.calvolor.mart.event;

import com.calvolor.mart.bean.LocationSearchBean;

public class InitSearchPointEvent {
    private LocationSearchBean bean;

    public InitSearchPointEvent(LocationSearchBean bean) {
        this.bean = bean;
    }

    public LocationSearchBean getLocationSearchBean(){
        return bean;
    }

    public void setLocationSearchBean(LocationSearchBean bean){
        this.bean = bean;
    }
}
