/*
 * Adds a MemberInfoData object with avatar, sex, nickname and distribution_id, all kept as
 * Strings.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class MemberInfoModel extends BaseModel {
    public MemberInfoData data;

    public class MemberInfoData {
        public String avatar;
        public String sex;
        public String nickname;
        public String distribution_id;
    }
}
