/*
 * Robolectric tests that open the text lock, pet and decoration pages and the mine tab against a
 * local StubServer, and check which page the first list item or button opens. They also run small
 * unit checks on annotation filtering, metadata versions, a persistent list, RTP parsing and zone
 * rules. Each test gets a fresh server in start(), whose URL becomes AppConfig.serverUrl, and
 * stop() shuts it down. Page tests poll the main looper with waitUntil until the server's data
 * reaches the list, then read the started intent from the Robolectric shadow.
 */
package com.dalritro.pipi.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalritro.pipi.wallpaper.decorate.DecorateActivity;
import com.dalritro.pipi.wallpaper.decorate.DecorateDetailActivity;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.lock.TextLockMainActivity;
import com.dalritro.pipi.wallpaper.mine.MineFragment;
import com.dalritro.pipi.wallpaper.mine.WallPaperListActivity;
import com.dalritro.pipi.wallpaper.pet.PetAct;
import com.dalritro.pipi.wallpaper.pet.PetDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import stubserver.StubServer;
import unnamed.AppConfig;
import unnamed.Annotations;
import unnamed.FilteredPackageProvider;
import unnamed.JvmMetadataVersion;
import unnamed.PersistentList;
import unnamed.RtpPacket;
import unnamed.ZoneLookup;

/** Text lock, pets, decoration and the mine tab against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiscJobsTest {

    /** Hosts one of the app's tab fragments, as the main screen does. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the hosted fragments inflate with the
            // app's theme. The detail tests reuse this host for their own fragments and dialogs.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private StubServer server;

    @Before
    public void start() throws Exception {
        // The stub data is found relative to either the module directory or the project root,
        // whichever the tests run from.
        File data = new File("../stubs/server/data");
        server = new StubServer(data.isDirectory() ? data : new File("stubs/server/data"), 0);
        AppConfig.serverUrl = server.url();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Each round drains the main looper before testing the condition, so callbacks posted from
     * network threads run. The 10 ms sleep lets those threads make progress. After 10 seconds the
     * wait gives up with an AssertionError naming what was awaited.
     */
    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out: " + what);
    }

    private static Host host(Fragment fragment) {
        // setup() drives the activity to resumed, and commitNow attaches the fragment at once so
        // its view exists when this returns.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static BaseQuickAdapter<?, ?> listOf(View root, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    /** Waits for the list to fill from the server, taps its first item and names the page that opens. */
    private static String tapFirst(Activity activity, View root, int id) throws InterruptedException {
        // All three must hold: the RecyclerView is inflated, its adapter is set, and the server's
        // data is in it.
        waitUntil("list", () -> root.findViewById(id) != null && listOf(root, id) != null && !listOf(root, id).getData().isEmpty());
        BaseQuickAdapter<?, ?> adapter = listOf(root, id);
        // Calls the click listener directly with a throwaway view, so no layout is needed. If no
        // activity was started, the next line fails with a NullPointerException.
        adapter.getOnItemClickListener().onItemClick(adapter, new View(activity), 0);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void textLockPageListsWallpapersAndOpensTheDetailToSetTheLock() throws Exception {
        TextLockMainActivity lock = Robolectric.buildActivity(TextLockMainActivity.class).setup().get();
        assertEquals(DetailActivity.class.getName(), tapFirst(lock, lock.getWindow().getDecorView(), R.id.textLockRecycler));
    }

    @Test
    public void petPageListsServerPetsAndOpensAPet() throws Exception {
        PetAct pets = Robolectric.buildActivity(PetAct.class).setup().get();
        assertEquals(PetDetailAct.class.getName(), tapFirst(pets, pets.getWindow().getDecorView(), R.id.petList));
    }

    @Test
    public void decoratePageListsWallpapersAndOpensTheDecorationDetail() throws Exception {
        DecorateActivity decorate = Robolectric.buildActivity(DecorateActivity.class).setup().get();
        assertEquals(DecorateDetailActivity.class.getName(), tapFirst(decorate, decorate.getWindow().getDecorView(), R.id.listHomeTab));
    }

    @Test
    public void mineTabOpensTheCollections() throws Exception {
        MineFragment mine = new MineFragment();
        Host host = host(mine);
        // The collections button needs no server data, so there is no wait before the click.
        mine.requireView().findViewById(R.id.tvMineCollect).performClick();
        assertEquals(WallPaperListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filteredAnnotationsAreEmptyOnlyWhenNonePasses() {
        // Only the qualified name matters to the filter; the other members return empty values.
        AnnotationDescriptor kept = new AnnotationDescriptor() {
            @Override public FqName getFqName() { return new FqName("a.Kept"); }
            @Override public KotlinType getType() { return null; }
            @Override public Map<Name, ConstantValue<?>> getAllValueArguments() { return Collections.emptyMap(); }
            @Override public SourceElement getSource() { return SourceElement.NO_SOURCE; }
        };
        Annotations one = Annotations.Companion.create(Collections.singletonList(kept));
        // isEmpty is false when the predicate keeps the one annotation and true when it rejects
        // it.
        assertFalse(new FilteredPackageProvider(one, name -> name.asString().equals("a.Kept")).isEmpty());
        assertTrue(new FilteredPackageProvider(one, name -> false).isEmpty());
    }

    @Test
    public void strictMetadataVersionsUpToTheSupportedOneAreCompatible() {
        // With the strict flag set, 1.4.0 is compatible and 1.9.0 is not.
        assertTrue(new JvmMetadataVersion(new int[] {1, 4, 0}, true).isCompatible());
        assertFalse(new JvmMetadataVersion(new int[] {1, 9, 0}, true).isCompatible());
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void persistentListGetAtItsSizeThrows() {
        // A one-element list has only index 0, so index 1 must throw.
        PersistentList.<String>empty().prepend("a").get(1);
    }

    @Test
    public void rtpPacketTooShortForItsSourceIdsIsNull() {
        // version 2 with one contributing source, but nothing after the 12-byte header
        assertNull(RtpPacket.parse(new byte[] {(byte) 0x81, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0}, 12));
    }

    @Test
    public void zoneRuleWithoutAZoneIsDescribed() {
        // A rule built without a zone must still describe itself, without throwing or returning
        // null.
        assertNotNull(ZoneLookup.ZoneRule.of("position", 1.0, 2.0, "key").describe());
    }
}
