/*
 * Binds the activity's full-screen PlayerView field by finding R.id.videoFullScreenPlayer in a
 * source view, which defaults to the window's decor view, and clears that field again in unbind.
 */
package com.evmeza.video.sax;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

public class App4LifeExoPlayerActivity_ViewBinding implements Unbinder {
  public App4LifeExoPlayerActivity target;

  @UiThread
  public App4LifeExoPlayerActivity_ViewBinding(App4LifeExoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public App4LifeExoPlayerActivity_ViewBinding(App4LifeExoPlayerActivity target, View source) {
    this.target = target;

    target.videoFullScreenPlayer = Utils.findRequiredViewAsType(source, R.id.videoFullScreenPlayer, "field 'videoFullScreenPlayer'", PlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    App4LifeExoPlayerActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoFullScreenPlayer = null;
  }
}
