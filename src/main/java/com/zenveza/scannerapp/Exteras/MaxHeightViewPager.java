package com.zenveza.scannerapp.Exteras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose height wraps to its tallest page instead of taking the height the parent
 * offers.
 */
public class MaxHeightViewPager extends ViewPager {
    public MaxHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Calculate the width available for children to measure
        int width = MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingLeft() - getPaddingRight();
        // Clamped so padding wider than the view cannot produce a negative size in the child spec.
        width = Math.max(0, width);
        final int horizontalMode = MeasureSpec.getMode(widthMeasureSpec);
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(width,
                horizontalMode);

        int maxHeight = 0;

        // A height spec of 0 is UNSPECIFIED with size 0, so each page reports its natural height.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // Measure child with width as defined
            childView.measure(childWidthSpec, 0);

            int childHeight = childView.getMeasuredHeight();

            if (childHeight > maxHeight) {
                maxHeight = childHeight;
            }
        }

        // With no children, or only zero-height ones, the incoming height spec is kept.
        if (maxHeight != 0) {
            // We have some children who have been measured
            // Create an exact measure spec from the tallest child's height
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        }

        // The second pass applies the exact height to the pager and its pages.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
