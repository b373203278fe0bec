package com.mm.michat.zego.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.mm.michat.zego.model.UserUpgradeEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    private FragmentManager fragmentManager() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    }

    @Test
    public void upgradeDialogViewsAreBoundAndOutsideTouchDismisses() {
        UserUpgradeEntity entity = new UserUpgradeEntity();
        entity.hintTitle = "恭喜升级";
        entity.positiveName = "好的";
        Bundle args = new Bundle();
        args.putParcelable("data", entity);
        UserUpgradeDialog dialog = new UserUpgradeDialog();
        dialog.setArguments(args);
        FragmentManager fm = fragmentManager();
        dialog.show(fm, "upgrade");
        fm.executePendingTransactions();

        assertEquals("恭喜升级", dialog.tv_title.getText().toString());
        assertEquals("好的", dialog.tv_sure.getText().toString());
        assertSame(dialog.getActivity(), dialog.mContext);
        assertTrue(shadowOf(dialog.getDialog()).isCancelableOnTouchOutside());

        dialog.dismiss();
        fm.executePendingTransactions();
        assertNull(dialog.tv_title);
    }

    @Test
    public void shopListIsBoundToTheShownView() {
        Bundle args = new Bundle();
        args.putParcelableArrayList("shoplist", new ArrayList<>());
        ShopCommodityListDialog dialog = new ShopCommodityListDialog();
        dialog.setArguments(args);
        FragmentManager fm = fragmentManager();
        dialog.show(fm, "shop");
        fm.executePendingTransactions();

        View view = dialog.shoplist;
        while (view != null && view != dialog.getView()) {
            view = (View) view.getParent();
        }
        assertSame(dialog.getView(), view);
    }
}
