package unnamed;

import static org.junit.Assert.assertEquals;

import com.mm.michat.app.MiChatApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    public static class LoginListener {
        String mode;

        @Subscribe
        public void onEvent(UserLoginEvent event) {
            mode = event.getLoginmode();
        }
    }

    @Test
    public void savedUserIdIsTheSessionUserUntilLogout() {
        UserSession2.getInstance().saveUserId(MiChatApplication.getContext(), "10086");
        UserSession.saveSex("2");
        assertEquals("10086", UserSession.getUserid());
        assertEquals("2", UserSession.getSex());

        LoginListener listener = new LoginListener();
        EventBus.getDefault().register(listener);
        try {
            AccountManager.getInstance().logout();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertEquals("logout", listener.mode);
        assertEquals("", UserSession.getUserid());
        assertEquals("", UserSession.getSex());
    }

    @Test
    public void accountStateThreeLocksBehaviours() {
        assertEquals(false, AppUtil.isBehaviorLocked(MiChatApplication.getContext(), "follow"));
        new SpHelper("sp_user").putString("account_state", "3");
        assertEquals(true, AppUtil.isBehaviorLocked(MiChatApplication.getContext(), "follow"));
    }
}
