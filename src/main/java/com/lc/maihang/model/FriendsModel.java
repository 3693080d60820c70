/*
 * Friend list answer nested as data.data. Each friend carries an id, nickname and avatar, and
 * derives an index letter from the nickname's pinyin for alphabetical sections.
 */
package com.lc.maihang.model;

import android.text.TextUtils;

import com.lc.maihang.base.BaseModel;
import com.lc.maihang.utils.pinyin.Cn2Spell;

import java.util.List;

/**
 * One page of the friend list (friend/getList).
 */
public class FriendsModel extends BaseModel {

    /**
     * Outer data object; the friend list itself is its own data field.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int member_id;
            private String nickname;
            private String avatar;

            public int getMember_id() {
                return member_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            /**
             * Upper-case first letter of the nickname's pinyin, or "#" when there is none.
             */
            public String getFirstLetter() {
                // A null or empty nickname skips the pinyin conversion and falls through to "#".
                // Unlike CityModel, the pinyin is worked out again on every call.
                String spell = TextUtils.isEmpty(nickname) ? "" : Cn2Spell.getPinYin(nickname);
                char letter = spell.isEmpty() ? '#' : Character.toUpperCase(spell.charAt(0));
                // Only A to Z pass, so pinyin starting with a digit or symbol groups under "#".
                return letter >= 'A' && letter <= 'Z' ? String.valueOf(letter) : "#";
            }
        }
    }
}
