// Stand-in for RollViewPager's RollPagerView (com.jude:rollviewpager, not served here): a layout
// holding a ViewPager of banner pages. With a LoopPagerAdapter the pages wrap around in both
// directions, and a tap on a page is reported to the OnItemClickListener with its real position.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {

    private final ViewPager viewPager;
    private OnItemClickListener onItemClickListener;

    public RollPagerView(Context context, AttributeSet attrs) {
        // The rollviewpager attributes are not read here, unlike RollViewPager, which takes its
        // hint and play settings from them.
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the adapter's pages. A LoopPagerAdapter with more than one page starts on a page in
     * the middle of its range whose real position is 0, so the user can swipe either way.
     */
    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter) {
            int realCount = ((LoopPagerAdapter) adapter).getRealCount();
            if (realCount > 1) {
                int start = adapter.getCount() / 2;
                viewPager.setCurrentItem(start - start % realCount, false);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }
}
