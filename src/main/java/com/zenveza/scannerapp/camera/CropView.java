/*
 * A RelativeLayout container flagged to skip its own drawing, so only its children render.
 */
package com.zenveza.scannerapp.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CropView extends RelativeLayout {
    public CropView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setWillNotDraw(true);
    }
}
