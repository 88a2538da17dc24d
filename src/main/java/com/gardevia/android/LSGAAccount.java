/*
 * Keeps one shared account profile and reports it as a "^u" event through GardeviaAgent.onEvent.
 * setAccount is the entry point: it rejects an empty id by returning null, and a new id triggers
 * an immediate report on the caller's thread. The other setters act only when a value changes, and
 * they defer reporting through scheduleReport, which replaces any pending AccountSaveTask on this
 * object's Timer. report sends only fields holding a set value. All setters synchronize on the
 * object.
 */
package com.gardevia.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LSGAAccount {
    /**
     * Created eagerly; setAccount only ever changes and returns this object.
     */
    private static LSGAAccount instance = new LSGAAccount();

    /**
     * One Timer per object; its thread runs every scheduled task.
     */
    private Timer timer;
    private TimerTask task;

    private String accountId;
    private String accountName;
    private AccountType accountType;
    private Gender gender;
    private int age, level;
    private String gameServer;

    /**
     * ANONYMOUS, UNKNOWN and -1 mark unset fields, which report leaves out.
     */
    public LSGAAccount() {
        timer = new Timer();

        accountName = null;
        accountType = AccountType.ANONYMOUS;
        gender = Gender.UNKNOWN;
        age = -1;
        level = -1;
    }

    static public synchronized LSGAAccount setAccount(String id) {
        if (StringUtil.isEmpty(id)) {
            Log.e("GARDEVIA", "AccountId不可以为空, 请核查!");
            return null;
        }

        // Repeating the same id returns the instance without reporting; for example,
        // setAccount("a") twice reports once.
        if (instance.accountId == null || !instance.accountId.equals(id)) {
            instance.accountId = id;
            instance.report();
        }
        return instance;
    }

    public synchronized void setAccountName(String name) {
        if (name == null || name.length() == 0) {
            return;
        }

        if (this.accountName == null || !this.accountName.equals(name)) {
            this.accountName = name;
            scheduleReport();
        }
    }

    public synchronized void setAccountType(AccountType type) {
        if (this.accountType != type) {
            this.accountType = type;
            scheduleReport();
        }
    }

    public synchronized void setGender(Gender gender) {
        if (this.gender != gender) {
            this.gender = gender;
            scheduleReport();
        }
    }

    /**
     * A negative age is stored but omitted by report; setAge(-1) after setAge(30) schedules a
     * report with no "a" key.
     */
    public synchronized void setAge(int age) {
        if (this.age != age) {
            this.age = age;
            scheduleReport();
        }
    }

    public synchronized void setLevel(int level) {
        if (this.level != level) {
            this.level = level;
            scheduleReport();
        }
    }

    public synchronized void setGameServer(String gameServer) {
        if (gameServer == null || gameServer.length() == 0) {
            return;
        }

        if (this.gameServer == null || !this.gameServer.equals(gameServer)) {
            this.gameServer = gameServer;
            scheduleReport();
        }
    }

    final void report() {
        Map<String, String> map = new HashMap<String, String>();

        map.put("i", accountId);
        if (accountName != null && accountName.length() > 0) {
            map.put("n", accountName);
        }

        if (accountType != AccountType.ANONYMOUS) {
            map.put("t", Integer.toString(accountType.index()));
        }

        if (gender != Gender.UNKNOWN) {
            // Any known gender other than MALE is sent as "F".
            map.put("g", (gender == Gender.MALE) ? "M" : "F");
        }

        if (age >= 0) {
            map.put("a", Integer.toString(age));
        }

        if (level >= 0) {
            map.put("l", Integer.toString(level));
        }

        if (gameServer != null) {
            map.put("s", gameServer);
        }

        GardeviaAgent.onEvent("^u", map, true);
    }

    // Debounces changes: the account is reported 600 ms after the last update
    private void scheduleReport() {
        // A TimerTask cannot be scheduled twice, so each change cancels the pending task and
        // builds a new one.
        if (task != null) task.cancel();
        task = new AccountSaveTask(this);
        timer.schedule(task, 600);
    }
}
