package com.zenveza.scannerapp.mathView;

public final class MathViewShowRunnable implements Runnable {
    public final MathJaxView mathJaxView;

    public MathViewShowRunnable(MathJaxView mathJaxView) {
        this.mathJaxView = mathJaxView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 is View.VISIBLE; the web view is shown before the optional callback hears about it.
        this.mathJaxView.webView.setVisibility(0);
        MathJaxView.MathJaxViewCallback mathJaxViewCallback = this.mathJaxView.callback;
        if (mathJaxViewCallback != null) {
            mathJaxViewCallback.onShow();
        }
    }
}
