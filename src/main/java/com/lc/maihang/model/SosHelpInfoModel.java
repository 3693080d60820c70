/*
 * Holds one SOS help request, made of an area, a damage level, an explanation, an image list, a
 * contact phone and location fields.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class SosHelpInfoModel extends BaseModel {

    public SosHelpInfoData data;

    public class SosHelpInfoData{
        public String area_name;
        public String damage_level;
        public String explain;
        public ArrayList<String> img;
        public String member_id;
        public String phone;
        public String title;
        public String Gaode_url;
        /**
         * The coordinates are stored as strings and must be parsed before any numeric use.
         */
        public String latitude;
        public String longitude;

    }

}
