/*
 * Adds no fields, so only what BaseModel declares is read from the response.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class CarOwnerCreateModel extends BaseModel {
}
