/*
 * Serializable marker data. The coordinates are Strings, distance is a long, and the label list
 * starts empty rather than null.
 */
package com.lc.maihang.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarkerItem implements Serializable {
    public String logo;
    public String latitude;
    public String longitude;
    public String shop_address;
    public String title;
    public List<String> label = new ArrayList<>();
    public String label_id;
    public long distance;
    public String member_id;
}
