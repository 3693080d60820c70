/*
 * Shows a transparent waiting dialog from dialog_printer_wait that the back key cannot dismiss, so
 * callers must dismiss it in code.
 */
package com.fenrilio.helper.printer;

import android.content.Context;

import com.fenrilio.helper.R;
import com.fenrilio.helper.dialog.AppDialog;

public class PrinterWaitDialog extends AppDialog {
    public PrinterWaitDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_printer_wait);
        setCancelable(false);
    }
}
