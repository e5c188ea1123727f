package com.drarovia.slcarmanager;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherShowsHomeScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.drarovia.slcarmanager");
        assertNotNull(launch);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TextView less = activity.findViewById(R.id.id_less);
        assertEquals("剩余车位：100/100个", less.getText().toString());
        ListView list = activity.findViewById(R.id.id_listview);
        assertEquals(0, list.getCount());
    }
}
