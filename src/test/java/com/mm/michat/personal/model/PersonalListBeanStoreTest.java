package com.mm.michat.personal.model;

import static org.junit.Assert.assertEquals;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalListBeanStoreTest {

    private static PersonalListBean saved(String usernum) {
        PersonalListBean bean = new PersonalListBean();
        bean.usernum = usernum;
        bean.save();
        return bean;
    }

    @Test
    public void deleteByUsernumRemovesEverySavedRowOfThatNumberOnly() {
        Delete.table(PersonalListBean.class);
        PersonalListBean first = saved("880001");
        saved("880002");
        saved("880001");
        first.save(); // saved again: still one row

        assertEquals(3, new Select().from(PersonalListBean.class).queryList().size());
        first.deleteByUsernum();
        List<PersonalListBean> rows = new Select().from(PersonalListBean.class).queryList();
        assertEquals(1, rows.size());
        assertEquals("880002", rows.get(0).usernum);
    }
}
