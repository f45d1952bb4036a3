package com.bravavio.keepjung.ui.ranking.bean;

/**
 * One row of get_ranking: a player and the count the ranking type is ordered by (num). ranking
 * is the 0-based place, set by RankingChildFragment from the list order.
 */
public class RankingChildBean {

    private String user_id;
    private String name;
    private String headimg;
    private String num;
    private int ranking;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNum() {
        return num;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
