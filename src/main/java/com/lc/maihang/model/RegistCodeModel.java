/*
 * Adds a single time string to the base model fields.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class RegistCodeModel extends BaseModel {
    //验证码发送模型
    public String time;   //发送时间,每次发送都获得

}
