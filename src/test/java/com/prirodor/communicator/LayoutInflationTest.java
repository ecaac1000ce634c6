/*
 * Inflates each layout file of a resource folder inside a fresh HostActivity and collects every
 * failure as text, so one run reports all broken layouts at once. HostActivity applies the app
 * theme and installs a FragmentFactory before its own creation. As a result, fragment tags only
 * have their class checked and get EmptyFragment in their place. The large-screen test repeats the
 * inflation under the sw600dp qualifier and then checks that the main layout holds the right pane.
 */
package com.prirodor.communicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every layout of src/main/res under the app theme, in the app as CommunicatorApp started it. A
 * &lt;fragment&gt; tag gets an empty view instead of running its fragment, but its class must be a Fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            // The factory is set before super.onCreate, as AndroidX requires, so every fragment
            // this activity's manager creates goes through it.
            getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
                @NonNull
                @Override
                public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
                    // loadFragmentClass throws when the class cannot be found, so a misspelled
                    // class also fails the inflation; the assertion covers a class that exists but
                    // is no Fragment.
                    assertTrue(className, Fragment.class.isAssignableFrom(loadFragmentClass(classLoader, className)));
                    return new EmptyFragment();
                }
            });
            super.onCreate(savedInstanceState);
        }
    }

    public static class EmptyFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    private List<String> inflateAll(String folder) {
        String[] files = new File("src/main/res/" + folder).list();
        assertNotNull(folder, files);
        List<String> failures = new ArrayList<>();
        for (String file : files) {
            // Drops the extension, e.g. main_layout.xml gives main_layout, the resource name of
            // that layout.
            String name = file.substring(0, file.length() - ".xml".length());
            // A fresh activity per layout, since fragment ids may be added only once.
            HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
            int id = host.getResources().getIdentifier(name, "layout", host.getPackageName());
            // getIdentifier gives 0 for an unknown name, so a file in the folder without a
            // matching layout resource fails here.
            assertTrue(name, id != 0);
            // Errors as well as runtime exceptions are caught, so one broken layout is recorded
            // and the loop goes on to the rest.
            try {
                // The FrameLayout parent only supplies layout parameters for the root;
                // attachToRoot false leaves the view unattached.
                host.getLayoutInflater().inflate(id, new FrameLayout(host), false);
            } catch (RuntimeException | Error e) {
                failures.add(name + ": " + e);
            }
        }
        return failures;
    }

    @Test
    public void everyLayoutInflates() {
        // Comparing with an empty list makes a failure print every broken layout with its
        // exception.
        assertEquals(new ArrayList<String>(), inflateAll("layout"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void largeScreenLayoutsInflateWithTheRightPane() {
        assertEquals(new ArrayList<String>(), inflateAll("layout-sw600dp"));
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Under sw600dp the dual_pane flag must be true, and the main layout inflated there must
        // contain the right pane.
        assertTrue(host.getResources().getBoolean(R.bool.dual_pane));
        View main = host.getLayoutInflater().inflate(R.layout.main_layout, new FrameLayout(host), false);
        assertNotNull(main.findViewById(R.id.main_right_pane));
    }
}
