package com.zenveza.scannerapp.mathView;

import android.view.View;

public final class MathViewShowRunnable implements Runnable {
    public final MathJaxView mathJaxView;

    public MathViewShowRunnable(MathJaxView mathJaxView) {
        this.mathJaxView = mathJaxView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The web view is shown before the optional callback hears about it.
        this.mathJaxView.webView.setVisibility(View.VISIBLE);
        MathJaxView.MathJaxViewCallback mathJaxViewCallback = this.mathJaxView.callback;
        if (mathJaxViewCallback != null) {
            mathJaxViewCallback.onShow();
        }
    }
}
