/*
 * Follows the errand and food detail screens into the photo viewer and the route screens. errand
 * signs in and opens errand P2001, waiting until its data loads. route builds whichever
 * WaimaiLookPathActivity subclass an intent names, so the same checks cover the default screen and
 * the GMS one chosen through BaseApplication.MAP.
 */
package com.solronex.staffLtd.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import com.solronex.staffLtd.R;
import com.solronex.staffLtd.ServerTestCase;
import com.solronex.staffLtd.model.Api;
import com.solronex.staffLtd.widget.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RouteAndPhotosTest extends ServerTestCase {

    private RunOrderDetailActivity errand() throws Exception {
        signIn("13800000001", "123456");
        RunOrderDetailActivity activity = openOrder(RunOrderDetailActivity.class, "P2001");
        waitUntil(() -> activity.data != null);
        return activity;
    }

    @Test
    public void photosShowAndATapOpensTheViewerOnThatPhoto() throws Exception {
        RunOrderDetailActivity activity = errand();
        // Images load asynchronously, so the test waits for both grid cells and a drawable in the
        // second.
        waitUntil(() -> activity.pics.getChildCount() == 2 && ((ImageView) activity.pics.getChildAt(1)).getDrawable() != null);
        // Tapping position 1 must open the viewer on that same photo.
        activity.pics.performItemClick(activity.pics.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookImageActivity.class.getName(), intent.getComponent().getClassName());

        LookImageActivity viewer = Robolectric.buildActivity(LookImageActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.image_pager);
        // The pager opens on the tapped index and holds both photos.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        waitUntil(() -> pager.getChildCount() == 2 && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
        // A tap on a page closes the viewer.
        pager.getChildAt(1).performClick();
        assertTrue(viewer.isFinishing());
    }

    private static WaimaiLookPathActivity route(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the intent names a screen outside that
        // hierarchy.
        Class<? extends WaimaiLookPathActivity> screen = Class.forName(intent.getComponent().getClassName())
                .asSubclass(WaimaiLookPathActivity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void routeShowsTheAddressesAndTheirDistance() throws Exception {
        RunOrderDetailActivity activity = errand();
        // tvOne on the detail screen opens the route screen.
        activity.tvOne.performClick();
        WaimaiLookPathActivity path = route(shadowOf(activity).getNextStartedActivity());
        assertEquals("取：淮海路200号", text(path, R.id.path_take_address));
        assertEquals("送：徐家汇", text(path, R.id.path_send_address));
        // The distance is shown in km with two decimals.
        assertEquals("直线距离：3.53km", text(path, R.id.path_distance));
    }

    @Test
    public void googleMapSettingOpensTheGmsScreenFromTheDetailAndTheList() throws Exception {
        // A static setting; ServerTestCase resets it before the next test.
        BaseApplication.MAP = Api.GOOGLE;
        signIn("13800000001", "123456");
        TakeOutFoodOrderDetailActivity activity = openOrder(TakeOutFoodOrderDetailActivity.class, "W1001");
        // The order number showing marks the detail as loaded.
        waitUntil(() -> text(activity, R.id.tv_order_num).equals("W1001"));
        activity.tvOne.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaimaiLookPathActivityGMS.class.getName(), intent.getComponent().getClassName());
        // The food detail passes no addresses, only the coordinates.
        WaimaiLookPathActivity path = route(intent);
        // With no address passed, the label prints 无.
        assertEquals("取：无", text(path, R.id.path_take_address));
        assertEquals("直线距离：0.52km", text(path, R.id.path_distance));

        // The list screen built afterwards reads the same MAP setting.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.order_list);
        // Waits until the orders have loaded into the list.
        waitUntil(() -> list.getAdapter().getCount() > 3);
        // Position 2 holds errand P2001, and its tv_one opens the route with P2001's addresses.
        list.getAdapter().getView(2, null, list).findViewById(R.id.tv_one).performClick();
        path = route(shadowOf(main).getNextStartedActivity());
        assertTrue(path instanceof WaimaiLookPathActivityGMS);
        assertEquals("取：淮海路200号", text(path, R.id.path_take_address));
    }
}
