/*
 * Nests a single user_id string inside data, on top of the base model fields.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class RegistModel extends BaseModel {
    //注册模型
    public RegistData data;



    public class RegistData{
        public String user_id;
    }
}
