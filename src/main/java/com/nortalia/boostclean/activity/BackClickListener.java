package com.nortalia.boostclean.activity;

import android.view.View;

/**
 * Closes the settings screen on click.
 */
final class BackClickListener
  implements View.OnClickListener
{
  private SettingActivity activity;

  BackClickListener(SettingActivity paramSettingsActivity)
  {
    this.activity = paramSettingsActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
