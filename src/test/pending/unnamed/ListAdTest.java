package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalritro.pipi.wallpaper.base.ListDataHelper;
import com.dalritro.pipi.wallpaper.base.ListDataHelper.ListAdType;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.base.bean.BaseBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListAdTest {
    public static class Item extends BaseBean {
        @Override
        public String getExecId() {
            return "";
        }

        @Override
        public int getExecVipFeatures() {
            return 0;
        }
    }

    @After
    public void restore() {
        AdManager.INSTANCE.enableAd();
    }

    @Test
    public void listAdsGoAtTheFixedPlaceThenEveryNthAcrossPages() {
        ListDataHelper helper = new ListDataHelper();
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            items.add(new Item());
        }
        helper.insertAds(items.subList(0, 6), (bean, type) -> { helper.addItem(bean, type); return Unit.INSTANCE; });
        helper.insertAds(items.subList(6, 12), (bean, type) -> { helper.addItem(bean, type); return Unit.INSTANCE; });
        List<ListAdType> types = new ArrayList<>();
        for (Item item : items) {
            types.add(item.getCoverAdType());
        }
        ListAdType n = ListAdType.NULL;
        assertEquals(Arrays.asList(n, n, n, ListAdType.FIXED_AD, n, n, n, ListAdType.N21_AD, n, n, n, ListAdType.N21_AD), types);

        AdManager.INSTANCE.disableAd();
        helper.reset();
        helper.insertAds(items, (bean, type) -> { helper.addItem(bean, type); return Unit.INSTANCE; });
        assertEquals(ListAdType.NULL, items.get(3).getCoverAdType());
    }
}
