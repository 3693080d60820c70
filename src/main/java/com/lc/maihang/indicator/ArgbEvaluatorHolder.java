/*
 * Blends two packed ARGB colours by interpolating each 8-bit channel linearly at the given
 * fraction.
 */
package com.lc.maihang.indicator;

public class ArgbEvaluatorHolder {

    /**
     * 两颜色之间进行渐变
     */
    public static int eval(float fraction, int startValue, int endValue) {
        int startInt = startValue;//起始颜色
        // Each channel is shifted down and masked to 0..255. Fraction 0 returns startValue and
        // fraction 1 returns endValue, while 0.5 from a red value of 0 to 255 gives 127 because
        // the cast truncates 127.5.
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = endValue;//结束颜色
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        //加号取整后的结果
        return (startA + (int)(fraction * (endA - startA))) << 24
                | (startR + (int)(fraction * (endR - startR))) << 16
                | (startG + (int)(fraction * (endG - startG))) << 8
                | (startB + (int)(fraction * (endB - startB)));
    }
}
