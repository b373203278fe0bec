package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {
    private static final int MORE = android.R.layout.simple_list_item_1;
    private static final int NOMORE = android.R.layout.simple_list_item_2;
    private static final int ERROR = android.R.layout.simple_spinner_item;

    int moreShown, errorShown, errorClicked;

    private RecyclerView list(RecyclerAdapter<String> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        return recyclerView;
    }

    private void layout(RecyclerView recyclerView) {
        recyclerView.measure(1000, 5000);
        recyclerView.layout(0, 0, 1000, 5000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int footerType(RecyclerAdapter<String> adapter) {
        return adapter.getItemViewType(adapter.getItemCount() - 1);
    }

    @Test
    public void footerFollowsPagingCalls() {
        final RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(null) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(parent, android.R.layout.simple_list_item_1);
            }
        };
        adapter.setMore(MORE, new RecyclerAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                moreShown++;
            }
        });
        adapter.setError(ERROR, new RecyclerAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                errorShown++;
            }

            @Override
            public void onErrorClick() {
                errorClicked++;
            }
        });
        RecyclerView recyclerView = list(adapter);

        // No data: no footer, nothing asks for more.
        layout(recyclerView);
        assertEquals(0, adapter.getItemCount());
        assertEquals(0, moreShown);

        // A page arrives: the "more" footer follows it and asks for the next page once shown.
        adapter.addAll(Arrays.asList("a", "b", "c"));
        layout(recyclerView);
        assertEquals(4, adapter.getItemCount());
        assertEquals(MORE, footerType(adapter));
        assertEquals(1, moreShown);
        assertEquals(2, adapter.getSpanSizeLookup(2).getSpanSize(3));
        assertEquals(1, adapter.getSpanSizeLookup(2).getSpanSize(2));

        // Last page: stop, then the no-more footer.
        adapter.stopMore();
        assertEquals(3, adapter.getItemCount());
        adapter.setNoMore(NOMORE);
        layout(recyclerView);
        assertEquals(NOMORE, footerType(adapter));
        assertEquals(1, moreShown);

        // A failed page shows the error footer; its click reaches the listener.
        adapter.setErrorLayout(ERROR);
        layout(recyclerView);
        assertEquals(ERROR, footerType(adapter));
        assertEquals(1, errorShown);
        recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(1, errorClicked);

        // Resuming brings the "more" footer back; a refresh clears rows and footer.
        adapter.resumeMore();
        layout(recyclerView);
        assertEquals(MORE, footerType(adapter));
        assertEquals(2, moreShown);
        adapter.clear();
        assertEquals(0, adapter.getItemCount());
    }
}
