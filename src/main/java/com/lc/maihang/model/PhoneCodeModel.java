/*
 * Adds a CodeData that pairs a phone string with a code string.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class PhoneCodeModel extends BaseModel {
    public CodeData data;

    public class CodeData {
        public String phone;
        public String code;
    }
}
