/*
 * Checks that the super widget detail previews fill their views from the current date. The Caihui
 * detail view's progress bar and label show the share of the year left, and a hand-built step card
 * bound by StepCardBinder ends its date with today's day of the month. The Caihui view's cached
 * lookup must return the same instances as findViewById. Each test builds its own views on
 * Robolectric's application, so no state passes between tests.
 */
package com.dalritro.pipi.wallpaper.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget.custom.detail.CaihuiDetailView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import unnamed.StepCardBinder;

/** A super widget's detail preview (widget/custom/detail) fills its layouts with today's data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuperWidgetPreviewTest {

    @Test
    public void caihuiPreviewShowsTheShareOfTheYearLeft() {
        CaihuiDetailView view = new CaihuiDetailView(RuntimeEnvironment.getApplication());
        Calendar today = Calendar.getInstance();
        int days = today.getActualMaximum(Calendar.DAY_OF_YEAR);
        // The share left is worked out the same way here, then truncated by the int cast. In a
        // 365-day year on day 100, (365 - 100) * 100f / 365 = 72.6 becomes 72, so the bar must
        // read 72 and the label "72%".
        int expected = (int) ((days - today.get(Calendar.DAY_OF_YEAR)) * 100f / days);

        ProgressBar bar = view.findViewById(com.wallpaper.sxbz.R.id.tvProgress);
        assertEquals(expected, bar.getProgress());
        assertEquals(expected + "%", ((TextView) view.findViewById(R.id.tvProgressText)).getText().toString());
    }

    @Test
    public void stepCardDatesTodayByItsDayOfTheMonth() {
        // the iOS quasi-object preview's views; its layout stops at the progress bar's hidden colour (Known limits)
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout card = new FrameLayout(app);
        // The card is assembled by hand: a bare FrameLayout holds one TextView under each date and
        // step id plus the progress bar under pbMonthLast, so each id the test reads exists.
        for (int id : new int[]{R.id.tvTodayStep, R.id.tvMonthLast, R.id.tvDate}) {
            TextView text = new TextView(app);
            text.setId(id);
            card.addView(text);
        }
        SimpleHorizontalProgressBar bar = new SimpleHorizontalProgressBar(app);
        bar.setId(R.id.pbMonthLast);
        card.addView(bar);
        new StepCardBinder().bindStepCard(card);
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        String date = ((TextView) card.findViewById(R.id.tvDate)).getText().toString();
        // The date text is passed as the failure message. Only the ending is compared, so the rest
        // of the date's format is left free.
        assertTrue(date, date.endsWith(day));
    }

    @Test
    public void cachedLookupKeepsFoundViewsAndAnswersNullForAbsentOnes() {
        CaihuiDetailView view = new CaihuiDetailView(RuntimeEnvironment.getApplication());
        // assertSame requires the cached lookup to hand back the very instance findViewById found.
        // An id the view does not contain must give null rather than throw.
        assertSame(view.findViewById(R.id.tvProgressText), view.findCachedView(R.id.tvProgressText));
        assertNull(view.findCachedView(R.id.ivAlipay));
    }
}
