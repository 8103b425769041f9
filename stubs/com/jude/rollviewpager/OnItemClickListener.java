// Stand-in for RollViewPager's OnItemClickListener (com.jude:rollviewpager, not served here):
// told the real (un-looped) position of the banner page that was tapped.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
