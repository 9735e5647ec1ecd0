/*
 * Click handler for the settings notification row. Each tap flips the stored notification
 * preference, swaps the switch image and starts or stops NotificationService to match.
 */
package com.nortalia.boostclean.activity;

import android.view.View;

import com.nortalia.boostclean.R;
import com.nortalia.boostclean.service.NotificationService;
import com.nortalia.boostclean.utils.Utils;

final class NotificationToggleListener
  implements View.OnClickListener
{
  final SettingActivity settingsActivity;

  NotificationToggleListener(SettingActivity activity)
  {
    this.settingsActivity = activity;
  }

  public final void onClick(View view)
  {
    // The row is disabled before the state changes, and SettingEnableRunnable is posted to it 500
    // ms later, so taps on the disabled row in between are not delivered.
    this.settingsActivity.notificationToggle.setEnabled(false);
    // The branch reads the current stored state, so each click inverts it: stored true leads to
    // the off image, false written and the service stopped.
    if (Utils.getNotificationToggle())
    {
      this.settingsActivity.notificationSwitch.setImageResource(R.drawable.setting_off);
      Utils.setNotificationEnabled(false);
      NotificationService.stop(this.settingsActivity);
    }
    else
    {
      this.settingsActivity.notificationSwitch.setImageResource(R.drawable.setting_on);
      Utils.setNotificationEnabled(true);
      NotificationService.start(this.settingsActivity);
    }
    this.settingsActivity.notificationToggle.postDelayed(new SettingEnableRunnable(this), 500L);
  }
}
