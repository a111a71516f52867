/*
 * Keeps one red number badge per target view in two static sets shared by the whole app. The first
 * call for a view creates and binds a badge. Later calls for the same view find its badge by
 * target and update the number. clear() forgets every view and badge, so the next call creates a
 * new badge.
 */
package com.calvolor.mart.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.ArraySet;
import android.view.View;

import java.util.Set;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class BadgeViewUtil {

    /**
     * Static sets shared by all callers; membership uses the views' and badges' own equality.
     */
    private static Set<View> targets = new ArraySet<>();
    private static Set<Badge> badges = new ArraySet<>();
    public static void initBadgeView(Context context, View target, String num) {
        initBadgeView(context,target,0,0,num);
    }

    public static void initBadgeView(Context context, View target, float offsetX, float offsetY, String num) {
        // On the very first call, a badge is created here. The check below then finds the target
        // and sets the same number again.
        if(0==targets.size()){
            addBadgeView(context, target, offsetX, offsetY, num);
        }
        if(targets.contains(target)){
            for(Badge badge:badges){
                if(badge.getTargetView() == target){
                    // Integer.valueOf throws NumberFormatException for text that is not an
                    // integer. For example, "3" gives 3.
                    Integer integer = Integer.valueOf(num);
                    badge.setBadgeNumber(integer);
                    break;
                }
            }
        }else {
            addBadgeView(context, target, offsetX, offsetY, num);
        }
    }

    private static void addBadgeView(Context context, View target, float offsetX, float offsetY, String num) {
        targets.add(target);
        // Padding, text size and offsets are given in dp because each setter's flag is true.
        Badge badgeView = new QBadgeView(context).bindTarget(target)
                .setBadgePadding(2, true)
                .setShowShadow(false)
                .setBadgeTextSize(10, true)
                .setGravityOffset(offsetX, offsetY, true)
                .setBadgeBackgroundColor(Color.parseColor("#FF6706"));
        Integer integer = Integer.valueOf(num);
        badgeView.setBadgeNumber(integer);
        badges.add(badgeView);
    }

    /**
     * Only the stored references are dropped; nothing here unbinds the existing badges from their
     * views.
     */
    public static void clear(){
        targets.clear();
        badges.clear();
    }
}
