/*
 * Stores the printer's device address under the key "address" in the "printer" preferences, and
 * returns an empty string when none is saved.
 */
package com.fenrilio.helper.printer;

import com.fenrilio.helper.app.AppPreferences;

public class PrinterSharedPreferences extends AppPreferences {
    public PrinterSharedPreferences(){
        super("printer");
    }

    void setAddress(String address){
        putString("address", address);
    }

    String getAddress(){
        return getString("address", "");
    }

}
