/*
 * Fills the nine view fields of MusicPlayActivity from a source view by resource id and clears
 * them on unbind. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which
 * throws if the view is missing or of another type, so the source layout must contain all nine,
 * including the seek bar. unbind works once: it nulls the kept target before the fields, so a
 * second call throws.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolor.goodreadingparents.R;

public class MusicPlayActivity_ViewBinding implements Unbinder {
  /**
   * Held for unbind; null afterwards marks the bindings as cleared.
   */
  private MusicPlayActivity target;

  @UiThread
  public MusicPlayActivity_ViewBinding(MusicPlayActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sbProgress, "field 'sbProgress'", SeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.ivStartOrPause = Utils.findRequiredViewAsType(source, R.id.ivStartOrPause, "field 'ivStartOrPause'", ImageView.class);
  }

  @Override
  public void unbind() {
    MusicPlayActivity target = this.target;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvProgress = null;
    target.sbProgress = null;
    target.tvDuration = null;
    target.ivStartOrPause = null;
  }
}
