package com.lordenor.ewm.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lordenor.ewm.R;
import com.lordenor.ewm.ui.main.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startShowsHomeScreen() {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        assertEquals("二维码推广", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvMainTip).getVisibility());
    }
}
