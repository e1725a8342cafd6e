package listview;

import android.widget.ListView;

/** A ListView row's own views hand their taps to the list's item-click listener through this. */
public final class ListItemClickRelay {
    public final ListView listView;

    public ListItemClickRelay(ListView listView) {
        this.listView = listView;
    }
}
