/*
 * Shows one page per ParentAvatarEntity in a ViewPager, each inflated from item_perfect with the
 * entity's name and avatar drawable. instantiateItem adds the page to the container and returns
 * that same view as its key, which is why isViewFromObject compares by identity and destroyItem
 * removes the view it was handed.
 */
package com.talvolor.goodreadingparents.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ParentAvatarEntity;

import java.util.List;

public class AvatarPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, not copied; getCount re-reads its size on each call, so the pager sees
     * added or removed entries only after it is told the data changed.
     */
    private List<ParentAvatarEntity> avatars;

    public AvatarPagerAdapter(List<ParentAvatarEntity> avatars) {
        this.avatars = avatars;
    }

    @Override
    public int getCount() {
        return avatars.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_perfect, null);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        ImageView ivAvatar = (ImageView) view.findViewById(R.id.ivAvatar);

        tvName.setText(avatars.get(position).getName());
        // getAvatar is passed to setImageResource, so it must be a drawable resource id, not a
        // URL.
        ivAvatar.setImageResource(avatars.get(position).getAvatar());
        container.addView(view);
        return view;
    }
}
