/*
 * A member's current growth and score, plus the growth the next level needs and that level's name,
 * all read through getters.
 */
package com.calvolor.mart.bean;

/**
 * 会员成长值与积分
 */
public class GrowthScoreValue {

    private int growth;//当前成长值
    private int score;//当前积分
    private int nextLevelGrowth;//晋升下一等级所需成长值
    private String nextLevelName;//下一等级名称

    public int getGrowth() {
        return growth;
    }

    public int getScore() {
        return score;
    }

    public int getNextLevelGrowth() {
        return nextLevelGrowth;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }
}
