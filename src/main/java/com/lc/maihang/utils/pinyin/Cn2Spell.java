/*
 * Static helpers that turn Chinese text into pinyin via pinyin4j: initials of every character, the
 * first letter of the first character, or the full lowercase toneless spelling. All three write
 * into one shared static buffer, clearing it first, and return a String copied from it.
 */
package com.lc.maihang.utils.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class Cn2Spell {
	/**
	 * Shared by every method; each call resets it with setLength(0) before appending.
	 */
	public static StringBuffer sb = new StringBuffer();
	
	public static String getPinYinHeadChar(String str) {  
	    sb.setLength(0);  
	    char[] newChar = str.toCharArray();  
	    HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();  
	    defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);  
	    defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	    for (int i = 0; i < newChar.length; i++) {  
	        // Characters above 128 go through pinyin4j; anything else, such as ASCII letters or
	        // digits, is appended unchanged.
	        if (newChar[i] > 128) {  
	            try {  
	                // Keeps the first letter of the first reading; if the lookup throws, the
	                // exception is printed and this character adds nothing.
	                sb.append(PinyinHelper.toHanyuPinyinStringArray(newChar[i], defaultFormat)[0].charAt(0));  
	            } catch (Exception e) {  
	                e.printStackTrace();  
	            }  
	        } else {  
	            sb.append(newChar[i]);  
	        }  
	    }  
	    return sb.toString();  
	}
	
	public static String getPinYinFirstLetter(String str) {  
	    sb.setLength(0);  
	    // Only the first character is looked at, so an empty string throws here.
	    char hanyu = str.charAt(0);  
	    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(hanyu);  
	    // When no reading is found, the character itself is returned.
	    if (pinyinArray != null) {  
	        sb.append(pinyinArray[0].charAt(0));  
	    } else {  
	        sb.append(hanyu);  
	    }  
	    return sb.toString();  
	}
	
	public static String getPinYin(String str) {  
	    sb.setLength(0);  
	    char[] newChar;
	    // Any name containing either of these two city names is replaced wholesale by "ccs", so
	    // the result is "ccs".
	    if (str.contains("重庆") || str.contains("长春")) {
	    	newChar = "ccs".toCharArray();
	    } else {
	    	newChar = str.toCharArray();
	    }
	    HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();  
	    defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);  
	    defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	    for (int i = 0; i < newChar.length; i++) {  
	        if (newChar[i] > 128) {  
	            try {  
	                // Appends the whole first toneless reading, so 北京 becomes "beijing".
	                sb.append(PinyinHelper.toHanyuPinyinStringArray(newChar[i], defaultFormat)[0]);  
	            } catch (Exception e) {  
	                e.printStackTrace();  
	            }  
	        } else {  
	            sb.append(newChar[i]);  
	        }  
	    }  
	    return sb.toString();  
	}  
}
