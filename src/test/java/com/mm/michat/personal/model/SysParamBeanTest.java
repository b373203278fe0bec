package com.mm.michat.personal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SysParamBeanTest {
    // The params SysParamApi caches: the reply's data.
    private static final String CACHED = "{\"config\":{\"show_video_chat\":\"Y\",\"is_young_mode\":\"3\",\"default_bottom_select\":\"message\"},"
            + "\"upgrade\":{\"version\":99,\"url\":\"http://u.example/app.apk\"},"
            + "\"nearlist\":[{\"key\":\"nearlist\",\"adheight\":\"80\"}],"
            + "\"messagemenu\":[{\"titlename\":\"消息\",\"type\":\"message\"}],\"live_list_refresh_time\":5}";

    @Test
    public void cachedParamsAndTheUpgradeWriteBackAreBothRead() {
        SysParamBean bean = SysParamBean.paseSysPamData(CACHED);
        assertEquals("Y", bean.config.show_video_chat);
        assertEquals(99, bean.upgrade.version);
        assertEquals("nearlist", bean.nearlist.get(0).key);
        assertEquals("message", bean.messagemenu.get(0).type);
        assertEquals(5, bean.live_list_refresh_time);

        // What HomeActivity.checkUpgrade caches under the same key: the bare params, upgrade dropped.
        bean.upgrade = null;
        SysParamBean again = SysParamBean.paseSysPamData(new Gson().toJson(bean, SysParamBean.class));
        assertNull(again.upgrade);
        assertEquals("3", again.config.is_young_mode);
        assertEquals("message", again.config.default_bottom_select);
        assertEquals("80", again.nearlist.get(0).adheight);
        assertEquals(5, again.live_list_refresh_time);
    }

    @Test
    public void unreadableCacheGivesNull() {
        assertNull(SysParamBean.paseSysPamData("<html>502</html>"));
        assertNull(SysParamBean.paseSysPamData("[1,2]"));
    }

    @Test
    public void tabsGetTheWholeBeanThroughTheirArguments() {
        Bundle args = new Bundle();
        args.putParcelable("title", SysParamBean.paseSysPamData(CACHED));
        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(SysParamBean.class.getClassLoader());
        parcel.recycle();

        SysParamBean bean = read.getParcelable("title");
        assertEquals("message", bean.config.default_bottom_select);
        assertEquals("http://u.example/app.apk", bean.upgrade.url);
        assertEquals("80", bean.nearlist.get(0).adheight);
        assertEquals("消息", bean.messagemenu.get(0).titlename);
    }
}
