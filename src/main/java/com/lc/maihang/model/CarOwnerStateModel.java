/*
 * Response model for a car owner's application: identity and phone, front and back driving license
 * images, car fields, a status string and a reason text.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class CarOwnerStateModel extends BaseModel {
	public OwnerStateData data;

	public class OwnerStateData {
		public String ID_card;
		public String brand_title;
		public String car_type_id;
		public String contrary_driving_license;
		public String front_driving_license;
		public String id;
		public String name;
		public String phone;
		public String reason;
		public String status;
		public String title;
	}
}
