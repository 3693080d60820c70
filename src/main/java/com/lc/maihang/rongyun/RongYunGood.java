/*
 * Immutable holder of four strings, all set in the constructor. SubConversationListActivtiy writes
 * them under the keys title, pic, id and money in the card's JSON.
 */
package com.lc.maihang.rongyun;

/**
 * A goods card to send into a chat; the same four values as GoodViewMessage.
 */
public class RongYunGood {

    private String title;
    private String pic;
    private String id;
    private String money;

    public RongYunGood(String title, String pic, String id, String money) {
        this.title = title;
        this.pic = pic;
        this.id = id;
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }
}
