/*
 * Click handler that finishes the SettingActivity it was built with.
 */
package com.nortalia.boostclean.activity;

import android.view.View;

final class BackClickListener
  implements View.OnClickListener
{
  private SettingActivity activity;

  BackClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
