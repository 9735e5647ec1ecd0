package com.nortalia.boostclean.activity;

import android.view.View;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.service.NotificationService;

final class NotificationToggleListener
  implements View.OnClickListener
{
  final SettingActivity settingsActivity;

  NotificationToggleListener(SettingActivity paramSettingsActivity)
  {
    this.settingsActivity = paramSettingsActivity;
  }

  public final void onClick(View paramView)
  {
    // Disabled to ignore quick repeated taps. The runnable posted below runs 500 ms later.
    this.settingsActivity.notificationToggle.setEnabled(false);
    // The icon, the stored flag and the NotificationService call all follow this one read, so a
    // tap always flips all three together.
    if (android.support.a.a.g.getNotificationToggle())
    {
      this.settingsActivity.notificationSwitch.setImageResource(R.drawable.setting_off);
      android.support.a.a.g.setNotificationEnabled(false);
      NotificationService.stop(this.settingsActivity);
    }
    else
    {
      this.settingsActivity.notificationSwitch.setImageResource(R.drawable.setting_on);
      android.support.a.a.g.setNotificationEnabled(true);
      NotificationService.start(this.settingsActivity);
    }
    this.settingsActivity.notificationToggle.postDelayed(new SettingEnableRunnable(this), 500L);
  }
}
