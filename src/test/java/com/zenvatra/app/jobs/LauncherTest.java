/*
 * Starts the launcher activity and checks that it opens on the home tab, with four items in the
 * home list and the home title on the toolbar.
 */
package com.zenvatra.app.jobs;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.zenvatra.app.JobTestBase;
import com.zenvatra.app.R;
import com.zenvatra.app.ui.MainActivity;

import org.junit.Test;

public class LauncherTest extends JobTestBase {

    @Test
    public void launcherShowsTheHomeTab() throws Exception {
        MainActivity main = startMain();
        final RecyclerView trials = main.findViewById(R.id.recyclerView);
        // The adapter can still be null before the load, so it is checked before counting.
        waitUntil("home/main", () -> trials.getAdapter() != null && trials.getAdapter().getItemCount() == 4);
        assertEquals("首页", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
