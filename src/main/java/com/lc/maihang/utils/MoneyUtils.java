/*
 * Formats money values as text and builds SpannableStrings that shrink the non-numeric parts, such
 * as the currency sign, unit or label, relative to the digits. Most styling methods share
 * smallNonDigits and differ only in the shrink proportion. setMoney2 instead shrinks everything
 * from the decimal point on.
 */
package com.lc.maihang.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.fenrilio.helper.util.UtilFormat;

/**
 * Money texts: plain decimals for requests and labels, and amounts styled with a smaller currency
 * sign, unit or label.
 */
public class MoneyUtils {

    /**
     * Every caller asks for 2 decimals, which is the framework's price format.
     */
    public static String setFloatToString(float value, int scale) {
        return UtilFormat.getInstance().formatPrice(value);
    }

    public static String setDoubleToString(double value, int scale) {
        return UtilFormat.getInstance().formatPrice(value);
    }

    /**
     * An amount in fen for WeChat: a whole number, e.g. "1250.0" gives "1250".
     */
    public static String getWXPrice(String fen) {
        // Math.round rounds to the nearest whole fen, so "12.5" gives "13". A non-numeric string
        // throws NumberFormatException.
        return String.valueOf(Math.round(Double.parseDouble(fen)));
    }

    /**
     * Checkout header, e.g. "12.5元": the unit smaller than the amount.
     */
    public static CharSequence setMoneySyt(String text) {
        return smallNonDigits(text, 0.6f);
    }

    /**
     * e.g. "¥12.50": the sign smaller than the amount.
     */
    public static CharSequence setMoneyAndSymbol(String text) {
        return smallNonDigits(text, 0.7f);
    }

    /**
     * Goods cell price: "¥" and the price, the sign smaller.
     */
    public static CharSequence setMoney(String price) {
        return setMoneyAndSymbol("¥" + price);
    }

    /**
     * Wallet card amount: the decimals smaller than the whole part.
     */
    public static CharSequence setMoney2(String money) {
        SpannableString text = new SpannableString(money);
        // For example, "88.50" shrinks ".50" to 60% size; with no point, nothing is shrunk.
        int point = money.indexOf('.');
        if (point >= 0) {
            text.setSpan(new RelativeSizeSpan(0.6f), point, money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * e.g. "积分 500": the label smaller than the points.
     */
    public static CharSequence setIntegral(String text) {
        return smallNonDigits(text, 0.7f);
    }

    public static void setLine(TextView textView) {
        // Adds strike-through while keeping the existing paint flags, as for a crossed-out price.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Shrinks every run of characters other than digits and the decimal point.
     */
    private static CharSequence smallNonDigits(String text, float proportion) {
        SpannableString spannable = new SpannableString(text);
        // start is the first index of the current non-digit run, or -1 outside a run.
        int start = -1;
        // Running one step past the end counts the end as a digit, so a trailing run such as the
        // "元" in "12.5元" is closed and styled. For "¥12.50", i=0 opens a run and i=1 closes it, so
        // only "¥" gets the span.
        for (int i = 0; i <= text.length(); i++) {
            boolean amount = i == text.length() || Character.isDigit(text.charAt(i)) || text.charAt(i) == '.';
            if (!amount && start < 0) {
                start = i;
            } else if (amount && start >= 0) {
                spannable.setSpan(new RelativeSizeSpan(proportion), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = -1;
            }
        }
        return spannable;
    }
}
