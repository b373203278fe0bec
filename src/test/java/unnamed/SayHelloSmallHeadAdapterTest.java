/*
 * Lays out SayHelloSmallHeadAdapter's three heads in a horizontal RecyclerView and checks how each
 * is marked. The head at the current position gets the selected ring colour and the others the
 * normal one, while the hand layout is hidden on the current, unselected head and shown on the
 * head of the user whose isselect is set. A tap on a head must reach the SelectListener with its
 * adapter position and the list's own user object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mm.michat.R;
import com.mm.michat.home.entity.RandSendUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SayHelloSmallHeadAdapterTest {

    /**
     * Reads the solid colour of the head's background; the background must be a GradientDrawable,
     * or the cast throws.
     */
    private static int ringColor(View head) {
        return ((GradientDrawable) head.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void marksTheCurrentAndSelectedHeadsAndReportsATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<RandSendUserBean.RandSendUser> users = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RandSendUserBean.RandSendUser user = new RandSendUserBean.RandSendUser();
            user.userid = "u" + i;
            users.add(user);
        }
        // Position 2 is selected while position 1 is current, so the two markings are checked on
        // different heads.
        users.get(2).isselect = true;
        SayHelloSmallHeadAdapter adapter = new SayHelloSmallHeadAdapter(activity, users);
        adapter.setCurrentPosition(1);
        final Object[] tapped = new Object[2];
        adapter.setItemListener(new SelectListener() {
            @Override
            public void onSelect(int position, Object item) {
                tapped[0] = position;
                tapped[1] = item;
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A RecyclerView has no children until it is laid out, so this exact 1000 by 200 pass
        // binds the rows now; the count of three relies on all heads fitting in that width.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);

        assertEquals(3, list.getChildCount());
        // the current head wears the selected ring (bg_sayhello_smallhead_s), the others the normal one
        assertEquals(0xFFFF5A7E, ringColor(list.getChildAt(1).findViewById(R.id.civ_img)));
        assertEquals(0xFFDDDDDD, ringColor(list.getChildAt(0).findViewById(R.id.civ_img)));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.layout_hand_small).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.layout_hand_small).getVisibility());

        list.getChildAt(2).findViewById(R.id.civ_img).performClick();
        // The listener gets the adapter position and the same user object from the list, not a
        // copy.
        assertEquals(2, tapped[0]);
        assertSame(users.get(2), tapped[1]);
    }
}
