package com.nortalia.boostclean.activity;

import android.content.Intent;
import android.view.View;

final class UninstallHomeClickListener implements View.OnClickListener {

    private UninstallRemindActivity uninstallRemindActivity;

    UninstallHomeClickListener(UninstallRemindActivity activity) {
        this.uninstallRemindActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(this.uninstallRemindActivity, MainActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), so MainActivity is started
            // with the new-task flag.
            intent.addFlags(268435456);
            this.uninstallRemindActivity.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
