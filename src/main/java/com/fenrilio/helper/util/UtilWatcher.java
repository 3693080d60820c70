/*
 * Builds a TextWatcher that removes any character not in an allowed set from an EditText after
 * each edit.
 */
package com.fenrilio.helper.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class UtilWatcher {
	private UtilWatcher(){}
	
	public static TextWatcher Watcher(final EditText et,String s) {
		return new TextWatcher() {
			private String allowed=s;
            private String current ;
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                    // Keeps a copy of the whole text for afterTextChanged to read.
                    current = s.toString() ;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }
            @Override
            public void afterTextChanged(Editable arg0) {
            	try{
                    // Each disallowed character has all of its occurrences removed; for example,
                    // allowed "0123456789" and text "1a2a" gives "12".
                    char[] cs = current.toCharArray() ;
                    boolean needRep=false;
                    for(int i=0; i<cs.length;i ++){
                            String st = String.valueOf(cs[i]) ;
                            if(!allowed.contains(st)){
                                    needRep=true;
                                    current = current.replace(st, "") ;
                            }
                    }
                    // setText runs the watcher again, but the cleaned text needs no replacement,
                    // so the second pass stops there.
                    if(needRep){
                            et.setText(current) ;
                    }
            	}catch(Exception e){
            	}
            }
		};
	}
}
