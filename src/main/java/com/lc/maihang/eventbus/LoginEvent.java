/*
 * Carries a user's id, identity id and VIP identity, all from the constructor. AccessoriesFragment
 * reads only user_id, which it uses to reload its data.
 */
package com.lc.maihang.eventbus;

public class LoginEvent {

    public String vip_identity = "1";


    public String user_id;
    public String identity_id;

    public LoginEvent(String user_id, String identity_id, String vip_identity) {
        this.user_id = user_id;
        this.identity_id = identity_id;
        this.vip_identity = vip_identity;
    }
}
