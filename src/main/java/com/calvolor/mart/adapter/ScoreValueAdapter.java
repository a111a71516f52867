/*
 * Shows score records with the same rows and append-only data handling as GrowthValueAdapter.
 */
package com.calvolor.mart.adapter;

import android.content.Context;

/**
 * 积分变动记录列表（与成长值记录同样的行）
 */
public class ScoreValueAdapter extends GrowthValueAdapter {

    public ScoreValueAdapter(Context context) {
        super(context);
    }
}
