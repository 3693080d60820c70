/*
 * Adds a LoginData object holding a user id, a username, an avatar and two identity strings, all
 * kept as text.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class LoginModel extends BaseModel{
    public LoginData data;
    public class LoginData{
        public String user_id;
        public String username;
        public String avatar;
        public String vip_identity;
        public String identity_id;
    }

}
