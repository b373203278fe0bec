/*
 * Shows ShopCommodityListDialog with two ShopInfoBean items passed as a parcelable list under
 * "shoplist". After laying out its recycler, the test checks a row's title and price, then checks
 * that tapping that row starts WebActivity with the item's url.
 */
package com.mm.michat.zego.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.activity.WebActivity;
import com.mm.michat.zego.bean.ShopInfoBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopCommodityListDialogTest {

    /**
     * Builds an item with only the three fields the rows and the tap use.
     */
    private static ShopInfoBean shop(String title, String price, String url) {
        ShopInfoBean bean = new ShopInfoBean();
        bean.title = title;
        bean.price = price;
        bean.url = url;
        return bean;
    }

    @Test
    public void rowsShowTheItemsAndATapOpensTheItemPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<ShopInfoBean> shops = new ArrayList<>();
        shops.add(shop("玫瑰花束", "99", "http://shop.example/item1"));
        shops.add(shop("香水", "299", "http://shop.example/item2"));
        Bundle args = new Bundle();
        args.putParcelableArrayList("shoplist", shops);
        ShopCommodityListDialog dialog = new ShopCommodityListDialog();
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "shop");
        // Idling lets the dialog create its view and adapter before the test reads shoplist.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.shoplist.getRecyclerView();
        // An explicit 480x800 measure and layout creates the view holders; without it
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row is used so the check shows each row is bound to its own item, not always
        // the first.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("香水", ((TextView) second.findViewById(R.id.title)).getText().toString());
        assertEquals("299", ((TextView) second.findViewById(R.id.tvprice)).getText().toString());

        second.performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        // The tap starts WebActivity explicitly by class and passes the tapped item's url under
        // WebActivity.URL.
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://shop.example/item2", page.getStringExtra(WebActivity.URL));
    }
}
