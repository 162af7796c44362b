/*
 * Robolectric tests of the launch path. The app opens on the sign-in screen, and a valid phone and
 * password lead to MainActivity, where each tab shows its own fragment. A wrong password leaves
 * the sign-in screen on top with an error toast.
 */
package com.ixritor.zlys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.myactivity.LogingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherAsksForSignInThenOpensEachTab() {
        AppHost host = AppHost.launch();
        assertEquals(LogingActivity.class, host.top().getClass());

        host.type("ed_phone", "13800000001");
        host.type("ed_pwd", "abc12345");
        host.tap("start_loging");
        host.waitReplies();
        // The cast also acts as an assertion: it throws ClassCastException if sign-in did not
        // leave MainActivity on top.
        MainActivity main = (MainActivity) host.top();

        TabLayout tabs = main.findViewById(R.id.main_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            host.tab("main_tab " + i);
            host.waitReplies();
            // Each tab's fragment is looked up by the tag "main" plus its index, so tab 2 must
            // show the fragment tagged "main2", and that fragment must be visible.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("main" + i);
            assertTrue("tab " + i, shown != null && shown.isVisible());
        }
    }

    @Test
    public void wrongPasswordStaysOnSignIn() {
        AppHost host = AppHost.signIn("13800000001", "wrong-password");
        assertEquals(LogingActivity.class, host.top().getClass());
        assertEquals("账号或密码错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
