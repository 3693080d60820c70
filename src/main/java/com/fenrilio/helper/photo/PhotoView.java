/*
 * Wraps the uk.co.senab zoomable image view without change; only the Context constructor exists,
 * so instances are built in code.
 */
package com.fenrilio.helper.photo;

import android.content.Context;

/**
 * The framework's zoomable image view: the served uk.co.senab PhotoView under the framework's name.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }
}
