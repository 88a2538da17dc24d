/*
 * Checks LSGAAccount's reporting through the GARDEVIA log. A new id is reported at once, while
 * profile changes are reported later from a timer thread, so the test sleeps and polls for them.
 */
package com.gardevia.android;

import static com.evrador.utils.GameTest.told;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ms.hlhdllk.sealinkup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LSGAAccountTest {

    @Test
    public void profileReportsAtOnceForANewIdAndOnceAfterABurstOfChanges() throws InterruptedException {
        Robolectric.buildActivity(sealinkup.class).setup();
        LSGAAccount account = LSGAAccount.setAccount("p1");
        // The same id gives back the same object with no new report, while an empty id gives null
        // and logs an error line.
        assertSame(account, LSGAAccount.setAccount("p1"));
        assertNull(LSGAAccount.setAccount(""));
        assertSame(account, LSGAAccount.setAccount("p1"));
        assertEquals(asList("^u {i=p1}", "AccountId不可以为空, 请核查!"), told("GARDEVIA"));

        account.setAccountName("Ann");
        account.setAccountType(AccountType.REGISTERED);
        account.setGender(Gender.FEMALE);
        account.setAge(30);
        account.setGameServer("s1");
        Thread.sleep(400);
        account.setLevel(7);
        Thread.sleep(400);
        // Only two lines so far: no profile report has come 400 ms after the last change, nor 800
        // ms after the first.
        assertEquals(2, told("GARDEVIA").size());
        awaitReports(3);
        assertEquals("^u {a=30, g=F, i=p1, l=7, n=Ann, s=s1, t=1}", told("GARDEVIA").get(2));

        account.setAccountName("");
        account.setAge(-2);
        account.setLevel(-3);
        awaitReports(4);
        // The empty name leaves n=Ann, while negative age and level drop a and l; all three
        // changes give one line.
        assertEquals(asList("^u {g=F, i=p1, n=Ann, s=s1, t=1}"), told("GARDEVIA").subList(3, 4));
    }

    /** Waits, two seconds at most, until the log holds that many GARDEVIA lines. */
    private static void awaitReports(int count) throws InterruptedException {
        // This stops after 100 polls of 20 ms, so a missing report fails the next assertion
        // instead of hanging.
        for (int i = 0; i < 100 && told("GARDEVIA").size() < count; i++) {
            Thread.sleep(20);
        }
    }
}
