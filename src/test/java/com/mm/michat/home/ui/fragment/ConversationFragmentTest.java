/*
 * Exercises ConversationFragment inside a bare FragmentActivity, built from a SysParamBean whose
 * messagemenu decides between a tab indicator and a single plain title. Before each test the
 * TestBackend is started and the ConversationRecord and NewChatMessage tables are emptied, so rows
 * saved by one test cannot reach the next. show builds and attaches the fragment and settles the
 * main looper. titles and page then dig the indicator titles and the child pages out of the view
 * and fragment trees. With these, the tests check tab switching, session rows, unread counts, the
 * followed list and the greeting search.
 */
package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.new_message_db.NewChatMessage;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.server.TestBackend;
import com.raizlabs.android.dbflow.sql.language.Delete;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationRecord;
import unnamed.NavigationHelper;
import unnamed.VipDialog;

@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {
    /**
     * Set by show; the tests read resources, the package manager and started activities from it.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        // Both tables are cleared so each test starts with no saved conversations or messages; the
        // first test counts exactly one session row.
        Delete.table(ConversationRecord.class);
        Delete.table(NewChatMessage.class);
    }

    /** menu: title, type, title, type ... */
    private ConversationFragment show(String... menu) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup, so it is in place when setup creates the
        // views.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        SysParamBean params = new SysParamBean();
        params.messagemenu = new ArrayList<>();
        // Entries are read two at a time, so ("消息", "message") gives one MenuBean; an odd number
        // of arguments would throw ArrayIndexOutOfBoundsException on menu[i + 1].
        for (int i = 0; i < menu.length; i += 2) {
            SysParamBean.MenuBean bean = new SysParamBean.MenuBean();
            bean.titlename = menu[i];
            bean.type = menu[i + 1];
            params.messagemenu.add(bean);
        }
        ConversationFragment fragment = ConversationFragment.newInstance(params, 0);
        // commitNow attaches the fragment synchronously, so its views exist before the looper is
        // idled.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs whatever the fragment posted to the main looper while being created, so the
        // assertions see the settled views.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * A depth-first walk that collects every SimplePagerTitleView in view order, so index 0 is the
     * first menu entry's title.
     */
    private static void titles(View view, List<SimplePagerTitleView> found) {
        if (view instanceof SimplePagerTitleView) {
            found.add((SimplePagerTitleView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Returns the first child fragment of the requested type and fails the test with an
     * AssertionError when none has been created.
     */
    private static <T extends Fragment> T page(ConversationFragment fragment, Class<T> type) {
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aMenuOfTwoGivesIndicatorTitlesThatFollowThePagerOverSessionsAndFollows() {
        // The record and its message are saved before show, so the session page finds them on its
        // first load.
        ConversationRecord record = new ConversationRecord();
        record.userid = "10002";
        record.save();
        NewChatMessage message = new NewChatMessage();
        message.userid = "10002";
        message.content = "你好呀";
        message.save();

        final ConversationFragment fragment = show("消息", "message", "好友", "fried");
        // With two menu entries the single title is hidden and the indicator holds one title per
        // entry.
        assertEquals(View.GONE, fragment.singletitle.getVisibility());
        List<SimplePagerTitleView> titles = new ArrayList<>();
        titles(fragment.converMagicIndicator, titles);
        assertEquals(2, titles.size());
        assertEquals("好友", titles.get(1).getText().toString());
        int selected = activity.getResources().getColor(R.color.TitleBarTextColorPrimary1);
        int normal = activity.getResources().getColor(R.color.TextColorPrimary360);
        assertEquals(selected, titles.get(0).getCurrentTextColor());

        // Clicking a title moves the pager, and moving the pager back recolors the titles, so the
        // link between them works both ways.
        titles.get(1).performClick();
        assertEquals(1, fragment.viewPager.getCurrentItem());
        assertEquals(selected, titles.get(1).getCurrentTextColor());
        assertEquals(normal, titles.get(0).getCurrentTextColor());
        fragment.viewPager.setCurrentItem(0);
        assertEquals(selected, titles.get(0).getCurrentTextColor());

        // the pages: the saved conversation with its last message, and the users followed on the server
        SessionListFragment sessions = page(fragment, SessionListFragment.class);
        assertEquals(1, sessions.adapter.getAllData().size());
        View row = sessions.recyclerView.getRecyclerView().getChildAt(0);
        assertEquals("你好呀", ((android.widget.TextView) row.findViewById(R.id.tv_lastmsg)).getText().toString());
        final FriendListFragment follows = page(fragment, FriendListFragment.class);
        // The followed users come from the server, so this list is awaited, unlike the sessions
        // that are read from the local table.
        TestBackend.await(() -> follows.adapter.getAllData().size() == 1);
        assertEquals("10003", follows.adapter.getAllData().get(0).userid);
    }

    @Test
    public void aMenuOfOneShowsAPlainTitle() {
        ConversationFragment fragment = show("消息", "message");
        assertEquals(View.VISIBLE, fragment.singletitle.getVisibility());
        assertEquals("消息", fragment.singletitle.getText().toString());
        assertEquals(View.GONE, fragment.converMagicIndicator.getVisibility());
        // One menu entry gives a pager with exactly one page.
        assertEquals(1, fragment.viewPager.getAdapter().getCount());
    }

    @Test
    public void theUnreadCountFollowsTheEventAndNewConversationsAppear() {
        ConversationFragment fragment = show("消息", "message");
        SessionListFragment sessions = page(fragment, SessionListFragment.class);
        // With the tables cleared, the session list starts out showing its empty view.
        assertEquals(View.VISIBLE, sessions.recyclerView.getEmptyView().getVisibility());

        ConversationRecord record = new ConversationRecord();
        record.userid = "10003";
        record.save();
        // The record is saved after the fragment is already showing; the event with count 1 both
        // sets the badge and makes the list pick up the new row, which is checked right after
        // posting with no other call.
        EventBus.getDefault().post(new RefreshUnReadEvent(1, RefreshUnReadEvent.UnReadType.CHAT_MSG));
        assertEquals(View.VISIBLE, fragment.tvUnreader.getVisibility());
        assertEquals("1", fragment.tvUnreader.getText().toString());
        assertEquals(1, sessions.adapter.getAllData().size());
        assertEquals(View.GONE, sessions.recyclerView.getEmptyView().getVisibility());

        // A count of 0 hides the badge instead of showing the number.
        EventBus.getDefault().post(new RefreshUnReadEvent(0, RefreshUnReadEvent.UnReadType.CHAT_MSG));
        assertEquals(View.GONE, fragment.tvUnreader.getVisibility());
    }

    @Test
    public void searchOpensTheGreetingPageUntilTheDailyCountIsUsedThenOffersVip() {
        // An activity is registered for ACTION_SAY_HELLO so that the implicit intent started by
        // the search resolves under Robolectric's package manager.
        ResolveInfo page = new ResolveInfo();
        page.activityInfo = new ActivityInfo();
        page.activityInfo.packageName = "com.mm.michat";
        page.activityInfo.name = "SayHelloActivity";
        page.activityInfo.applicationInfo = new ApplicationInfo();
        page.activityInfo.applicationInfo.packageName = "com.mm.michat";
        final ConversationFragment fragment = show("消息", "message");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(NavigationHelper.ACTION_SAY_HELLO), page);

        fragment.ivSearch.performClick();
        // The search asks the server first, so the started activity is awaited.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationHelper.ACTION_SAY_HELLO, started.getAction());
        assertEquals("send_count", started.getStringExtra("type"));
        // The users extra is JSON for RandSendUserBean, and the seeded backend sends five users.
        RandSendUserBean users = new Gson().fromJson(started.getStringExtra("users"), RandSendUserBean.class);
        assertEquals(5, users.userlist.size());

        // the stand-in's self has one greeting a day: the next search is refused with 103
        fragment.ivSearch.performClick();
        // The refusal shows up as a VipDialog, which is awaited before its showing state is
        // checked.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // no server: the request's own failure text is shown
        TestBackend.stop();
        fragment.ivSearch.performClick();
        // With the backend stopped the request fails, and its failure text is the latest toast.
        TestBackend.await(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
