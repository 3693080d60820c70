/*
 * Typed accessors over one preference store named MaiHang, where each save/read pair uses the same
 * fixed key and the read supplies a default when nothing has been stored. Session data (uid,
 * token, profile), notification switches, location, account bindings and a search-history string
 * are all kept here. BaseApplication holds one shared instance: its location callback writes lat,
 * lng, city and address, and a forced logout clears uid and token.
 */
package com.lc.maihang;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.AppPreferences;

public class BasePreferences extends AppPreferences {
    public BasePreferences(AppApplication application) {
        // Every instance targets the same store name, so separate instances read and write the
        // same keys.
        super("MaiHang");
    }

    public boolean readIsAgreement() {
        // Boolean flags read as false until saved, except vibrate below.
        return getBoolean("IsAgreement",false);
    }

    public void saveIsAgreement(boolean IsAgreement) {
        putBoolean("IsAgreement",IsAgreement);
    }

    public void saveIsGuide(boolean isGuide) {
        putBoolean("isGuide",isGuide);
    }

    public boolean readIsGuide() {
        return getBoolean("isGuide",false);
    }


    public void saveAvatar(String avatar) {
        putString("avatar", avatar);
    }
    public String readAvatar() {
        return getString("avatar", "");
    }

    public void saveUsername(String username) {
        putString("username", username);
    }
    public String readUsername() {
        return getString("username", "");
    }

    public void saveUid(String uid) {
        putString("uid", uid);
    }
    public String readUid() {
        // BaseApplication compares this value with the user id of a clicked chat portrait.
        return getString("uid", "");
    }

    public void saveNickName(String nickname) {
        putString("nickname", nickname);
    }

    public String readNickName() {
        return getString("nickname", "");
    }

    public void saveMessagePush(boolean message) {
        putBoolean("_message", message);
    }
    public boolean readMessagePush() {
        return getBoolean("_message", false);
    }

    public void saveEvaluationPush(boolean message_evaluation) {
        putBoolean("message_evaluation", message_evaluation);
    }

    public boolean readEvaluationPush() {
        return getBoolean("message_evaluation", false);
    }


    public void saveMessageWarn(boolean messageWarn) {
        putBoolean("messagewarn", messageWarn);
    }
    public boolean readMessageWarn() {
        return getBoolean("messagewarn", false);
    }

    public void saveVibrate(boolean vibrate) {
        putBoolean("vibrate", vibrate);
    }

    public boolean readVibrate() {
        // Vibration defaults to on, unlike the other switches.
        return getBoolean("vibrate", true);
    }

    public void saveLat(String lat) {
        putString("lat", lat);
    }
    public String readLat() {
        // These fixed fallback coordinates are returned as strings until a fix is saved, so
        // callers that parse them get these numbers rather than an empty value.
        return getString("lat", "45.776626");
    }

    public void saveLng(String lng) {
        putString("lng", lng);
    }
    public String readLng() {
        return getString("lng", "126.643189");
    }

    public void saveCity(String city) {
        putString("city", city);
    }

    public String readCity() {
        // Empty until the first location fix is saved; GuideActivity uses the empty value to
        // decide whether to wait for a fix.
        return getString("city", "");
    }

    public void saveAddress(String address) {
        putString("address", address);
    }

    public String readAddress() {
        return getString("address", "");
    }


    public void saveIdentityId(String identityId) {
        putString("identity_id", identityId);
    }

    public String readIdentityId() {
        return getString("identity_id", "");
    }

    public void saveVipIdentity(String vipIdentity) {
        putString("vip_identity", vipIdentity);
    }

    public String readVipIdentity() {
        // Returns 1 when no identity has been stored.
        return getString("vip_identity", "1");
    }

    public void saveToken(String token) {
        // Stored under the upper-case key TOKEN, which getToken reads back; both must keep the
        // same key.
        putString("TOKEN", token);
    }
    public String getToken() {
        return getString("TOKEN", "");
    }

    public void saveBindWX(boolean bindWX) {
        putBoolean("bind_wx", bindWX);
    }

    public boolean readBindWX() {
        return getBoolean("bind_wx", false);
    }


    public void saveBindBank(boolean bindBank) {
        putBoolean("bind_bank", bindBank);
    }

    public boolean readBindBank() {
        return getBoolean("bind_bank", false);
    }


    /**
     * Despite its name this writes the flag; getIsHaveAddress reads it back.
     */
    public void isHaveAddress(boolean isHaveAddress) {
        putBoolean("haveAddress", isHaveAddress);
    }

    public boolean getIsHaveAddress() {
        return getBoolean("haveAddress", false);
    }


    public void saveIsPayPass(boolean isPayPass) {
        putBoolean("isPayPass", isPayPass);
    }

    public boolean readIsPayPass() {
        return getBoolean("isPayPass", false);
    }



    public void saveSearch(String strings){
        // The whole search history is kept as one string; joining and splitting entries is left to
        // the caller.
        putString("searchList",strings);
    }

    public String readSearchs(){
        return getString("searchList","");

    }
}
