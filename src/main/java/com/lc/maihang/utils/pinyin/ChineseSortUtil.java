/*
 * Sorts a list of city items in place by their pinyin strings with a bubble sort. sortList
 * delegates to transferList, whose nested passes hand each adjacent index to exchangeNameOrder,
 * which swaps the pair when the earlier item's first differing character is greater.
 */
package com.lc.maihang.utils.pinyin;

import com.lc.maihang.model.CityModel;

import java.util.List;

public class ChineseSortUtil {


    public static void sortList(List<CityModel.CityItemData> list){
        transferList(list);
    }


    private static void transferList(List<CityModel.CityItemData> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            // Each outer pass carries the largest remaining item to the end, so the inner bound
            // shrinks by i.
            for (int j = 0; j < list.size() - 1 - i; j++) {
               exchangeNameOrder(j,list);
            }
        }
    }

    /**
     * Only the shared prefix is compared, so "bei" and "beijing" keep their order; "shanghai"
     * against "beijing" differs at index 0, 's' > 'b', and they swap.
     */
    private static void exchangeNameOrder(int i,List<CityModel.CityItemData> list) {
        String str1 = list.get(i).getPinyin();
        String str2 = list.get(i + 1).getPinyin();
        int length = 0;
        if (str1.length() >= str2.length()) {
            length = str2.length();
        } else {
            length = str1.length();
        }
        for (int n = 0; n < length; n++) {
            char ch1 = str1.charAt(n);
            char ch2 = str2.charAt(n);
            // 判断第一个字母如果相同就继续判断第下一个字母
            if (ch1 < ch2) {
                break;
            }else if (ch1 > ch2) {
                CityModel.CityItemData model = list.get(i);
                list.set(i,list.get(i + 1));
                list.set(i+1,model);
                break;

            }
        }
    }
}
