/*
 * Serializable attribute group: a title and a list of Attribute values, each a LineEntity carrying
 * one attribute string.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.view.line.LineEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodAttributeEntity implements Serializable {
	public String title;
	public List<Attribute> list = new ArrayList<>();

	public static class Attribute extends LineEntity implements Serializable {
		public String attribute;

	}
}
