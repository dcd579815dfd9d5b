/*
 * Launches SplashActivity with a launcher intent, or a VIEW intent when -Dlink is set, then
 * follows the chain of activities the app starts. Each screen is built, given three seconds of app
 * clock, and its row texts are printed. It replaces ShopTest's server start so the catalog can be
 * chosen at run time. The intro pager is turned to its last page and tapped so the chain can go
 * on, and the loop ends when a screen starts nothing further.
 */
package com.calnevio.calnevio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calnevio.calnevio.activity.IntroActivity;
import com.calnevio.calnevio.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would and prints each screen it lands on; no test (the README says
 * how to run it). -Dcatalog=FILE picks the server's catalog, -Dlink=URI opens a deep link.
 */
public class StartApp extends ShopTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Shadows ShopTest.startServer with the same static signature, so JUnit runs only this one
        // for this class.
        server = ShopServer.start(0, new File(System.getProperty("catalog", "stubs/catalog.json")));
        System.setProperty("calnevio.baseUrl", server.baseUrl());
        System.out.println("Shop server at " + server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String link = System.getProperty("link");
        if (link != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Two seconds of app clock let the splash screen run its delayed work before its started
        // activity is read.
        settle(2000);
        Intent next;
        // Each started intent is taken off the shadow queue, and the loop stops once a screen has
        // started no other activity.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // The class is resolved from the intent's component, so any activity the app starts
            // can be built.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            settle(3000);
            print(screen);
            if (screen instanceof IntroActivity) {
                tapLastIntroPage(screen);
            }
        }
    }

    /** Turns to the last intro page and taps every page shown: only the last one acts. */
    static void tapLastIntroPage(Activity intro) throws Exception {
        ViewPager pager = (ViewPager) intro.findViewById(R.id.guideVp);
        // Switches without smooth scrolling, so the last page is current at once.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle(200);
        // Every page the pager holds is tapped, so the last page gets its tap without working out
        // which child it is.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).findViewById(R.id.intro_page_iv).performClick();
        }
    }

    static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        printRows(screen.getWindow().getDecorView());
    }

    static void printRows(View view) {
        // A RecyclerView prints one line per child on screen, its visible texts joined by " | ".
        // Other visible groups are searched deeper, and hidden ones are skipped.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("  " + String.join(" | ", texts(list.getChildAt(i))));
            }
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printRows(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
