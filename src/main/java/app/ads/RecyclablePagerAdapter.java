/*
 * Supplies ViewPager pages from a pool of reusable view holders. destroyItem detaches a page's
 * view, clears its image and queues the holder. instantiateItem takes a queued holder or builds a
 * new one, attaches it and binds the image for that position. Both methods cast to the splash
 * screen's adapter and holder types, so a subclass must be that adapter.
 */
package app.ads;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.zenveza.scannerapp.SplashActivity;

import java.util.LinkedList;

import androidx.viewpager.widget.PagerAdapter;

public abstract class RecyclablePagerAdapter <VH extends RecyclablePagerAdapter.ViewHolder> extends PagerAdapter {

    /**
     * FIFO pool: offer adds at the tail, and poll takes from the head or returns null when the
     * pool is empty.
     */
    public final LinkedList recycledViews = new LinkedList<>();
    /**
     * Holder currently attached at each position. Entries are added in instantiateItem and removed
     * in destroyItem.
     */
    public final SparseArray<VH> views = new SparseArray<>();

    @Override
    public final void destroyItem (ViewGroup container, int position, Object object){
        final ViewHolder holder = (ViewHolder) object;
        views.remove(position);
        container.removeView(holder.itemView);
        recycledViews.offer(holder);

        ((SplashActivity.SplashPagerAdapter.PageViewHolder) holder).imageView.setImageDrawable(null);
    }

    @Override
    public final boolean isViewFromObject (View view, Object object) {
        return ((ViewHolder) object).itemView == view;
    }

    /**
     * Returning POSITION_NONE makes the pager destroy and rebuild every page on
     * notifyDataSetChanged.
     */
    @Override
    public final int getItemPosition (Object object) {
        // No item keeps its position.
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem (ViewGroup container, int position) {
        ViewHolder holder = (ViewHolder) recycledViews.poll();
        if (holder == null) {
            holder = ((SplashActivity.SplashPagerAdapter) this).new PageViewHolder(container);
        }

        ((SparseArray) views).put(position, holder);
        container.addView(holder.itemView, null);
        // The splash screen's image adapter is the only subclass; bind its image for this page
        SplashActivity.SplashPagerAdapter adapter = (SplashActivity.SplashPagerAdapter) this;
        SplashActivity.SplashPagerAdapter.PageViewHolder imageHolder = (SplashActivity.SplashPagerAdapter.PageViewHolder) holder;
        // If the position has no image id, the exception is printed and the page shows no image; a
        // recycled holder's drawable was already cleared in destroyItem.
        try {
            imageHolder.imageView.setImageResource(adapter.activity.imageResIds.get(position).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }


    /** The number of pages; getCount reports it to the pager. */
    public abstract int getItemCount();

    @Override
    public final int getCount() {
        return getItemCount();
    }

    public static class ViewHolder{
        public final View itemView;
        public ViewHolder(View view) {
            itemView = view;
        }
    }
}
