/*
 * Checks that the stored signed-in user is read back with its id and login identity after a save
 * through the application context, and that saving null clears it.
 */
package com.ixritor.zlys.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ixritor.zlys.bean.UserEntityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedObjectTest {

    @Test
    public void keepsTheSignedInUserUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // Storage starts empty, and reading it then gives null.
        assertNull(SharedObject.readObject(context));

        UserEntityBean user = new UserEntityBean();
        user.setId("7");
        user.setAppLoginIdentity("uuid-7");
        SharedObject.save(context, user);

        UserEntityBean kept = SharedObject.readObject(context);
        assertEquals("7", kept.getId());
        assertEquals("uuid-7", kept.getAppLoginIdentity());

        SharedObject.save(context, null);
        assertNull(SharedObject.readObject(context));
    }
}
