/*
 * City list answer whose items add a cached pinyin and an index letter to the area data, for
 * alphabetical grouping.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.lc.maihang.utils.pinyin.Cn2Spell;

import java.util.List;

/**
 * The city list: areas as in AreaListModel, each with its pinyin for sorting and its index
 * letter.
 */
public class CityModel extends BaseModel {

    public List<CityItemData> data;

    public static class CityItemData extends AreaDataItem {

        /**
         * transient keeps this cache out of serialisation, so it is rebuilt on first use after an
         * item is read back.
         */
        private transient String pinyin;

        /**
         * Full pinyin of area_name, worked out once.
         */
        public String getPinyin() {
            if (pinyin == null) {
                pinyin = Cn2Spell.getPinYin(area_name);
            }
            return pinyin;
        }

        /**
         * Upper-case first letter of the pinyin, or "#" when that is not a letter A to Z.
         */
        public String getFirstLetter() {
            String spell = getPinyin();
            // For example, pinyin "beijing" gives "B"; an empty pinyin or one starting with a
            // digit gives "#".
            char letter = spell.isEmpty() ? '#' : Character.toUpperCase(spell.charAt(0));
            return letter >= 'A' && letter <= 'Z' ? String.valueOf(letter) : "#";
        }
    }
}
