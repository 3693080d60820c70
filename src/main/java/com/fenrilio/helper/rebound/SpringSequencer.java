/*
 * Collects hidden animators and plays them as a staggered entrance. addHidden makes each view
 * invisible and parks its spring at 1, the fully offset state. animateIn then uses the calling
 * thread's looper to drive each spring toward 0 and show its view, one at a time in insertion
 * order.
 */
package com.fenrilio.helper.rebound;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenrilio.helper.rebound.simple.SpringAnimator;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class SpringSequencer {

    private List<SpringAnimator> springs = new ArrayList<>();

    public void addHidden(SpringAnimator springAnimator) {
        springAnimator.view.setVisibility(View.INVISIBLE);
        springAnimator.spring.setCurrentValue(1.0);
        springs.add(springAnimator);
    }

    public void animateIn() {
        new Handler(){
            // The size is captured when animateIn is called. The first step runs after 200 ms and
            // each later one 100 ms after the previous, so three animators fire at 200, 300 and
            // 400 ms.
            private int size = springs.size();
            @Override
            public void handleMessage(Message msg) {
                try {
                    SpringAnimator springAnimator = springs.get(msg.what);
                    springAnimator.setTargetValue(0.0);
                    springAnimator.view.setVisibility(View.VISIBLE);
                    if(msg.what < size - 1){
                        sendEmptyMessageDelayed(msg.what + 1, 100);
                    }else {
                        // Clearing lets the sequencer be filled again; an exception from get, as
                        // on an empty list, is swallowed.
                        springs.clear();
                    }
                }catch (Exception e){}
            }
        }.sendEmptyMessageDelayed(0, 200);
    }


}
