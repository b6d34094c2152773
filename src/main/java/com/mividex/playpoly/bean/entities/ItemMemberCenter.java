/*
 * Member-center snapshot: the current level name and icon, point totals, an amount, a ranking
 * string, and a list of level entries, each with a minimum point value. Nothing here computes one
 * value from another, so maxLevel, nextBonusPoint and the level list agree only as far as the
 * caller filled them.
 */
package com.mividex.playpoly.bean.entities;

import java.util.List;

public class ItemMemberCenter {

    private String memberCardLevelName;
    /**
     * These are two independent ints and no gap between them is stored, so with 1500 and 2000 a
     * caller computes 2000 - 1500 = 500 itself.
     */
    private int bonusPoint;
    private int nextBonusPoint;
    private double amount;
    private String memberCardLevelICon;
    private String nextMemberCardLevelName;
    /**
     * ranking and consumeAcquireBonusPoint are Strings, so numeric use needs parsing, and
     * Integer.parseInt throws on a null or non-numeric value.
     */
    private String ranking;
    private String consumeAcquireBonusPoint;
    /**
     * A primitive boolean, false until set; it is not derived from the level list.
     */
    private boolean maxLevel;
    /**
     * Null until setMemberCenterLevels is called; the getter returns the stored list itself, so
     * its order is whatever the caller supplied.
     */
    private List<MemberCenterLevelsBean> memberCenterLevels;

    public String getMemberCardLevelName() {
        return memberCardLevelName;
    }

    public void setMemberCardLevelName(String memberCardLevelName) {
        this.memberCardLevelName = memberCardLevelName;
    }

    public String getMemberCardLevelICon() {
        return memberCardLevelICon;
    }

    public void setMemberCardLevelICon(String memberCardLevelICon) {
        this.memberCardLevelICon = memberCardLevelICon;
    }

    public int getBonusPoint() {
        return bonusPoint;
    }

    public void setBonusPoint(int bonusPoint) {
        this.bonusPoint = bonusPoint;
    }

    public int getNextBonusPoint() {
        return nextBonusPoint;
    }

    public void setNextBonusPoint(int nextBonusPoint) {
        this.nextBonusPoint = nextBonusPoint;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getNextMemberCardLevelName() {
        return nextMemberCardLevelName;
    }

    public void setNextMemberCardLevelName(String nextMemberCardLevelName) {
        this.nextMemberCardLevelName = nextMemberCardLevelName;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getConsumeAcquireBonusPoint() {
        return consumeAcquireBonusPoint;
    }

    public void setConsumeAcquireBonusPoint(String consumeAcquireBonusPoint) {
        this.consumeAcquireBonusPoint = consumeAcquireBonusPoint;
    }

    public boolean isMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(boolean maxLevel) {
        this.maxLevel = maxLevel;
    }

    public List<MemberCenterLevelsBean> getMemberCenterLevels() {
        return memberCenterLevels;
    }

    public void setMemberCenterLevels(List<MemberCenterLevelsBean> memberCenterLevels) {
        this.memberCenterLevels = memberCenterLevels;
    }

    /**
     * One level entry; nothing checks that minBonusPoint values across the list are sorted,
     * distinct or non-negative.
     */
    public static class MemberCenterLevelsBean {

        private String levelName;
        private String levelIcon;
        private int minBonusPoint;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public int getMinBonusPoint() {
            return minBonusPoint;
        }

        public void setMinBonusPoint(int minBonusPoint) {
            this.minBonusPoint = minBonusPoint;
        }
    }
}
