/*
 * Signs one phone in through Screens.signIn against the test backend, then checks the returned
 * user's name and that the DataManager holds cookies afterwards.
 */
package com.welmerel.bild;

import com.welmerel.bild.model.entity.LoginEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void signInStoresTheAccount() throws Exception {
        LoginEntity e = Screens.signIn("13800000001", "Tester");
        assertEquals("Tester", e.getUser().getName());
        assertFalse(Screens.dm().getCookies().isEmpty());
    }
}
