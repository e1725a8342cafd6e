/*
 * Shows one page of a tutorial pager: newInstance stores the page index in the fragment's
 * arguments, and onCreateView reads it back to pick both the image and the text string at that
 * same index.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveza.scannerapp.R;

import base.BaseFragment;

/** One page of the "how to use" tutorial: the picture and the text of page "page" (0 to 2). */
public class TutorialPageFragment extends BaseFragment {

    /**
     * Indexed by page, so only 0 to 2 are valid; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] IMAGES = {R.drawable.ic_tutorial_1, R.drawable.ic_tutorial_2, R.drawable.ic_tutorial_3};

    public static TutorialPageFragment newInstance(int page) {
        TutorialPageFragment fragment = new TutorialPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tutorial_page, container, false);
        // Throws IllegalStateException if the fragment was built without newInstance.
        int page = requireArguments().getInt("page");
        ((ImageView) root.findViewById(R.id.iv_tutorial_image)).setImageResource(IMAGES[page]);
        ((TextView) root.findViewById(R.id.tv_tutorial_text)).setText(getResources().getStringArray(R.array.tutorial_pages)[page]);
        return root;
    }
}
