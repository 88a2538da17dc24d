/*
 * A TimerTask, so run happens on the Timer's own thread rather than the scheduling caller's
 * thread.
 */
package com.gardevia.android;

import java.util.TimerTask;

/**
 * Scheduled by LSGAAccount.scheduleReport: reports the account when the debounce runs out.
 */
class AccountSaveTask extends TimerTask {
    private final LSGAAccount account;

    AccountSaveTask(LSGAAccount account) {
        this.account = account;
    }

    @Override
    public void run() {
        account.report();
    }
}
