/*
 * Adds no fields, so it carries only what the base model declares.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class UpLoadVoiceModel extends BaseModel {

}
