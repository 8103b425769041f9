/*
 * Binds and releases the two views of ResourceDetailActivity. The constructor finds the tab strip
 * and pager in the source view and stores them in the activity's fields, failing if either id is
 * missing or has the wrong type. unbind clears those fields and can succeed only once per binding.
 */
package com.talvolor.goodreadingparents.activity.resource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class ResourceDetailActivity_ViewBinding implements Unbinder {
  private ResourceDetailActivity target;

  @UiThread
  public ResourceDetailActivity_ViewBinding(ResourceDetailActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpResource = Utils.findRequiredViewAsType(source, R.id.vpResource, "field 'vpResource'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceDetailActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so any later unbind sees null even though this call goes
    // on to clear the fields.
    this.target = null;

    target.tabLayout = null;
    target.vpResource = null;
  }
}
